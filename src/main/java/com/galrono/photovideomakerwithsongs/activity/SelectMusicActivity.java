package com.galrono.photovideomakerwithsongs.activity;

import android.app.ProgressDialog;
import android.os.Handler;

import java.io.File;

import app.activity.BaseActivity;
import app.main.core.media.sound.AudioCutter;
import app.main.core.model.SelectedSong;

import com.galrono.photovideomakerwithsongs.view.WaveformView;

// SKELETON (job 7)
public class SelectMusicActivity extends BaseActivity {
    public AudioCutter soundFile;
    public ProgressDialog progressDialog;
    public Handler handler;
    public SelectedSong selectedSong = new SelectedSong();
    public boolean keepSaving;
    public long lastProgressUpdate;
    public File inputFile;
    public boolean loadWaveform = true;
    public WaveformView waveformView;
    public float density;
    public int maxPos;
    public int startMarker;
    public int endMarker;
    public boolean hasChanges;
    public int startOffset;
    public int endOffset;
    public int scrollPos;
    public int initialPos;
    public int maxScale;
    public boolean autoPlay;

    public void updateDisplay() {
    }

    public void startPlayback(int startPosition) {
    }
}
