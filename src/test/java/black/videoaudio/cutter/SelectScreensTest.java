package black.videoaudio.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import black.videoaudiocutter.selectvideo.SelectVideo;

import com.welrira.audiofile.SelectAudio;

@RunWith(RobolectricTestRunner.class)
public class SelectScreensTest {

	@Before
	public void setUp() {
		Media.register();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** A media row as the device's library holds it. */
	private static void row(Uri table, String path, long duration, long size) {
		ContentValues values = new ContentValues();
		values.put("_data", path);
		// The display name is the part after the last slash, which pick expects to see as the
		// row's name.
		values.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
		values.put("duration", duration);
		values.put("_size", size);
		RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
	}

	/** Opens the screen, checks its one row, taps it and presses back. */
	private static void pick(Class<? extends Activity> screen, Class<?> cutter, String path) {
		Activity activity = Robolectric.setupActivity(screen);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(path.substring(path.lastIndexOf('/') + 1),
				((TextView) row.findViewById(R.id.tv_videoName)).getText().toString());
		// 3725000 ms is 3725 s, or 62 minutes and 5 seconds, so minutes are not folded into hours.
		// The size row must show 1536000 bytes as 1.5 MB.
		assertEquals("Time : 62:05", ((TextView) row.findViewById(R.id.fileduration)).getText().toString());
		assertEquals("Size : 1.5 MB", ((TextView) row.findViewById(R.id.filesize)).getText().toString());
		row.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(cutter.getName(), intent.getComponent().getClassName());
		assertEquals(path, intent.getStringExtra("song"));
		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void selectVideoListsDeviceVideosButTheAppsOwn() {
		Uri table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		// The row under the app's own Video Cutter folder must be left out, so holiday.mp4 is the
		// only row.
		row(table, "/sdcard/Video Audio Cutter/Video Cutter/cut.mp4", 1000, 2000);
		row(table, "/sdcard/Movies/holiday.mp4", 3725000, 1536000);
		pick(SelectVideo.class, CutVideo.class, "/sdcard/Movies/holiday.mp4");
	}

	@Test
	public void selectAudioListsDeviceAudioButTheAppsOwnAndEmptyFiles() {
		Uri table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		row(table, "/sdcard/Video Audio Cutter/Audio Cutter/cut.mp3", 1000, 2000);
		// A zero-size file must also be dropped, which leaves song.mp3 alone.
		row(table, "/sdcard/Music/empty.mp3", 1000, 0);
		row(table, "/sdcard/Music/song.mp3", 3725000, 1536000);
		pick(SelectAudio.class, CutAudio.class, "/sdcard/Music/song.mp3");
	}
}
