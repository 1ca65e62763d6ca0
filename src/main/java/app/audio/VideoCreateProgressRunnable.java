/*
 * Runnable that maps video-creation progress onto the upper three quarters of the shared progress
 * text and view.
 */
package app.audio;

import com.galrono.photovideomakerwithsongs.activity.MakeVideoActivity;

import java.util.Locale;

public class VideoCreateProgressRunnable implements Runnable {
    private final MakeVideoActivity activity;
    private final float progress;

    public VideoCreateProgressRunnable(MakeVideoActivity activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Progress from 0 to 100 maps to 25 to 100, so 40 gives 25 + 30 = 55; the cast drops any
        // fraction.
        int decimal = (int) (25f + progress * 75f / 100f);
        activity.progressText.setText(String.format(Locale.getDefault(), "Create a video %02d%%", decimal));
        // The view takes a fraction, so 55 becomes 0.55.
        activity.downloadView.setProgressInternal(decimal / 100f);
    }
}
