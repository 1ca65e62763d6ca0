/*
 * Cancelling the save dialog clears the activity's keepSaving flag. SaveProgressListener returns
 * that flag to AudioCutter from every progress report.
 */
package app.audio;

import android.content.DialogInterface;

import com.galrono.photovideomakerwithsongs.activity.SelectMusicActivity;

public class SaveCancelListener implements DialogInterface.OnCancelListener {
    public final SelectMusicActivity activity;

    public SaveCancelListener(final SelectMusicActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        this.activity.keepSaving = false;
    }
}
