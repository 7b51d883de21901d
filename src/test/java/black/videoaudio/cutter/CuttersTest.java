/*
 * Robolectric tests that drive the cutter screens as a user would: build the activity on a
 * generated file, set both SeekBars, press save, then inspect the output folder and the intent
 * sent to the player. The helpers cut and saved hold that flow, and each test varies the file or
 * the range, then checks the saved file, a toast, or that nothing was written.
 */
package black.videoaudio.cutter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import black.videoaudio.cutter.audioplayer.AudioPlayer;
import black.videoaudio.cutter.videoplayer.VideoPlayer;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CuttersTest {

	@Before
	public void setUp() {
		Media.register();
	}

	private static File folder(String name) {
		// Must match the path CutAudio builds from external storage and the folder_name string.
		return new File(Environment.getExternalStorageDirectory(), "Video Audio Cutter/" + name);
	}

	/** Opens the cutter on the file, sets the range and saves. */
	private static CutAudio cut(Class<? extends CutAudio> cutter, File file, int start, int end) {
		Intent intent = new Intent().putExtra("song", file.getPath());
		// setup runs the lifecycle through onCreate, so the bars' maximum is already the file's
		// duration when progress is set.
		CutAudio activity = Robolectric.buildActivity(cutter, intent).setup().get();
		((SeekBar) activity.findViewById(R.id.seek_start)).setProgress(start);
		((SeekBar) activity.findViewById(R.id.seek_end)).setProgress(end);
		// Save runs the cut on this thread, so the output exists once this returns.
		activity.findViewById(R.id.btn_save).performClick();
		return activity;
	}

	/** The one file the cutter saved, after checking that the player was opened on it. */
	private static File saved(CutAudio activity, String folder, Class<?> player, String key) {
		File[] files = folder(folder).listFiles();
		// Exactly one file shows that there was a single save and nothing left over.
		assertEquals(1, files.length);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(player.getName(), intent.getComponent().getClassName());
		assertEquals(files[0].getPath(), intent.getStringExtra(key));
		// way must be 1 so that back in the player reloads the home tabs.
		assertEquals(1, intent.getIntExtra("way", 0));
		assertTrue(activity.isFinishing());
		return files[0];
	}

	@Test
	public void cutAudioSavesTheMp3FramesOfTheRange() throws Exception {
		File source = Media.file("Music/tone.mp3", "tone.mp3", 3000);
		File saved = saved(cut(CutAudio.class, source, 1000, 2000), "Audio Cutter", AudioPlayer.class,
				"audio_path");
		// The base name, an underscore, the timestamp digits and the cutter's suffix.
		assertTrue(saved.getName().matches("tone_\\d+\\.mp3"));
		// 32 kbit/s for one second, give or take a frame of 26 ms (105 bytes) at each end
		assertEquals(4000, saved.length(), 210);
	}

	@Test
	public void cutVideoCropsEveryTrackFromTheKeyFrameBeforeTheStart() throws Exception {
		File source = Media.file("Movies/clip.mp4", "clip.mp4", 3000);
		File saved = saved(cut(CutVideo.class, source, 1500, 2500), "Video Cutter", VideoPlayer.class,
				"song");
		Movie movie = MovieCreator.build(saved.getPath());
		// Both the video and the audio track survive the crop.
		assertEquals(2, movie.getTracks().size());
		for (Track track : movie.getTracks()) {
			double seconds = 0;
			for (long duration : track.getSampleDurations()) {
				seconds += duration / (double) track.getTrackMetaData().getTimescale();
			}
			// key frames every second: the clip runs from 1.0 s to 2.5 s
			assertEquals(track.getHandler(), 1.5, seconds, 0.05);
		}
	}

	@Test
	public void aRangeWhoseEndIsNotAfterItsStartIsRefused() throws Exception {
		File source = Media.file("Music/tone.mp3", "tone.mp3", 3000);
		// Equal start and end values must be refused.
		CutAudio activity = cut(CutAudio.class, source, 2000, 2000);
		assertEquals("The end must be after the start", ShadowToast.getTextOfLatestToast());
		// The range check runs before mkdirs, so even the folder is absent.
		assertFalse(folder("Audio Cutter").exists());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aFileThatIsNotMp3IsNotSaved() throws Exception {
		// A file with an .mp3 name whose content has no MP3 frames.
		File source = Media.file("Music/notes.mp3", "robolectric.properties", 3000);
		cut(CutAudio.class, source, 0, 3000);
		assertEquals("No MP3 frames found in notes.mp3", ShadowToast.getTextOfLatestToast());
		// The folder exists, since mkdirs ran before cut, but holds no file.
		assertArrayEquals(new File[0], folder("Audio Cutter").listFiles());
	}
}
