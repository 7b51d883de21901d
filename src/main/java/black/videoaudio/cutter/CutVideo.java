/*
 * Reuses CutAudio's screen and save flow for MP4 files, changing only the output folder, suffix,
 * player and path key, and replacing cut with an mp4parser edit. cut first picks one start time
 * from the video track's key frames, then crops every track, audio included, to the samples
 * between that time and end, and writes a new MP4 with DefaultMp4Builder. It always returns true,
 * and parse or write failures reach onClick as exceptions.
 */
package black.videoaudio.cutter;

import black.videoaudio.cutter.videoplayer.VideoPlayer;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * CutAudio's screen for an MP4 video: the part is saved in the app's Video Cutter folder and
 * opened in the video player.
 */
public class CutVideo extends CutAudio {

	{
		// An instance initializer runs before onCreate, so the inherited save path and player
		// launch already use these values.
		folder = "Video Cutter";
		extension = ".mp4";
		player = VideoPlayer.class;
		playerPath = "song";
	}

	/**
	 * Crops every track to its samples in [start, end) ms, start first moved back to the video
	 * track's sync sample at or before it so that the clip begins on a key frame.
	 */
	@Override
	boolean cut(int start, int end, File out) throws IOException {
		Movie movie = MovieCreator.build(path);
		List<Track> tracks = movie.getTracks();
		// The original tracks stay in the local list and are added back cropped below.
		movie.setTracks(new ArrayList<Track>());
		// Falls back to the requested start when no video track reports sync samples.
		double from = start / 1000.0;
		for (Track track : tracks) {
			long[] sync = track.getSyncSamples();
			if ("vide".equals(track.getHandler()) && sync != null) {
				double time = 0, timescale = track.getTrackMetaData().getTimescale();
				long[] durations = track.getSampleDurations();
				// Walks the samples while their start is at or before the requested start, keeping
				// the time of the last sync sample seen; with key frames every second and a start
				// of 1500 ms, from ends at 1.0 s.
				for (int i = 0, s = 0; i < durations.length && time <= start / 1000.0; i++) {
					if (s < sync.length && sync[s] == i + 1) { // sync sample numbers start at 1
						from = time;
						s++;
					}
					time += durations[i] / timescale;
				}
			}
		}
		for (Track track : tracks) {
			double time = 0, timescale = track.getTrackMetaData().getTimescale();
			long[] durations = track.getSampleDurations();
			int first = durations.length, last = 0;
			for (int i = 0; i < durations.length; i++) {
				// first is the first sample starting at or after from; last is one past the last
				// sample starting before end.
				if (time >= from && first == durations.length) {
					first = i;
				}
				if (time < end / 1000.0) {
					last = i + 1;
				}
				time += durations[i] / timescale;
			}
			// Math.max keeps the range from running backwards; a track with no sample at or after
			// from gets first equal to its sample count, and so an empty crop.
			movie.addTrack(new CroppedTrack(track, first, Math.max(first, last)));
		}
		Container container = new DefaultMp4Builder().build(movie);
		FileOutputStream os = new FileOutputStream(out);
		container.writeContainer(os.getChannel());
		os.close();
		return true;
	}
}
