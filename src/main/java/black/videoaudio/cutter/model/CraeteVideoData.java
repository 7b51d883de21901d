/*
 * Wraps a media store row as a VideoData named after the file, with the content URI stored in
 * VideoThumbUri, which getURI reads back.
 */
package black.videoaudio.cutter.model;

import java.io.File;

import black.videoaudiocutter.selectvideo.VideoData;

/**
 * One saved video on the Video tab: a VideoData known by its media store URI and path.
 */
public class CraeteVideoData extends VideoData {

	public CraeteVideoData(String uri, String path) {
		super(new File(path).getName(), uri, path, null, null, null);
	}

	public String getURI() {
		return VideoThumbUri;
	}

	public String getVideoPath() {
		return VideoPath;
	}
}
