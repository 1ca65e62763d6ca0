/*
 * Draws a light-grey full ring and, over it, an arc in the progress colour whose sweep is the
 * stored fraction of 360 degrees. setProgressInternal stores the fraction and invalidates, so
 * onDraw repaints from it.
 */
package com.galrono.photovideomakerwithsongs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with the progress of the video being made.
 */
public class FreshDownloadView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
    }

    /**
     * The fraction done, 0 to 1.
     */
    public void setProgressInternal(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is one twelfth of the shorter side, and the oval is inset by that much on
        // each side, so a 240 by 240 view draws a 20 px ring on a 200 by 200 oval.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // The arc starts at -90 degrees, the top; progress 0.25 sweeps 90 degrees clockwise to the
        // right-hand side.
        canvas.drawArc(bounds, -90, 360 * progress, false, progressPaint);
    }
}
