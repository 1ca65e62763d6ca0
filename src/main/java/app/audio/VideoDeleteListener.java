package app.audio;

import android.app.Dialog;
import android.view.View;

import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;

import java.io.File;

import app.util.MediaUtils;

/**
 * Removes the entry at position, deletes its file, then calls notifyItemRangeRemoved on the album
 * adapter. position must still index videoList.
 */
public class VideoDeleteListener implements View.OnClickListener {
    private final VideoAlbumActivity.VideoItemHolder holder;
    private final Dialog dialog;
    private final int position;

    public VideoDeleteListener(VideoAlbumActivity.VideoItemHolder holder, Dialog dialog, int position) {
        this.holder = holder;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        File file = new File(holder.activity.videoList.remove(position).path);
        MediaUtils.deleteFile(file);
        holder.activity.albumAdapter.notifyItemRangeRemoved(position, 1);
    }
}
