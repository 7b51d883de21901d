/*
 * Formats a millisecond count as zero-padded minutes and seconds, with no hours field.
 */
package black.videoaudiocutter.selectvideo;

import java.util.concurrent.TimeUnit;

public class TimeUtils {

	/**
	 * Milliseconds as "mm:ss", e.g. 125000 gives "02:05". Minutes do not wrap at 60, so 3725000
	 * gives "62:05".
	 */
	public static String toFormattedTime(int time) {
		return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(time),
				TimeUnit.MILLISECONDS.toSeconds(time) % 60);
	}
}
