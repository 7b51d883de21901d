package black.videoaudio.cutter;

import android.media.MediaScannerConnection;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import mediastub.MediaProvider;

/** Device media for the tests: the media store stand-in and files on external storage. */
public class Media {

	public static void register() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	/** A file at path under external storage, holding a test resource, that MediaPlayer can open. */
	public static File file(String path, String resource, int durationMs) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		// Creates any missing folders. Because REPLACE_EXISTING is used, saving the same name
		// twice overwrites the file.
		file.getParentFile().mkdirs();
		Files.copy(Media.class.getResourceAsStream("/" + resource), file.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// ShadowMediaPlayer knows only media registered this way. durationMs is the length it
		// reports, which saved sets to 3000.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
				new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		return file;
	}

	/** A file the app saved in one of its folders ("Audio Cutter" or "Video Cutter"), scanned. */
	public static File saved(String folder, String name, String resource) throws IOException {
		File file = file("Video Audio Cutter/" + folder + "/" + name, resource, 3000);
		MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(),
				new String[] { file.getPath() }, null, null);
		return file;
	}
}
