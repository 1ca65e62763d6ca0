/*
 * When playback on the share screen ends, it marks it completed, stops the progress updates and
 * shows the finished state in the labels and button.
 */
package app.audio;

import android.media.MediaPlayer;

import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.activity.ShareVideoActivity;

import app.util.MediaUtils;

public class ShareVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private final ShareVideoActivity activity;

    public ShareVideoCompletionListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.completed = true;
        // Removing progressUpdater stops the handler from moving the time text any further once
        // playback has ended.
        activity.handler.removeCallbacks(activity.progressUpdater);
        // Both labels show the full duration, so the current time reads as the end of the clip.
        activity.currentTimeText.setText(MediaUtils.formatTime(mediaPlayer.getDuration()));
        activity.totalTimeText.setText(MediaUtils.formatTime(mediaPlayer.getDuration()));
        activity.playPauseButton.setText(R.string.play);
    }
}
