/*
 * Static holders for the home screen's adapter and pager, which must be assigned before any player
 * calls reload. reload refreshes the pages, turns to the requested tab, brings the existing
 * HomeAct back to the front and finishes the player.
 */
package black.videoaudio.cutterTabLayout;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import black.videoaudio.cutter.HomeAct;

/**
 * The home screen's pager and its adapter, set by HomeAct, so that a player can reload the tabs.
 */
public class Universal {
	public static FragmentPagerAdapter fadt;
	public static ViewPager vobj;

	/**
	 * Reloads the tabs, turns to the given one (Video 0, Audio 1) and returns from a player to the
	 * running HomeAct.
	 */
	public static void reload(Activity player, int tab) {
		fadt.notifyDataSetChanged();
		vobj.setCurrentItem(tab);
		Intent home = new Intent(player, HomeAct.class);
		// CLEAR_TOP removes the activities above the running HomeAct, and SINGLE_TOP hands it the
		// intent instead of creating a new one.
		home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		player.startActivity(home);
		player.finish();
	}
}
