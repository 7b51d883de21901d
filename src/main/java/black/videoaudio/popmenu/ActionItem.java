/*
 * Unchanging data for one popup entry; QuickAction reads these package-private fields directly
 * when it builds the entry's row.
 */
package black.videoaudio.popmenu;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction: the id its listener receives, a title and an icon.
 */
public class ActionItem {
	final int actionId;
	final String title;
	final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}
}
