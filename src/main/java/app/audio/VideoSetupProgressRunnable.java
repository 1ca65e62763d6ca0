/*
 * Runnable that maps setup progress onto the first quarter of the shared progress text and view.
 */
package app.audio;

import com.galrono.photovideomakerwithsongs.activity.MakeVideoActivity;

import java.util.Locale;

public class VideoSetupProgressRunnable implements Runnable {
    private final MakeVideoActivity activity;
    private final float progress;

    public VideoSetupProgressRunnable(MakeVideoActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Progress from 0 to 100 maps to 0 to 25, so 60 gives 15; the cast drops fractions, so 3
        // gives 0.
        int decimal = (int) (progress * 25f / 100f);
        activity.progressText.setText(String.format(Locale.getDefault(), "Video setup %02d%%", decimal));
        activity.downloadView.setProgressInternal(decimal / 100f);
    }
}
