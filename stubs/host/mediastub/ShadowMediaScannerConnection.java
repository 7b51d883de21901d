/*
 * Stand-in for Android's media scanner, which Robolectric lacks: a shadow of
 * MediaScannerConnection.scanFile that, for each path, deletes the media rows with that _data
 * and, when the file exists, inserts a row for it (video for a .mp4 file, audio otherwise), then
 * calls the listener with the path and the new row's URI (null when the file is gone). It decodes
 * no media, so duration stays empty. Named by robolectric.properties.
 */
package mediastub;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {

	/**
	 * Scans at once on the calling thread, calls back before returning and ignores mimeTypes. The
	 * platform class instead scans asynchronously through the scanner service.
	 */
	@Implementation
	protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
			MediaScannerConnection.OnScanCompletedListener callback) {
		for (String path : paths) {
			Uri uri = scan(context, path);
			if (callback != null) {
				callback.onScanCompleted(path, uri);
			}
		}
	}

	static Uri scan(Context context, String path) {
		boolean video = path.endsWith(".mp4");
		Uri table = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
				: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(table, MediaStore.MediaColumns.DATA + " = ?", new String[] { path });
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		String name = file.getName();
		long now = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, path);
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		values.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
		values.put(MediaStore.MediaColumns.SIZE, file.length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "audio/mpeg");
		values.put(MediaStore.MediaColumns.DATE_ADDED, now / 1000);
		values.put("datetaken", now);
		return resolver.insert(table, values);
	}
}
