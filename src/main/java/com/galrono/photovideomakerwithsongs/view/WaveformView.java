package com.galrono.photovideomakerwithsongs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galrono.photovideomakerwithsongs.R;

import app.main.core.media.sound.AudioCutter;

/**
 * The song's loudness, one gain per frame, drawn across the view's width, with the part between
 * the start and end markers in the selection colour. Positions are pixels from the song's start.
 */
public class WaveformView extends View {
    // The song's length in pixels at each zoom level; one level, the view's width
    public int[] zoomLevels = new int[1];
    public int zoomIndex;
    public AudioCutter soundFile;
    public float density = 1;
    public int startMarker;
    public int endMarker;
    public int offset;
    private final Paint wavePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint markerPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.LTGRAY);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        markerPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setSoundFile(AudioCutter soundFile) {
        this.soundFile = soundFile;
        // Before the first layout there is no width: one pixel per frame
        zoomLevels[0] = getWidth() > 0 ? getWidth() : soundFile.numFrames;
        zoomIndex = 0;
        invalidate();
    }

    public void setPixelDensity(float density) {
        this.density = density;
        markerPaint.setStrokeWidth(2 * density);
    }

    private double pixelsPerSecond() {
        return zoomLevels[zoomIndex] * (double) soundFile.sampleRate / ((double) soundFile.samplesPerFrame * soundFile.numFrames);
    }

    public int secondsToPixels(double seconds) {
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixels * 1000.0 / pixelsPerSecond() + 0.5);
    }

    /**
     * The markers and the scroll offset, in pixels.
     */
    public void setParameters(int startMarker, int endMarker, int offset) {
        this.startMarker = startMarker;
        this.endMarker = endMarker;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile == null) {
            return;
        }
        // Heights from the quietest frame (a sliver) to the loudest (the full height)
        int minGain = 255;
        int maxGain = 0;
        for (int gain : soundFile.frameGains) {
            minGain = Math.min(minGain, gain);
            maxGain = Math.max(maxGain, gain);
        }
        int length = zoomLevels[zoomIndex];
        float middle = getHeight() / 2f;
        for (int x = 0; x < getWidth() && x + offset < length; x++) {
            int pos = x + offset;
            float half = middle * (soundFile.frameGains[(int) ((long) pos * soundFile.numFrames / length)] - minGain + 1) / (maxGain - minGain + 1);
            canvas.drawLine(x, middle - half, x, middle + half, pos >= startMarker && pos < endMarker ? selectedPaint : wavePaint);
        }
        canvas.drawLine(startMarker - offset, 0, startMarker - offset, getHeight(), markerPaint);
        canvas.drawLine(endMarker - offset, 0, endMarker - offset, getHeight(), markerPaint);
    }
}
