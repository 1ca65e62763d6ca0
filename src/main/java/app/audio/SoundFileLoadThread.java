/*
 * Background thread that decodes the music screen's input file through AudioCutter, reporting
 * progress to the given callback. It then either reports an unsupported file, sets up the waveform
 * view, or finishes the activity. Changes to the views are posted to the activity's handler so
 * they run on its thread, while the progress dialog is dismissed directly on every path.
 */
package app.audio;

import android.util.Log;
import android.widget.Toast;

import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.activity.SelectMusicActivity;

import app.main.core.media.sound.AudioCutter;

public class SoundFileLoadThread extends Thread {

    private final SelectMusicActivity activity;
    private final AudioCutter.ProgressCallback listener;

    public SoundFileLoadThread(SelectMusicActivity activity, AudioCutter.ProgressCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The result goes straight into the activity's soundFile, which the posted waveform
            // setup reads later.
            activity.soundFile = AudioCutter.load(activity.inputFile.getAbsolutePath(), listener);

            if (activity.soundFile == null) {
                activity.progressDialog.dismiss();
                // The name is lowercased and split on dots, and the last part is taken as the
                // extension. For example, Song.MP3 gives ["song", "mp3"] and the message ends in
                // mp3, while a name with no dot gives one part and the no-extension message.
                String[] components = activity.inputFile.getName().toLowerCase().split("\\.");
                String message;
                if (components.length < 2) {
                    message = activity.getResources().getString(R.string.no_extension_error);
                } else {
                    message = activity.getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
                }

                // The toast is posted to the handler because this thread cannot touch views
                // directly.
                activity.handler.post(new Runnable() {
                    public void run() {
                        Log.i("Ringdroid", message);
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                });

                return;
            }

            activity.progressDialog.dismiss();
            // When loadWaveform is false, the file is only loaded and the activity finishes
            // without showing it.
            if (activity.loadWaveform) {
                activity.handler.post(new Runnable() {
                    public void run() {
                        activity.waveformView.setSoundFile(activity.soundFile);
                        activity.waveformView.setPixelDensity(activity.density);
                        // maxPos starts as the zoom level value at the view's current zoom index.
                        activity.maxPos = activity.waveformView.zoomLevels[activity.waveformView.zoomIndex];
                        // Markers at -1 mean no selection yet, and hasChanges false means nothing
                        // has been edited.
                        activity.startMarker = -1;
                        activity.endMarker = -1;
                        activity.hasChanges = false;

                        activity.startOffset = 0;
                        activity.endOffset = 0;
                        activity.scrollPos = 0;
                        activity.initialPos = activity.waveformView.secondsToPixels(0.0);

                        // maxScale is capped so it never exceeds maxPos.
                        activity.maxScale = activity.waveformView.secondsToPixels(activity.maxPos);
                        if (activity.maxScale > activity.maxPos) {
                            activity.maxScale = activity.maxPos;
                        }

                        activity.updateDisplay();

                        // autoPlay starts playback from initialPos, the pixel for time 0.
                        if (activity.autoPlay) {
                            activity.startPlayback(activity.initialPos);
                        }
                    }
                });
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            // Any exception, including one from handling the file name, dismisses the dialog and
            // only logs, so no toast is shown on this path.
            activity.progressDialog.dismiss();
            e.printStackTrace();

            activity.handler.post(new Runnable() {
                public void run() {
                    Log.i("Ringdroid", "Error Reading File");
                }
            });
        }
    }
}
