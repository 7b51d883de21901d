/*
 * Stand-in for Android's media store provider (authority "media"), which Robolectric lacks: an
 * in-memory SQLite database with one table per media kind, taken from the URI's second path
 * segment ("audio" or "video"; internal and external URIs share it). It also answers the media
 * scanner's ACTION_MEDIA_SCANNER_SCAN_FILE broadcast as ShadowMediaScannerConnection scans.
 * Register it with Robolectric.setupContentProvider(MediaProvider.class, "media").
 */
package mediastub;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

public class MediaProvider extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		for (String kind : new String[] { "audio", "video" }) {
			// Only these columns exist. A query naming any other media column throws here, while
			// the platform store would answer it.
			db.execSQL("CREATE TABLE " + kind + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
					+ " _display_name TEXT, title TEXT, _size INTEGER, mime_type TEXT, duration INTEGER,"
					+ " date_added INTEGER, datetaken INTEGER, album TEXT, album_id INTEGER DEFAULT 0,"
					+ " artist TEXT, is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER,"
					+ " is_music INTEGER)");
		}
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		filter.addDataScheme("file");
		getContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ShadowMediaScannerConnection.scan(context, intent.getData().getPath());
			}
		}, filter);
		return true;
	}

	/**
	 * Any second path segment is taken as a table name. A URI for images or files therefore fails
	 * in SQLite here, unlike the platform store, which serves those tables.
	 */
	private static String table(Uri uri) {
		return uri.getPathSegments().get(1);
	}

	/** A URI that ends in an id selects that row, besides the selection. */
	private static String where(Uri uri, String selection) {
		if (!uri.getLastPathSegment().matches("\\d+")) {
			return selection;
		}
		return "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		if (!uri.getLastPathSegment().matches("\\d+")) {
			return selectionArgs;
		}
		String[] args = selectionArgs == null ? new String[1]
				: Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
		System.arraycopy(args, 0, args, 1, args.length - 1);
		args[0] = uri.getLastPathSegment();
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs),
				null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
	}

	private String column(Uri uri, String column) {
		Cursor cursor = query(uri, new String[] { column }, null, null, null);
		String value = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return value;
	}

	@Override
	public String getType(Uri uri) {
		return column(uri, "mime_type");
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		String data = column(uri, "_data");
		if (data == null) {
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(new File(data), ParcelFileDescriptor.parseMode(mode));
	}
}
