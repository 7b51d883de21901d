/*
 * A RecyclerView adapter that shows audio entries in the same row layout as AudioAdapter, with
 * name, duration, size and album art. It keeps the caller's list by reference instead of copying
 * it. The caller must notify the adapter after changing that list. Its button only writes a log
 * line.
 */
package black.videoaudio.cutter.adapter;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import black.videoaudio.cutter.R;
import black.videoaudio.cutter.model.CreateAudioData;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecycleAudioAdapter extends RecyclerView.Adapter<RecycleAudioAdapter.MyViewHolder> {
    private List<CreateAudioData> audioList;


    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView videoName;

        LinearLayout ll_background;
        LinearLayout lnr_selection;
        ImageView img_thumbnail;
        TextView fileduration;
        TextView filesize;
        ImageButton chkbox;
        public MyViewHolder(View view) {
            super(view);


            videoName = (TextView) view
                    .findViewById(R.id.tv_videoName);

            img_thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);


            ll_background = (LinearLayout) view.findViewById(R.id.ll_background);

            chkbox = (ImageButton) view.findViewById(R.id.chkbox);

            lnr_selection = (LinearLayout) view.findViewById(R.id.lnr_selection);


            fileduration = (TextView) view.findViewById(R.id.fileduration);
            filesize = (TextView) view.findViewById(R.id.filesize);

        }
    }


    public RecycleAudioAdapter(List<CreateAudioData> audioList) {
        // Stores the reference only, so getItemCount and onBindViewHolder read whatever the
        // caller's list holds at that moment.
        this.audioList = audioList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets the parent's layout params. attachToRoot is
        // false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_music, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CreateAudioData audio = audioList.get(position);


        holder.videoName.setText(audio.getAudioName());

        holder.fileduration.setText("Time : " + audio.getDuration());
        holder.filesize.setText("Size : " + audio.getSize());



        // Album art is served by the media store under the album id
        Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
        Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, audio.getAlbumid());


        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(albumArtUri.toString(), holder.img_thumbnail);

        holder.chkbox.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Log.e("", "== Video click");
            }
        });



    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }
}
