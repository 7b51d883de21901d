/*
 * Binds a list of audio entries to ListView rows that show name, duration, size and album art. A
 * row tap opens AudioPlayer, and the row's button hands the entry's details to HomeAct. The
 * context and list are static fields that each constructor call replaces. The static DeleteIntent
 * and Refersh_layout change that same list and then redraw FragementAudio.audioListAdapter. An
 * adapter must have been constructed before either static method is called, because both read ctx
 * and audioList.
 */
package black.videoaudio.cutter.adapter;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import black.videoaudio.cutter.HomeAct;
import black.videoaudio.cutter.R;
import black.videoaudio.cutter.audioplayer.AudioPlayer;
import black.videoaudio.cutter.model.CreateAudioData;
import black.videoaudio.cutterTabLayout.FragementAudio;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public final class AudioAdapter extends BaseAdapter {
    /**
     * Static so the static DeleteIntent and Refersh_layout can reach it; the latest constructor
     * call decides its value.
     */
    static Context ctx;
    LayoutInflater inflater;
    static ArrayList<CreateAudioData> audioList;
    Typeface type;

    public AudioAdapter(Context context, ArrayList<CreateAudioData> audioDataList) {


        ctx = context;
        // Copies the caller's entries into a new list. Later changes to the caller's list don't
        // show here, and removals or replacements made by the static methods don't reach the
        // caller's list.
        audioList = new ArrayList<>();
        this.audioList.addAll(audioDataList);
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
        return audioList.size();
    }

    @Override
    public CreateAudioData getItem(int position) {
        audioList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Only a row with no view to recycle is inflated and has its views looked up; a recycled
        // row carries its holder in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.row_music, null);


            holder.videoName = (TextView) view
                    .findViewById(R.id.tv_videoName);

            holder.img_thumbnail = (ImageView) view.findViewById(R.id.img_thumbnail);


            holder.ll_background = (LinearLayout) view.findViewById(R.id.ll_background);

            holder.chkbox = (ImageButton) view.findViewById(R.id.chkbox);

            holder.lnr_selection = (LinearLayout) view.findViewById(R.id.lnr_selection);


            holder.fileduration = (TextView) view.findViewById(R.id.fileduration);
            holder.filesize = (TextView) view.findViewById(R.id.filesize);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Log.e("", "==audio anme " + audioList.get(position).getAudioName());
        holder.videoName.setText(audioList.get(position).getAudioName());

        holder.fileduration.setText("Time : "+audioList.get(position).getDuration());
        holder.filesize.setText("Size : "+audioList.get(position).getSize());


        // Album art is served by the media store under the album id
        Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
        Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, audioList.get(position).getAlbumid());


        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(albumArtUri.toString(), holder.img_thumbnail);

        // Listeners are set again on every bind, so a recycled row acts on the position it now
        // shows, not the one it was created for.
        holder.chkbox.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Log.e("", "== Video click");
                Log.e("", "== converted" + audioList.get(position).audioduration);
                Log.e("", "== human" + audioList.get(position).audiosize);
                Log.e("", "== albumid" + audioList.get(position).album_id);
                // Hands HomeAct the clicked view plus the entry's URI, path, list position, name,
                // duration, size and album id.
                HomeAct.openaudio(v, audioList.get(position).uri, audioList.get(position).audiopath,position,audioList.get(position).audioname,audioList.get(position).audioduration,audioList.get(position).audiosize,audioList.get(position).album_id);


            }
        });


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Log.e("", "song url" + audioList.get(position).uri);
                Log.e("", "song path" + audioList.get(position).audiopath);
                Log.e("", "song position" + position);
                // Starts AudioPlayer with the entry's URI as a string, its path and its list
                // position in the extras, with way set to 0.
                Intent audio_player = new Intent(ctx, AudioPlayer.class);
                Bundle b = new Bundle();
                b.putString("audio_url", audioList.get(position).uri.toString());
                b.putString("audio_path", audioList.get(position).audiopath);
                b.putInt("audio_position", position);
                b.putInt("way", 0);
                audio_player.putExtras(b);
                ctx.startActivity(audio_player);
            }
        });


        return view;
    }
    /**
     * Shows a confirmation dialog built on the static ctx, which must be able to show a dialog. On
     * Delete, if the file exists, the code deletes the file, then its media store row, then the
     * list entry at pos. If the file is already gone, nothing is removed and the entry stays
     * listed.
     */
    public static void DeleteIntent(final String audiopath, final int pos) {


        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setMessage("Are you sure you want to delete this file ?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        File f = new File(audiopath);
                        if (f.exists()) {
                            f.delete();
                            try {



                                // getContentUriForPath picks the internal or external audio table
                                // for the path. The delete then removes rows whose DATA column
                                // equals that path.
                                Uri uri = MediaStore.Audio.Media.getContentUriForPath(audiopath);
                                ctx.getContentResolver().delete(uri,
                                        MediaStore.MediaColumns.DATA + "=?", new String[]{audiopath});

                            } catch (Exception e) {

                            }
                            // The file is gone, so its row goes even if the resolver delete threw.
                            // pos must still be a valid index.
                            audioList.remove(pos);
                            // Because audioList is static, any AudioAdapter that FragementAudio
                            // holds reads the shortened list when it redraws.
                            FragementAudio.audioListAdapter.notifyDataSetChanged();


                        }

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setCancelable(true)
                .show();
    }
    /**
     * Replaces the entry at pos with a new CreateAudioData built from the given values, then
     * redraws FragementAudio's adapter. pos must be from 0 to size minus 1, or set throws.
     */
    public static void Refersh_layout(int pos,String a_name,String a_path,String a_duration,String a_size,
                                               Uri a_uri,Long a_id   )

    {

        CreateAudioData audioData = new CreateAudioData(a_name,
                a_path,
                a_duration,
                a_size,
                a_uri,
                a_id);


        audioList.set(pos,audioData);
        Log.e("","=== Refersh Layout "+pos);
        FragementAudio.audioListAdapter.notifyDataSetChanged();

    }


}
