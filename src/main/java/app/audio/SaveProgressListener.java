/*
 * Progress callback for AudioCutter that moves the activity's progress dialog and reports whether
 * to continue. Updates are throttled through the activity's lastProgressUpdate timestamp. The
 * return value is the activity's keepSaving flag, which SaveCancelListener clears.
 */
package app.audio;

import android.app.ProgressDialog;

import com.galrono.photovideomakerwithsongs.activity.SelectMusicActivity;

import app.main.core.media.sound.AudioCutter;

public class SaveProgressListener implements AudioCutter.ProgressCallback {
    public final SelectMusicActivity activity;

    public SaveProgressListener(final SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onProgress(double fractionComplete) {
        long now = System.currentTimeMillis();
        // Update the dialog at most every 100 ms
        if (now - this.activity.lastProgressUpdate > 100) {
            ProgressDialog dlg = this.activity.progressDialog;
            double max = (double) this.activity.progressDialog.getMax();
            // The fraction is scaled to the dialog's maximum: with max 100 and fraction 0.42, the
            // bar shows 42.
            dlg.setProgress((int) (max * fractionComplete));
            this.activity.lastProgressUpdate = now;
        }
        // The flag is returned on every call, including throttled ones, so a cancel is reported at
        // the next progress call.
        return this.activity.keepSaving;
    }
}
