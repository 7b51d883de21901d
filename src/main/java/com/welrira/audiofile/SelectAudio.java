/*
 * Lists the device's external audio files so the user can pick one to cut. onCreate starts
 * loadCursordata, which shows a non-cancelable progress dialog, reads the media store on a
 * background thread into audioDataList, skipping files of size 0, then wraps that list in an
 * AudioAdapter. Row clicks come back to callIntent, which starts CutAudio with the chosen path.
 * onResume builds and requests a new interstitial and a banner each time; the interstitial is
 * shown, when loaded, as the user leaves by back, the back button or a selection.
 */
package com.welrira.audiofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import black.videoaudio.cutter.CutAudio;
import black.videoaudio.cutter.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SelectAudio extends Activity {

	/**
	 * Written only by the background task before the adapter is built, then read by callIntent.
	 */
	ArrayList<AudioData> audioDataList;
	ListView listview;
	TextView toolbar_title;
	Typeface type_bold;
	ImageButton btn_back, btn_selected;

	/**
	 * Created in onResume, which precedes any user input, so the back and click handlers find it
	 * set.
	 */
	private InterstitialAd iad;

	@Override
	public void onBackPressed() {
		finish();
		if (iad.isLoaded()) {
			iad.show();
		}
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// A new interstitial per resume requests a fresh ad each time the screen returns.
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.blackinterestial)); // set the ad unit id
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// Load ads into Interstitial Ads
		iad.loadAd(adRequest);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder()
         .build();
		mAdView.loadAd(adRequest1);
		super.onResume();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_selectaudio);

		audioDataList = new ArrayList<AudioData>();

		toolbar_title = (TextView) findViewById(R.id.toolbar_title);
		toolbar_title.setTypeface(type_bold);

		btn_selected = (ImageButton) findViewById(R.id.btn_back);
		btn_back = (ImageButton) findViewById(R.id.btn_back);

		listview = (ListView) findViewById(R.id.listview);

		// The task runs asynchronously; the list stays empty until onPostExecute sets the adapter.
		new loadCursordata().execute();

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SelectAudio.this.finish();
				if (iad.isLoaded()) {
					iad.show();
				}
			}
		});
		btn_selected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SelectAudio.this.finish();
				if (iad.isLoaded()) {
					iad.show();
				}
			}
		});
	}

	class loadCursordata extends AsyncTask<Void, Void, Boolean> {
		Cursor ecursor = null;
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(SelectAudio.this);
			pd.setMessage("Loading Audio...");
			pd.setCancelable(false);
			pd.show();

		}

		@Override
		protected Boolean doInBackground(Void... params) {
			String[] parameters = { Media._ID, Media.DATA, Media.DISPLAY_NAME,
					Media.SIZE, Media.DURATION, Media.DATE_ADDED, Media.ALBUM,
					Media.ALBUM_ID };
			// skip files stored in the app's own output folder
			ecursor = managedQuery(Media.EXTERNAL_CONTENT_URI, parameters,
					Media.DATA + " not like ? ", new String[] { "%"
							+ getResources().getString(R.string.folder_name) + "%" },
					MediaStore.Audio.Media.DATE_ADDED + " DESC");
			// No matching rows leaves the list empty, and an empty adapter is still installed.
			if (ecursor.moveToFirst()) {
				do {
					int NameColumnIndex = ecursor
							.getColumnIndexOrThrow(Media.DISPLAY_NAME);
					String audioName = ecursor.getString(NameColumnIndex);

					int pathcolumnIndex = ecursor.getColumnIndex(Media.DATA);
					String audioPath = ecursor.getString(pathcolumnIndex);

					int DurationColumnIndex = ecursor.getColumnIndexOrThrow(Media.DURATION);
					long f_duration = ecursor.getLong(DurationColumnIndex);
					// Example: 125000 ms gives 2 minutes and 125 - 120 = 5 leftover seconds,
					// "02:05"; minutes past 99 print in full.
					String converted = String
							.format("%02d:%02d",
									TimeUnit.MILLISECONDS.toMinutes(f_duration),
									TimeUnit.MILLISECONDS.toSeconds(f_duration)
											- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
													.toMinutes(f_duration)));

					int R_Size = ecursor.getColumnIndexOrThrow(Media.SIZE);
					int recordedAudioFileSize = ecursor.getInt(R_Size);

					// The album id is kept so the adapter can build an album-art URI for the row.
					int album_col = ecursor
							.getColumnIndexOrThrow(Media.ALBUM_ID);
					Long albumid = ecursor.getLong(album_col);

					Log.e("", "Audio File Size" + recordedAudioFileSize);

					// Rows reporting size 0 are left out, so list positions count only files with
					// a positive size.
					if (recordedAudioFileSize > 0) {
						AudioData audiodata = new AudioData(audioName,
								audioPath, converted,
								humanReadableByteCount(recordedAudioFileSize,
										true), 0, false, albumid);
						audioDataList.add(audiodata);
					}

				} while (ecursor.moveToNext());
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}

			// The adapter copies audioDataList, so every row must be added before this point.
			AudioAdapter audioListAdapter = new AudioAdapter(SelectAudio.this,
					audioDataList);
			listview.setAdapter(audioListAdapter);

		}
	}

	/**
	 * Same scaling as in SelectVideo: 3500 with si true gives exp 1, prefix 'k' and 3500/1000,
	 * "3.5 kB"; 3000000 with si false gives exp 2, "Mi" and 3000000/1048576, "2.9 MiB"; a count
	 * below the unit, such as 512, prints "512 B".
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit)
			return bytes + " B";
		else {
			int exp = (int) (Math.log(bytes) / Math.log(unit));
			String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1)
					+ (si ? "" : "i");
			return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
		}
	}

	/**
	 * position indexes audioDataList; the adapter's copy keeps the same order, so rows match.
	 */
	public void callIntent(int position) {

		Log.e("", "File name :" + audioDataList.get(position).getAudioName());
		Log.e("", "File path :" + audioDataList.get(position).getAudioPath());
		Intent intent = new Intent(SelectAudio.this, CutAudio.class);
		Bundle b = new Bundle();
		// The path goes to CutAudio under the "song" key.
		b.putString("song", audioDataList.get(position).getAudioPath());
		intent.putExtras(b);
		startActivity(intent);
		if (iad.isLoaded()) {
			iad.show();
		}

	}

}
