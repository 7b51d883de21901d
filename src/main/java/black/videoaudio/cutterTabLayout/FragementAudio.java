/*
 * Builds the list each time the view is created: it queries the audio media table through
 * FragmentVideo.savedFiles, turns each row into a CreateAudioData and publishes the new adapter in
 * a static field. Because the query runs in onCreateView, new files appear only when the view is
 * recreated.
 */
package black.videoaudio.cutterTabLayout;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Audio.Media;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import black.videoaudio.cutter.R;
import black.videoaudio.cutter.adapter.AudioAdapter;
import black.videoaudio.cutter.model.CreateAudioData;
import black.videoaudiocutter.selectvideo.ContentUtill;

import com.welrira.audiofile.SelectAudio;

import java.util.ArrayList;

/**
 * The Audio tab: the audio saved in the app's Audio Cutter folder, newest first, in a list whose
 * adapter AudioAdapter's Delete and Refersh_layout notify.
 */
public class FragementAudio extends Fragment {

	/**
	 * Replaced on every onCreateView, so it always refers to the adapter of the latest view.
	 */
	public static AudioAdapter audioListAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_audio, container, false);
		ArrayList<CreateAudioData> audioList = new ArrayList<CreateAudioData>();
		// Column order matters, because the reads below use index 1 for the path, 2 for the
		// display name, 4 for the size and 5 for the album id.
		Cursor cursor = FragmentVideo.savedFiles(this, Media.EXTERNAL_CONTENT_URI, "Audio Cutter",
				new String[] { Media._ID, Media.DATA, Media.DISPLAY_NAME, Media.DURATION,
						Media.SIZE, Media.ALBUM_ID });
		while (cursor.moveToNext()) {
			// The row's content URI is the audio table URI with the value from
			// ContentUtill.getLong appended as a path segment.
			audioList.add(new CreateAudioData(cursor.getString(2), cursor.getString(1),
					ContentUtill.getTime(cursor, Media.DURATION),
					SelectAudio.humanReadableByteCount(cursor.getLong(4), true),
					Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, ContentUtill.getLong(cursor)),
					cursor.getLong(5)));
		}
		cursor.close();
		audioListAdapter = new AudioAdapter(getActivity(), audioList);
		((ListView) view.findViewById(R.id.listview)).setAdapter(audioListAdapter);
		return view;
	}
}
