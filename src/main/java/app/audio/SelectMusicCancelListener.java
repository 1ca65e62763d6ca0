/*
 * Dialog button listener for the music screen that finishes the activity whichever button or index
 * it is attached to.
 */
package app.audio;

import android.content.DialogInterface;

import com.galrono.photovideomakerwithsongs.activity.SelectMusicActivity;

public class SelectMusicCancelListener implements DialogInterface.OnClickListener {
    private final SelectMusicActivity activity;

    public SelectMusicCancelListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
