/*
 * Adapts a private copy of a VideoData list to ListView rows showing name, duration, size and a
 * rounded thumbnail. Rows reuse recycled views through a ViewHolder stored as the view tag, and
 * each row click is forwarded to the owning SelectVideo's callIntent with the row position.
 */
package black.videoaudiocutter.selectvideo;

import android.content.Context;
import android.graphics.Typeface;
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

public final class VideoSelectListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context ctx;
	ArrayList<VideoData> videoList;
	Typeface type;

	/**
	 * Copies the list, so later changes to the caller's list do not reach the adapter; ctx must be
	 * a SelectVideo because row clicks cast it to one.
	 */
	public VideoSelectListAdapter(Context ctx,
			ArrayList<VideoData> videoDataList) {
		super();
		this.ctx = ctx;
		this.videoList = new ArrayList<VideoData>();
		this.videoList.addAll(videoDataList);
		inflater = LayoutInflater.from(this.ctx);
	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public VideoData getItem(int position) {
		videoList.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// child views are looked up once and cached in the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_selectvideo, null);

			holder.videoName = (TextView) convertView
					.findViewById(R.id.tv_videoName);
			holder.img_thumbnail = (ImageView) convertView
					.findViewById(R.id.img_thumbnail);
			holder.ll_background = (LinearLayout) convertView
					.findViewById(R.id.ll_background);
			holder.fileduration = (TextView)convertView.findViewById(R.id.fileduration);
			holder.filesize = (TextView)convertView.findViewById(R.id.filesize);
			
			holder.videoName.setTypeface(type);
			holder.filesize.setTypeface(type);
			holder.fileduration.setTypeface(type);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Text is rebound on every call, since a recycled view still shows the previous row's
		// data.
		holder.videoName.setText(videoList.get(position).getVideoName());
		holder.fileduration.setText("Time : "+videoList.get(position).getVideoDuration());
		holder.filesize.setText("Size : "+videoList.get(position).getVideoSize());

		ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance

		// Caches in memory and on disk, scales to fit the view exactly and draws with 50-pixel
		// rounded corners.
		DisplayImageOptions options = new DisplayImageOptions.Builder() 
		        .cacheOnDisc(true).cacheInMemory(true) 
		        .imageScaleType(ImageScaleType.EXACTLY) 
		        .displayer(new RoundedBitmapDisplayer(50)) 
		        .build(); 
		
		imageLoader.displayImage(videoList.get(position).getVideoThumbUri(), holder.img_thumbnail, options);
		
		// A fresh listener per call captures the current position, replacing the one a recycled
		// view carried from its earlier row.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((SelectVideo) ctx).callIntent(position);
				
			}
		});
		return convertView;
	}

	public class ViewHolder {
		LinearLayout ll_background;
		TextView videoName,fileduration,filesize ;
		ImageView img_thumbnail;
	}

}
