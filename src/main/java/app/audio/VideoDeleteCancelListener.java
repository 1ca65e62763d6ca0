/*
 * Cancel button of a delete dialog in the album list. It only dismisses the dialog and leaves the
 * video file and the list untouched.
 */
package app.audio;

import android.app.Dialog;
import android.view.View;

import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;

public class VideoDeleteCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    public VideoDeleteCancelListener(VideoAlbumActivity.VideoItemHolder holder, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
