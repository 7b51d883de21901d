/*
 * Prepares and starts a MediaPlayer for the path in onCreate, then keeps the SeekBar in step by
 * reposting itself as a Runnable on a Handler every 500 ms. Drags on the bar seek the player, and
 * the button toggles pause and play. onDestroy stops the polling before it releases the player.
 */
package black.videoaudio.cutter.audioplayer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import black.videoaudio.cutter.R;
import black.videoaudio.cutterTabLayout.Universal;

import java.io.File;

/**
 * Plays the file given under "audio_path" as it opens, with a play/pause button and a SeekBar that
 * follows the playback and seeks it. "way" 1 means it was opened by a cutter after a save: back
 * then returns to the home screen's Audio tab.
 */
public class AudioPlayer extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, Runnable {

	MediaPlayer player;
	SeekBar seekbar;
	Button btn_play;
	int way;
	final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_player);
		String path = getIntent().getExtras().getString("audio_path");
		// getInt returns 0 when the extra is absent, so opening the player from anywhere else
		// keeps the normal back behaviour.
		way = getIntent().getExtras().getInt("way");
		((TextView) findViewById(R.id.txt_name)).setText(new File(path).getName());
		seekbar = (SeekBar) findViewById(R.id.seekbar);
		btn_play = (Button) findViewById(R.id.btn_play);
		btn_play.setOnClickListener(this);
		player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			Toast.makeText(this, "Cannot play " + path, Toast.LENGTH_LONG).show();
			// On failure, neither the bar listener nor the polling is started.
			return;
		}
		seekbar.setMax(player.getDuration());
		seekbar.setOnSeekBarChangeListener(this);
		// Runs the first update at once; run keeps the loop going until onDestroy removes it.
		handler.post(this);
	}

	/** Moves the SeekBar with the playback. */
	@Override
	public void run() {
		seekbar.setProgress(player.getCurrentPosition());
		handler.postDelayed(this, 500);
	}

	@Override
	public void onClick(View v) {
		if (player.isPlaying()) {
			player.pause();
			btn_play.setText("Play");
		} else {
			player.start();
			btn_play.setText("Pause");
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// run's own setProgress also lands here with fromUser false, so only drags seek.
		if (fromUser) {
			player.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onBackPressed() {
		if (way == 1) {
			// Tab 1 is the Audio tab in Universal.reload.
			Universal.reload(this, 1);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Removed first, so no queued run reads a released player.
		handler.removeCallbacks(this);
		player.release();
		super.onDestroy();
	}
}
