/*
 * Completion listener that logs the event and stores the finish time in milliseconds in the shared
 * PlaybackState.lastCompletionTime field.
 */
package app.audio;

import android.media.MediaPlayer;
import android.util.Log;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public synchronized void onCompletion(MediaPlayer mp) {
        Log.i("Ringdroid", "Got callback");
        PlaybackState.lastCompletionTime = System.currentTimeMillis();
    }
}
