/*
 * Plain holder for one audio row, with public fields and matching getters.
 */
package com.welrira.audiofile;

/**
 * One audio row. Duration and size are already formatted strings; the album id addresses the
 * album art.
 */
public class AudioData {
	public String audioname;
	public String audiopath;
	public String audioduration;
	public String audiosize;
	/**
	 * Boxed, so it can hold null when no album id is known.
	 */
	public Long album_id;

	/**
	 * position and selected are accepted but not stored.
	 */
	public AudioData(String name, String path, String duration, String size, int position,
			boolean selected, Long albumId) {
		this.audioname = name;
		this.audiopath = path;
		this.audioduration = duration;
		this.audiosize = size;
		this.album_id = albumId;
	}

	public String getAudioName() {
		return audioname;
	}

	public String getAudioPath() {
		return audiopath;
	}

	public String getDuration() {
		return audioduration;
	}

	public String getSize() {
		return audiosize;
	}

	public Long getAlbumid() {
		return album_id;
	}
}
