package com.galrono.photovideomakerwithsongs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.main.core.media.sound.AudioCutter;

// SKELETON (job 7)
public class WaveformView extends View {
    public int[] zoomLevels = new int[1];
    public int zoomIndex;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoundFile(AudioCutter soundFile) {
    }

    public void setPixelDensity(float density) {
    }

    public int secondsToPixels(double seconds) {
        return 0;
    }
}
