/*
 * Adapts a private copy of an AudioData list to ListView rows with name, duration, size and album
 * art loaded from the media store's album-art URI. Recycled rows keep their child views in a
 * ViewHolder tag, and a row click calls the owning SelectAudio's callIntent with the row position.
 */
package com.welrira.audiofile;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import black.videoaudio.cutter.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public final class AudioAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context ctx;
	ArrayList<AudioData> audioList;

	/**
	 * Copies the list at construction; ctx must be a SelectAudio, since row clicks cast it.
	 */
	public AudioAdapter(Context ctx, ArrayList<AudioData> audioDataList) {
		super();
		this.ctx = ctx;
		this.audioList = new ArrayList<AudioData>();
		this.audioList.addAll(audioDataList);
		inflater = LayoutInflater.from(this.ctx);
	}

	@Override
	public int getCount() {
		return audioList.size();
	}

	@Override
	public AudioData getItem(int position) {
		audioList.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// Without a recycled view, inflates row_audio and caches its children in the holder so
		// later calls skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_audio, null);

			holder.videoName = (TextView) convertView
					.findViewById(R.id.tv_videoName);
			holder.img_thumbnail = (ImageView) convertView
					.findViewById(R.id.img_thumbnail);
			holder.ll_background = (LinearLayout) convertView
					.findViewById(R.id.ll_background);
			holder.fileduration = (TextView)convertView.findViewById(R.id.fileduration);
			holder.filesize = (TextView)convertView.findViewById(R.id.filesize);
				
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All text is rebound every call because recycled views hold the previous row's values.
		holder.videoName.setText(audioList.get(position).getAudioName());
		holder.fileduration.setText("Time : "+audioList.get(position).getDuration());
		holder.filesize.setText("Size : "+audioList.get(position).getSize());

		Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
		Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, audioList.get(position).getAlbumid() );
		  
		ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton
															// instance

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisc(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new RoundedBitmapDisplayer(50)).build();

		// Options cache in memory and on disk and round corners by 50 pixels before the image is
		// set.
		imageLoader.displayImage(albumArtUri.toString(),
				holder.img_thumbnail, options);
	
		// Rebinding the listener each call makes a recycled view report its new position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((SelectAudio) ctx).callIntent(position);

			}
		});
		return convertView;
	}

	public class ViewHolder {
		LinearLayout ll_background;
		TextView videoName, fileduration, filesize;
		ImageView img_thumbnail;
	}

}
