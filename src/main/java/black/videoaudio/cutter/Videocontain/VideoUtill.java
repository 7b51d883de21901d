/*
 * Static helpers that find a column by name on the cursor's current row and return its value as an
 * int, as text or as formatted time; getColumnIndexOrThrow throws if the column is missing.
 */
package black.videoaudio.cutter.Videocontain;

import android.database.Cursor;

import black.videoaudiocutter.selectvideo.TimeUtils;

/**
 * Helpers for reading column values from a media cursor.
 */
public class VideoUtill {

    /**
     * Always reads the "_id" column and returns its long value as a decimal string.
     */
    public static String getLong(Cursor cursor) {
        int index = cursor
                .getColumnIndexOrThrow("_id");
        return "" + cursor.getLong(index);
    }

    public static String getTime(Cursor cursor, String columnName) {
        int time = getInt(cursor, columnName);
        return TimeUtils.toFormattedTime(time);
    }

    /**
     * Reads the value from the row the cursor currently points at, so the caller must have moved
     * the cursor to a valid row first.
     */
    public static int getInt(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndexOrThrow(columnName);
        return cursor.getInt(index);
    }

}
