/*
 * Plays a video file on a SurfaceView with its own MediaPlayer, prepared asynchronously; the
 * prepared and completion listeners are given this activity. updateProgress and progressUpdater
 * form a loop that refreshes the seek bar and both times every 100 ms, and a drag on the seek bar
 * seeks the player. Share wraps the file in a FileProvider content URI for an ACTION_SEND chooser.
 * onPause pauses playback and onDestroy ends the loop before releasing the player.
 */
package com.galrono.photovideomakerwithsongs.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galrono.photovideomakerwithsongs.R;

import java.io.File;
import java.io.IOException;

import app.activity.BaseActivity;
import app.audio.ShareVideoCompletionListener;
import app.audio.ShareVideoHideAnimationListener;
import app.audio.ShareVideoPreparedListener;
import app.audio.ShareVideoVisibleAnimationListener;
import app.util.MediaUtils;

/**
 * Plays the video whose path is Intent.EXTRA_TEXT on its own player, with a seek bar, the two
 * times, play/pause and controls that a tap on the video hides and shows; share sends it to
 * another app.
 */
public class ShareVideoActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * togglePlayback sets this back to false whenever playback starts.
     */
    public boolean completed;
    public Handler handler = new Handler();
    /**
     * Reads the player's position and duration on each run; updateProgress posts it again, so the
     * loop lasts until onDestroy removes it.
     */
    public Runnable progressUpdater = () -> updateProgress(this.mediaPlayer.getCurrentPosition(), this.mediaPlayer.getDuration());
    public TextView currentTimeText;
    public TextView totalTimeText;
    public SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    public View controlsLayout;
    public Button playPauseButton;
    public String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        currentTimeText = findViewById(R.id.tvCurrentTime);
        totalTimeText = findViewById(R.id.tvTotalTime);
        seekBar = findViewById(R.id.videoSeekBar);
        controlsLayout = findViewById(R.id.controlsLayout);
        playPauseButton = findViewById(R.id.btnPlayPause);
        SurfaceView surfaceView = findViewById(R.id.videoSurface);
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnClickListener(v -> toggleControls());
        playPauseButton.setOnClickListener(v -> togglePlayback());
        findViewById(R.id.btnShare).setOnClickListener(v -> shareVideo());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // updateProgress's setProgress also triggers this with fromUser false; ignoring
                // those calls keeps the player from seeking to its own position every 100 ms.
                if (fromUser) {
                    // Progress values are player milliseconds, the same units updateProgress
                    // writes.
                    mediaPlayer.seekTo(progress);
                    currentTimeText.setText(MediaUtils.formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        mediaPlayer = new MediaPlayer();
        // Each listener gets this activity so it can react once the player is prepared and when
        // playback ends.
        mediaPlayer.setOnPreparedListener(new ShareVideoPreparedListener(this));
        mediaPlayer.setOnCompletionListener(new ShareVideoCompletionListener(this));
        try {
            mediaPlayer.setDataSource(videoPath);
            // Returns at once; readiness is reported through ShareVideoPreparedListener.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // On failure the error is only printed and the player stays unprepared.
            e.printStackTrace();
        }
    }

    /**
     * Shows the position on the seek bar and in the times, and runs progressUpdater again shortly.
     */
    public void updateProgress(int position, int duration) {
        seekBar.setProgress(position);
        currentTimeText.setText(MediaUtils.formatTime(position));
        totalTimeText.setText(MediaUtils.formatTime(duration));
        // Removing before posting keeps a single pending run, so calls from togglePlayback and
        // from the runnable itself do not start parallel loops.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater, 100);
    }

    public void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPauseButton.setText(R.string.play);
        } else {
            // After the end the player starts again from the beginning.
            completed = false;
            mediaPlayer.start();
            playPauseButton.setText(R.string.pause);
            // Refreshes the display at once instead of waiting for the next 100 ms tick.
            updateProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
        }
    }

    /**
     * Fades the controls out when they show, else in.
     */
    public void toggleControls() {
        Animation animation;
        // The direction follows the current visibility; the listeners receive this activity for
        // when the fade ends.
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            animation = new AlphaAnimation(1, 0);
            animation.setAnimationListener(new ShareVideoHideAnimationListener(this));
        } else {
            animation = new AlphaAnimation(0, 1);
            animation.setAnimationListener(new ShareVideoVisibleAnimationListener(this));
        }
        animation.setDuration(300);
        controlsLayout.startAnimation(animation);
    }

    public void shareVideo() {
        // The file becomes a content URI under this authority, and FLAG_GRANT_READ_URI_PERMISSION
        // lets the receiving app read it.
        Uri uri = FileProvider.getUriForFile(this, "com.galrono.photovideomakerwithsongs.provider", new File(videoPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_video)));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player draws into the surface once the surface exists.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onPause() {
        // The button text is changed only when the player was actually playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPauseButton.setText(R.string.play);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removed before release, because the updater calls getCurrentPosition on the player.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
        super.onDestroy();
    }
}
