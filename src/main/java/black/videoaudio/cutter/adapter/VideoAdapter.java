/*
 * Binds a list of videos to grid cells that each show a square thumbnail, and opens VideoPlayer
 * with the tapped video's path. As in AudioAdapter, the context and list are static fields that
 * each constructor call replaces, and the constructor copies the given entries into a new list.
 * Each bind loads the thumbnail from the entry's URI through ImageLoader's shared instance.
 */
package black.videoaudio.cutter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import black.videoaudio.cutter.MyApplication;
import black.videoaudio.cutter.R;
import black.videoaudio.cutter.model.CraeteVideoData;
import black.videoaudio.cutter.videoplayer.VideoPlayer;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class VideoAdapter extends BaseAdapter {
    static Context ctx;
    LayoutInflater inflater;
    static ArrayList<CraeteVideoData> videoList;
    Typeface type;

    public VideoAdapter(Context context,
                        ArrayList<CraeteVideoData> videoDataList, ImageLoader imgloader) {


        ctx = context;
        // The list is new, so later changes to the caller's list don't show here.
        videoList = new ArrayList<CraeteVideoData>();
        this.videoList.addAll(videoDataList);
        inflater = LayoutInflater.from(ctx);



    }

    public class ViewHolder {
        TextView videoName;
        LinearLayout ll_background;
        LinearLayout lnr_selection;
        ImageView img_thumbnail;
        TextView fileduration;
        TextView filesize;
        ImageButton chkbox;
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public CraeteVideoData getItem(int position) {
        videoList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Only a new row is inflated and sized. A recycled row reuses the holder in its tag and
        // keeps the size it was given.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.row_video, null);


            holder.img_thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);

            // Width and height both take MyApplication.grid_width, so each thumbnail is square;
            // for example, a grid width of 240 gives a 240 by 240 image view.
            holder.img_thumbnail.getLayoutParams().width = MyApplication.grid_width;
            holder.img_thumbnail.getLayoutParams().height = MyApplication.grid_width;

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Log.e("", "image uri " + videoList.get(position).getURI());


        ImageLoader imageLoader = ImageLoader.getInstance();

        imageLoader.displayImage(videoList.get(position).getURI().toString(),
                holder.img_thumbnail);

        // Set again on every bind so a recycled cell opens the video at the position it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Log.e("", " onclick video " + position);
                Intent intent_video = new Intent(ctx, VideoPlayer.class);
                Bundle b = new Bundle();
                // VideoPlayer gets the file path under the key song, with way set to 0.
                b.putString("song", videoList.get(position)
                        .getVideoPath());
                b.putInt("way", 0);
                intent_video.putExtras(b);
                ctx.startActivity(intent_video);
            }
        });


        return view;
    }


}
