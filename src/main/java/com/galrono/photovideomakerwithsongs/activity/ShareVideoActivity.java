package com.galrono.photovideomakerwithsongs.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.activity.BaseActivity;

// SKELETON (job 9)
public class ShareVideoActivity extends BaseActivity {
    public boolean completed;
    public Handler handler = new Handler();
    public Runnable progressUpdater;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public SeekBar seekBar;
    public MediaPlayer mediaPlayer;
    public View controlsLayout;

    public void updateProgress(int position, int duration) {
    }
}
