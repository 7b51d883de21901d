package black.videoaudio.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import black.videoaudio.cutter.audioplayer.AudioPlayer;
import black.videoaudio.cutter.videoplayer.VideoPlayer;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

	@Before
	public void setUp() {
		Media.register();
	}

	private HomeAct start() {
		HomeAct home = Robolectric.setupActivity(HomeAct.class);
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	@Test
	public void startMakesTheOutputFoldersAndTheTwoTabs() {
		ViewGroup tabs = (ViewGroup) start().findViewById(R.id.sliding_tabs);
		// The app is expected to create these folders under external storage on start.
		File folder = new File(Environment.getExternalStorageDirectory(), "Video Audio Cutter");
		assertTrue(new File(folder, "Video Cutter").isDirectory());
		assertTrue(new File(folder, "Audio Cutter").isDirectory());
		assertEquals(2, tabs.getChildCount());
		assertEquals("Video", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("Audio", ((TextView) tabs.getChildAt(1)).getText().toString());
	}

	@Test
	public void savedFilesAreListedOnTheirTabsAndOthersAreNot() throws Exception {
		Media.saved("Video Cutter", "clip.mp4", "clip.mp4");
		Media.saved("Audio Cutter", "tone.mp3", "tone.mp3");
		// Files outside the app's folders are scanned into the store too, but must not be listed.
		Media.saved("Other", "other.mp4", "clip.mp4");
		Media.saved("Other", "other.mp3", "tone.mp3");
		HomeAct home = start();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		ListView list = (ListView) home.findViewById(R.id.listview);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(1, list.getAdapter().getCount());
		// getView builds a fresh row from the adapter, and the name shown must keep its extension.
		TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_videoName);
		assertEquals("tone.mp3", name.getText().toString());
	}

	@Test
	public void aRowTapOpensItsPlayerWithThePath() throws Exception {
		File video = Media.saved("Video Cutter", "clip.mp4", "clip.mp4");
		File audio = Media.saved("Audio Cutter", "tone.mp3", "tone.mp3");
		HomeAct home = start();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		grid.getAdapter().getView(0, null, grid).performClick();
		Intent player = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
		// Video rows pass the path under song, while audio rows use audio_path below.
		assertEquals(video.getPath(), player.getStringExtra("song"));
		ListView list = (ListView) home.findViewById(R.id.listview);
		list.getAdapter().getView(0, null, list).performClick();
		player = shadowOf(home).getNextStartedActivity();
		assertEquals(AudioPlayer.class.getName(), player.getComponent().getClassName());
		assertEquals(audio.getPath(), player.getStringExtra("audio_path"));
	}
}
