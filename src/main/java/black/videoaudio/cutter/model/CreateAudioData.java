/*
 * Adds the media store content URI to an AudioData; position 0 and selected false are passed, but
 * AudioData does not keep them.
 */
package black.videoaudio.cutter.model;

import android.net.Uri;

import com.welrira.audiofile.AudioData;

/**
 * One saved audio on the Audio tab: an AudioData with its media store URI.
 */
public class CreateAudioData extends AudioData {
	public Uri uri;

	public CreateAudioData(String name, String path, String duration, String size, Uri uri,
			Long albumId) {
		super(name, path, duration, size, 0, false, albumId);
		this.uri = uri;
	}
}
