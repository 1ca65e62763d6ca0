/*
 * Seek-bar listener on the edit screen that turns the bar's position into a playback speed when
 * the user lets go. It restarts the preview renderer only when the speed actually changes.
 */
package app.audio;

import android.util.Log;
import android.widget.SeekBar;

import com.galrono.photovideomakerwithsongs.activity.EditVideoActivity;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final EditVideoActivity activity;

    public SpeedSeekBarListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Positions 0 to 6 map to 1x through 4x in half steps, so 3 gives 2.5; any other position
        // keeps the default of 2.
        float tempSpeed = 2;

        if (seekBar.getProgress() == 0) {
            tempSpeed = 1;
        } else if (seekBar.getProgress() == 1) {
            tempSpeed = 1.5f;
        } else if (seekBar.getProgress() == 2) {
            tempSpeed = 2;
        } else if (seekBar.getProgress() == 3) {
            tempSpeed = 2.5f;
        } else if (seekBar.getProgress() == 4) {
            tempSpeed = 3;
        } else if (seekBar.getProgress() == 5) {
            tempSpeed = 3.5f;
        } else if (seekBar.getProgress() == 6) {
            tempSpeed = 4;
        }
        Log.e("Duration", "===" + tempSpeed);

        // Equal speeds are skipped, so letting go at the same position does not restart the
        // renderer.
        if (tempSpeed != activity.speed) {
            activity.speed = tempSpeed;
            // The activity's speed and the editor's speedFactor are updated together so they stay
            // in step.
            activity.editor.speedFactor = tempSpeed;
            activity.renderer.restart();
        }
    }
}
