/*
 * Shows a single VideoView as the whole screen, attaches a MediaController for play, pause and
 * seeking, and starts the file from the "song" extra. Back with way 1 hands off to
 * Universal.reload, and onDestroy stops playback.
 */
package black.videoaudio.cutter.videoplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import black.videoaudio.cutterTabLayout.Universal;

/**
 * Plays the file given under "song" in a VideoView with a MediaController. "way" 1 means it was
 * opened by a cutter after a save: back then returns to the home screen's Video tab.
 */
public class VideoPlayer extends Activity {

	VideoView videoView;
	int way;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		setContentView(videoView);
		// 0 when the extra is missing, which keeps the normal back behaviour.
		way = getIntent().getExtras().getInt("way");
		MediaController controller = new MediaController(this);
		controller.setAnchorView(videoView);
		videoView.setMediaController(controller);
		videoView.setVideoPath(getIntent().getExtras().getString("song"));
		videoView.start();
	}

	@Override
	public void onBackPressed() {
		if (way == 1) {
			// Tab 0 is the Video tab.
			Universal.reload(this, 0);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		videoView.stopPlayback();
		super.onDestroy();
	}
}
