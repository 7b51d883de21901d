/*
 * Lets the user pick a start and an end time in milliseconds on two SeekBars whose maximum is the
 * source's duration, then cuts that range into a new timestamped file on save and hands the file
 * to a player activity. onCreate reads the path and the duration, onProgressChanged keeps both
 * time labels current, and onClick checks the range, builds the output path and calls cut, which
 * subclasses override for other formats. The fields folder, extension, player and playerPath are
 * the only per-format settings, so a subclass changes them before onCreate runs. After a
 * successful cut the media scanner indexes the file, and only its callback starts the player and
 * finishes this screen.
 */
package black.videoaudio.cutter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import black.videoaudio.cutter.audioplayer.AudioPlayer;
import black.videoaudiocutter.selectvideo.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cuts the file given under "song" between a start and an end chosen on two SeekBars, saves the
 * part in the app's Audio Cutter folder and opens it in the player. MP3 is cut frame by frame.
 */
public class CutAudio extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	/** Layer III bitrates in kbit/s by index: MPEG-1, then MPEG-2 and 2.5. */
	static final int[][] BITRATES = { { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 },
			{ 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 } };
	/** MPEG-1 sample rates; MPEG-2 halves them and MPEG-2.5 quarters them. */
	static final int[] SAMPLE_RATES = { 44100, 48000, 32000 };

	/**
	 * Absolute path of the source, read once in onCreate from the "song" extra and used by cut and
	 * in every message.
	 */
	String path;
	/**
	 * Output subfolder and suffix; CutVideo replaces both in its initializer, so they stay
	 * non-final instance fields.
	 */
	String folder = "Audio Cutter", extension = ".mp3";
	/** The player that opens a saved file, and the extra that carries its path. */
	Class<? extends Activity> player = AudioPlayer.class;
	/**
	 * AudioPlayer reads "audio_path" and VideoPlayer reads "song", so the key has to travel with
	 * the player class.
	 */
	String playerPath = "audio_path";
	SeekBar seek_start, seek_end;
	TextView txt_start, txt_end;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cut_act);
		path = getIntent().getExtras().getString("song");
		((TextView) findViewById(R.id.txt_name)).setText(new File(path).getName());
		txt_start = (TextView) findViewById(R.id.txt_start);
		txt_end = (TextView) findViewById(R.id.txt_end);
		seek_start = (SeekBar) findViewById(R.id.seek_start);
		seek_end = (SeekBar) findViewById(R.id.seek_end);
		seek_start.setOnSeekBarChangeListener(this);
		seek_end.setOnSeekBarChangeListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		// Stays 0 when the file cannot be prepared, which leaves both bars at a maximum of 0, so
		// any save is refused as an empty range.
		int duration = 0;
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			duration = player.getDuration();
		} catch (Exception e) {
			Toast.makeText(this, "Cannot read " + path, Toast.LENGTH_LONG).show();
		}
		// Released on both paths, because this player is only used to read the duration.
		player.release();
		seek_start.setMax(duration);
		seek_end.setMax(duration);
		// The end bar starts at the far right, so the default range is the whole file.
		seek_end.setProgress(duration);
		// Fills both labels once; setProgress reports only a change, so with a duration of 0
		// nothing else would set them.
		onProgressChanged(seek_start, 0, false);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Both labels are rebuilt from the bars themselves, whichever bar moved, so the progress
		// argument is not needed.
		txt_start.setText("Start : " + TimeUtils.toFormattedTime(seek_start.getProgress()));
		txt_end.setText("End : " + TimeUtils.toFormattedTime(seek_end.getProgress()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		// Only back and save have this listener, so any click that is not back is a save.
		if (v.getId() == R.id.btn_back) {
			finish();
			return;
		}
		int start = seek_start.getProgress(), end = seek_end.getProgress();
		// Equal values are refused too, and this check comes before mkdirs, so a refused range
		// creates no folder.
		if (end <= start) {
			Toast.makeText(this, "The end must be after the start", Toast.LENGTH_SHORT).show();
			return;
		}
		String name = new File(path).getName();
		// Strips only the last extension, and only when the dot is not the first character:
		// "a.b.mp3" becomes "a.b", while ".mp3" is kept whole.
		if (name.lastIndexOf(".") > 0) {
			name = name.substring(0, name.lastIndexOf("."));
		}
		// Example: source song.mp3 gives <external storage>/<folder_name>/Audio
		// Cutter/song_<current millis>.mp3; the timestamp keeps repeated cuts from overwriting
		// each other.
		File out = new File(Environment.getExternalStorageDirectory() + "/"
				+ getString(R.string.folder_name) + "/" + folder + "/" + name + "_"
				+ System.currentTimeMillis() + extension);
		out.getParentFile().mkdirs();
		try {
			// A false result means no file was written, although the folder made by mkdirs
			// remains.
			if (!cut(start, end, out)) {
				Toast.makeText(this, "No MP3 frames found in " + new File(path).getName(),
						Toast.LENGTH_LONG).show();
				return;
			}
		} catch (Exception e) {
			// Removes any partly written output, so a failed cut leaves no file for the tabs to
			// list.
			out.delete();
			Toast.makeText(this, "Cannot cut " + path, Toast.LENGTH_LONG).show();
			return;
		}
		// The tabs list files through the media store, so the new file is scanned first, and the
		// player launch and finish wait for the scan callback.
		MediaScannerConnection.scanFile(this, new String[] { out.getPath() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String saved, Uri uri) {
						Bundle b = new Bundle();
						b.putString(playerPath, saved);
						// way 1 tells the player that back should reload the home tabs instead of
						// returning here.
						b.putInt("way", 1);
						startActivity(new Intent(CutAudio.this, player).putExtras(b));
						// Because this screen finishes, back from the player never lands on this
						// cutter again.
						finish();
					}
				});
	}

	/**
	 * Writes the MPEG audio frames of path that start in [start, end) ms to out. Returns false,
	 * writing nothing, when no such frame is found.
	 */
	boolean cut(int start, int end, File out) throws IOException {
		File source = new File(path);
		// The whole source is held in memory while its frames are scanned.
		byte[] data = new byte[(int) source.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(source));
		in.readFully(data);
		in.close();
		int pos = 0;
		// A leading ID3v2 tag is skipped; for example, size bytes 00 00 02 01 give 2 << 7 | 1 =
		// 257, so scanning starts at byte 267.
		if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
			// ID3v2: a 10-byte header, a syncsafe size and a 10-byte footer when flagged
			pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7
					| (data[9] & 0x7f)) + ((data[5] & 0x10) != 0 ? 10 : 0);
		}
		ByteArrayOutputStream frames = new ByteArrayOutputStream();
		// Start time in ms of the frame at pos; it is a double so the fraction in each frame,
		// 26.12 ms at 44100 Hz, does not drift.
		double time = 0;
		// Stray bytes are skipped one at a time until a valid header appears; after each frame,
		// pos jumps to where the next one should start.
		for (; pos + 4 <= data.length; pos++) {
			int header = (data[pos] & 0xff) << 24 | (data[pos + 1] & 0xff) << 16
					| (data[pos + 2] & 0xff) << 8 | (data[pos + 3] & 0xff);
			int version = header >>> 19 & 3; // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5
			int bitrate = header >>> 12 & 15, rate = header >>> 10 & 3;
			// Accepts only MPEG Layer III headers: 11 sync bits set, a defined version, layer bits
			// 01, a bitrate that is neither free nor invalid, and a defined sample rate.
			if ((header & 0xffe00000) != 0xffe00000 || version == 1 || (header >>> 17 & 3) != 1
					|| bitrate == 0 || bitrate == 15 || rate == 3) {
				continue;
			}
			// Example: rate index 0 gives 44100 for MPEG-1, 22050 for MPEG-2 and 11025 for
			// MPEG-2.5.
			int sampleRate = SAMPLE_RATES[rate] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
			int samples = version == 3 ? 1152 : 576;
			// Frame size in bytes is samples / 8 times the bitrate over the sample rate, plus the
			// padding bit; MPEG-1 at 128 kbit/s and 44100 Hz gives 144 * 128 * 1000 / 44100 = 417,
			// or 418 when padded.
			int length = samples / 8 * BITRATES[version == 3 ? 0 : 1][bitrate] * 1000 / sampleRate
					+ (header >>> 9 & 1);
			// A frame cut off by the end of the file stops the scan and is not written.
			if (pos + length > data.length) {
				break;
			}
			// A frame is kept by its start time alone, so the clip can run up to one frame past
			// end.
			if (time >= start && time < end) {
				frames.write(data, pos, length);
			}
			time += samples * 1000.0 / sampleRate;
			// Together with the loop's pos++, this moves pos exactly length bytes, onto the next
			// expected header.
			pos += length - 1;
		}
		// Checked before the output is opened, so no file is created when nothing matched.
		if (frames.size() == 0) {
			return false;
		}
		FileOutputStream os = new FileOutputStream(out);
		frames.writeTo(os);
		os.close();
		return true;
	}
}
