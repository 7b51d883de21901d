/*
 * Reads one named column from a cursor's current row, returning the _id as decimal text, an int,
 * or an int duration formatted by TimeUtils.
 */
package black.videoaudiocutter.selectvideo;

import android.database.Cursor;

public class ContentUtill {

	public static String getLong(Cursor cursor) {
		// Throws IllegalArgumentException when the cursor has no _id column.
		int index = cursor.getColumnIndexOrThrow("_id");
		return "" + cursor.getLong(index);
	}

	public static String getTime(Cursor cursor, String colName) {
		int duration = getInt(cursor, colName);
		return TimeUtils.toFormattedTime(duration);
	}

	public static int getInt(Cursor cursor, String colName) {
		int column = cursor.getColumnIndexOrThrow(colName);
		return cursor.getInt(column);
	}
}
