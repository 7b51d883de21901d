/*
 * Queries the video media table for files under the Video Cutter folder and shows one
 * CraeteVideoData per row in a grid, with thumbnails loaded through the shared ImageLoader.
 * FragementAudio also uses savedFiles, with the audio table, so both tabs list exactly what the
 * cutters wrote and the media scanner indexed.
 */
package black.videoaudio.cutterTabLayout;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Media;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import black.videoaudio.cutter.R;
import black.videoaudio.cutter.adapter.VideoAdapter;
import black.videoaudio.cutter.model.CraeteVideoData;
import black.videoaudiocutter.selectvideo.ContentUtill;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The Video tab: the videos saved in the app's Video Cutter folder, newest first, in a grid. It
 * queries in onCreateView, so a reload of the pager shows new files.
 */
public class FragmentVideo extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_video, container, false);
		ArrayList<CraeteVideoData> videoList = new ArrayList<CraeteVideoData>();
		// Only the id and the path are read; index 1 is the path.
		Cursor cursor = savedFiles(this, Media.EXTERNAL_CONTENT_URI, "Video Cutter",
				new String[] { Media._ID, Media.DATA });
		while (cursor.moveToNext()) {
			videoList.add(new CraeteVideoData(Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI,
					ContentUtill.getLong(cursor)).toString(), cursor.getString(1)));
		}
		cursor.close();
		((GridView) view.findViewById(R.id.gridview)).setAdapter(new VideoAdapter(getActivity(),
				videoList, ImageLoader.getInstance()));
		return view;
	}

	/** The media rows whose file lies in the given subfolder of the app's folder, newest first. */
	static Cursor savedFiles(Fragment fragment, Uri table, String folder, String[] columns) {
		// Example: <external storage>/<folder_name>/Video Cutter/, the same place CutVideo writes
		// to.
		String path = Environment.getExternalStorageDirectory() + "/"
				+ fragment.getString(R.string.folder_name) + "/" + folder + "/";
		return fragment.getActivity().getContentResolver().query(table, columns,
				MediaStore.MediaColumns.DATA + " like ?", new String[] { path + "%" },
				MediaStore.MediaColumns.DATE_ADDED + " DESC");
	}
}
