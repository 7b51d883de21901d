/*
 * Checks AudioPlayer and VideoPlayer: playback, pause and resume, release on destroy, and what
 * back does when a player was opened with way 1. open() builds the player with the file path under
 * the given key plus the way extra, then runs setup. Media.file registers each file with
 * ShadowMediaPlayer, so the players can open it.
 */
package black.videoaudio.cutter.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import black.videoaudio.cutter.HomeAct;
import black.videoaudio.cutter.Media;
import black.videoaudio.cutter.R;
import black.videoaudio.cutter.videoplayer.VideoPlayer;
import black.videoaudio.cutterTabLayout.Universal;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

	@Before
	public void setUp() {
		Media.register();
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> player, String key,
			File file, int way) {
		// backReturnsHome passes way 1 and expects back to start HomeAct, while the other tests
		// pass 0.
		Intent intent = new Intent().putExtra(key, file.getPath()).putExtra("way", way);
		return Robolectric.buildActivity(player, intent).setup();
	}

	@Test
	public void audioPlayerPlaysPausesResumesAndReleases() throws Exception {
		File file = Media.file("Music/tone.mp3", "tone.mp3", 3000);
		ActivityController<AudioPlayer> controller = open(AudioPlayer.class, "audio_path", file, 0);
		AudioPlayer player = controller.get();
		// Playback must already be running after setup, without any tap.
		assertTrue(player.player.isPlaying());
		Button play = (Button) player.findViewById(R.id.btn_play);
		play.performClick();
		assertFalse(player.player.isPlaying());
		// While paused, the button must offer Play.
		assertEquals("Play", play.getText().toString());
		play.performClick();
		assertTrue(player.player.isPlaying());
		controller.destroy();
		// END is the shadow's state after release, so destroy must release the MediaPlayer.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.player).getState());
	}

	@Test
	public void videoPlayerPlaysTheFile() throws Exception {
		File file = Media.file("Movies/clip.mp4", "clip.mp4", 3000);
		// The VideoView is expected to be the first child of the content frame.
		ViewGroup content = (ViewGroup) open(VideoPlayer.class, "song", file, 0).get()
				.findViewById(android.R.id.content);
		VideoView view = (VideoView) content.getChildAt(0);
		assertEquals(file.getPath(), shadowOf(view).getVideoPath());
		assertTrue(view.isPlaying());
	}

	/** Saves a file after the home screen opened, then backs out of its player opened with way 1. */
	private static void backReturnsHome(Class<? extends Activity> player, String key, String folder,
			String name, int tab, int id) throws Exception {
		// HomeAct is opened before the file exists, so the count checked at the end shows that
		// going back picks up the new file.
		HomeAct home = Robolectric.setupActivity(HomeAct.class);
		File file = Media.saved(folder, name, name);
		Activity activity = open(player, key, file, 1).get();
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		Intent back = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeAct.class.getName(), back.getComponent().getClassName());
		// The intent must carry exactly these two flags and no others.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
		// The current item must be the player's tab: 1 for audio, 0 for video.
		assertEquals(tab, Universal.vobj.getCurrentItem());
		assertEquals(1, ((AdapterView<?>) home.findViewById(id)).getAdapter().getCount());
	}

	@Test
	public void audioPlayerBackAfterASaveShowsTheAudioTab() throws Exception {
		backReturnsHome(AudioPlayer.class, "audio_path", "Audio Cutter", "tone.mp3", 1, R.id.listview);
	}

	@Test
	public void videoPlayerBackAfterASaveShowsTheVideoTab() throws Exception {
		backReturnsHome(VideoPlayer.class, "song", "Video Cutter", "clip.mp4", 0, R.id.gridview);
	}
}
