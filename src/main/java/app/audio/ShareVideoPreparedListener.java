/*
 * Once the share screen's player is prepared, it sets the seek bar range and both time labels from
 * the clip and starts playback.
 */
package app.audio;

import android.media.MediaPlayer;

import com.galrono.photovideomakerwithsongs.activity.ShareVideoActivity;

import app.util.MediaUtils;

public class ShareVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final ShareVideoActivity activity;

    public ShareVideoPreparedListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            // Playback begins about 100 ms in rather than at 0; the current-time label below reads
            // the position after this seek.
            mediaPlayer.seekTo(100);
            activity.seekBar.setMax(mediaPlayer.getDuration());
            activity.updateProgress(mediaPlayer.getDuration(), mediaPlayer.getDuration());
            activity.currentTimeText.setText(MediaUtils.formatTime(mediaPlayer.getCurrentPosition()));
            activity.totalTimeText.setText(MediaUtils.formatTime(mediaPlayer.getDuration()));
            // Starts activity.mediaPlayer, not the callback argument, so the two must be the same
            // player.
            activity.mediaPlayer.start();
        } catch (IllegalStateException e) {
            // An IllegalStateException is only printed, and every step after the call that threw
            // is skipped.
            e.printStackTrace();
        }
    }
}
