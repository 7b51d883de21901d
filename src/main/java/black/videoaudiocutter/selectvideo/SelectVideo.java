/*
 * Lists the device's external videos so the user can pick one to cut. onCreate starts
 * loadCursordata, which shows a non-cancelable progress dialog, reads the media store on a
 * background thread into videoDataList, then wraps that list in a VideoSelectListAdapter. A row
 * click calls back into callIntent, which starts CutVideo with the chosen file path. Each resume
 * builds and requests a new interstitial and a banner; the interstitial is shown, when already
 * loaded, as the user leaves by back, the back button or a selection.
 */
package black.videoaudiocutter.selectvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore.Video.Media;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import black.videoaudio.cutter.CutVideo;
import black.videoaudio.cutter.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SelectVideo extends Activity {

	View.OnClickListener OnClickBack = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			SelectVideo.this.finish();
			if (iad.isLoaded()) {
			    iad.show();
			}
		}
	};
	/**
	 * Filled by loadCursordata on the background thread and read by callIntent; positions line up
	 * with the adapter's rows because the adapter copies this list only after the loop has
	 * finished.
	 */
	ArrayList<VideoData> videoDataList;
	ListView listview;
	ImageButton btn_back;

	@Override
	public void onBackPressed() {
		finish();
		if (iad.isLoaded()) {
		    iad.show();
		}
		super.onBackPressed();
	}
	/**
	 * Replaced with a new instance on every onResume; since onResume runs before any click or back
	 * press can reach this activity, the handlers find it set.
	 */
	private InterstitialAd iad;
	@Override
	protected void onResume() {
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.blackinterestial)); // set the ad unit id
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// Load ads into Interstitial Ads
		iad.loadAd(adRequest);
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest1 = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest1);
		super.onResume();
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_act);
		
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(OnClickBack);
		
		listview = (ListView) findViewById(R.id.listview);
		videoDataList = new ArrayList<VideoData>();

		new loadCursordata().execute();
	}

	class loadCursordata extends AsyncTask<Void, Void, Boolean> {
		Cursor ecursor = null;
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(SelectVideo.this);
			pd.setMessage("Loading Video...");
			pd.setCancelable(false);
			pd.show();

		}

		@SuppressLint("NewApi")
		@Override
		protected Boolean doInBackground(Void... params) {
			String[] parameters = { Media._ID, Media.DATA, Media.DISPLAY_NAME, Media.SIZE, Media.DURATION, Media.DATE_ADDED };
			// skip files stored in the app's own output folder
			ecursor = managedQuery(Media.EXTERNAL_CONTENT_URI, parameters,
					Media.DATA + " not like ? ", new String[] { "%" + getResources().getString(R.string.folder_name) + "%"}, "datetaken DESC");
			// With no matching videos moveToFirst returns false, the list stays empty and an empty
			// adapter is still installed.
			if (ecursor.moveToFirst()) {
				do {
					// Appends the row's _id to the external video content URI; the adapter hands
					// this string to the image loader as the thumbnail source.
					Uri uri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI,
							ContentUtill.getLong(ecursor));

					int NameColumnIndex = ecursor
							.getColumnIndexOrThrow(Media.DISPLAY_NAME);
					String videoName = ecursor.getString(NameColumnIndex);

					int pathcolumnIndex = ecursor.getColumnIndex(Media.DATA);
					String videoPath = ecursor.getString(pathcolumnIndex);

					int DurationColumnIndex = ecursor.getColumnIndexOrThrow(Media.DURATION);
					long f_duration = ecursor.getLong(DurationColumnIndex);
					// Minutes, then leftover seconds: 125000 ms gives 2 minutes and 125 - 120 = 5
					// seconds, so "02:05"; minutes are not capped, so 100 minutes prints as
					// "100:00".
					String converted = String
							.format("%02d:%02d",
									TimeUnit.MILLISECONDS.toMinutes(f_duration),
									TimeUnit.MILLISECONDS.toSeconds(f_duration)
											- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
													.toMinutes(f_duration)));

					int R_Size = ecursor.getColumnIndexOrThrow(Media.SIZE);
					long recordedVideoFileSize = ecursor.getLong(R_Size);

					VideoData videodata = new VideoData(videoName,
							uri.toString(), videoPath, converted, humanReadableByteCount(recordedVideoFileSize, true), null);
					videoDataList.add(videodata);
				} while (ecursor.moveToNext());
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}

			VideoSelectListAdapter videoListAdapter = new VideoSelectListAdapter(
					SelectVideo.this, videoDataList);
			listview.setAdapter(videoListAdapter);

		}
	}

	/**
	 * Divides by unit^exp, where exp is the integer part of log(bytes)/log(unit), and takes prefix
	 * letter exp - 1. Example: 1500000 with si true gives exp 2, 'M' and 1.5, so "1.5 MB"; 2048
	 * with si false gives exp 1 and "2.0 KiB"; 999 prints "999 B".
	 */
	public static String humanReadableByteCount(long bytes, boolean si) {
		int unit = si ? 1000 : 1024;
		if (bytes < unit)
			return bytes + " B";
		else {
			int exp = (int) (Math.log(bytes) / Math.log(unit));
			String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1)
					+ (si ? "" : "i");
			return String
					.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
		}
	}

	/**
	 * position comes from VideoSelectListAdapter's row click and indexes videoDataList directly,
	 * relying on the adapter's copy keeping the same order.
	 */
	public void callIntent(int position) {

		Log.e("", "==video path "+videoDataList.get(position).VideoPath);
		Intent intent = new Intent(SelectVideo.this, CutVideo.class);
		 Bundle b = new Bundle();
	        b.putString("song", videoDataList.get(position).VideoPath);
	        intent.putExtras(b); // pass the selected video path to the next activity
		startActivity(intent);
		if (iad.isLoaded()) {
		    iad.show();
		}
	}
}
