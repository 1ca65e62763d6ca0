/*
 * Click listener on the album screen that starts a new image pick. It clears the exit flag and the
 * shared selection items, then opens the image picker.
 */
package app.audio;

import android.content.Intent;
import android.view.View;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.activity.ImageSelectionActivity;
import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;

public class VideoAlbumPickListener implements View.OnClickListener {
    private final VideoAlbumActivity activity;

    public VideoAlbumPickListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // exitFlag is reset here because the edit screen's exit confirm sets it to true.
        MyApplication.exitFlag = false;
        MyApplication.selectionHolder.setItems(null);
        Intent intent = new Intent(activity, ImageSelectionActivity.class);
        activity.startActivity(intent);
    }
}
