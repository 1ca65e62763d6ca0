/*
 * Background thread that writes the chosen segment of the activity's loaded sound file to outPath,
 * checks the result and hands it back to SelectMusicActivity. After the write, the new file is
 * loaded once through AudioCutter and the progress dialog is dismissed. UI work is posted to the
 * activity's handler: a file of 512 bytes or less is deleted and reported as too small. Otherwise
 * the path and duration become the selected song and the activity finishes with a result. An
 * exception produces either a no-space dialog or a general write-error dialog.
 */
package app.audio;

import android.content.ContentValues;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.activity.SelectMusicActivity;

import app.main.core.media.sound.AudioCutter;
import app.main.core.model.SelectedSong;

import java.io.File;

public class AudioSaveTask extends Thread {
    /**
     * The duration is in seconds and is stored on the song in milliseconds, so 30 becomes 30000.
     */
    public final int duration;
    public final int endMs;
    public final CharSequence title;
    public final SelectMusicActivity activity;
    public final String path;
    public final int startMs;

    public AudioSaveTask(final SelectMusicActivity activity, final String outPath, final int startMs, final int endMs, final CharSequence title, final int duration) {
        this.activity = activity;
        this.path = outPath;
        this.startMs = startMs;
        this.endMs = endMs;
        this.title = title;
        this.duration = duration;
    }

    public void run() {
        final File file = new File(this.path);
        try {
            // writeFile receives a start and a length rather than an end: startMs 5000 with endMs
            // 35000 writes 30000 ms starting at 5000.
            this.activity.soundFile.writeFile(file, this.startMs, this.endMs - this.startMs);
            // If loading the written file throws, the catch below reports a write error.
            AudioCutter.load(this.path, new AudioCutter.ProgressCallback() {
                @Override
                public boolean onProgress(double fractionComplete) {
                    return true;
                }
            });
            this.activity.progressDialog.dismiss();
            // Dialogs and finish are posted to the activity's handler rather than run on this
            // thread.
            this.activity.handler.post(new Runnable() {
                public void run() {
                    // An output file this small is treated as a failed save
                    if (file.length() <= 512L) {
                        file.delete();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.alert_title_failure);
                        builder.setMessage(R.string.too_small_error);
                        builder.setPositiveButton(R.string.alert_ok_button, null);
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        long length = file.length();
                        String artist = activity.getResources().getString(R.string.artist_name);
                        ContentValues values = new ContentValues();
                        values.put("_data", path);
                        values.put("title", title.toString());
                        values.put("_size", Long.valueOf(length));
                        values.put("mime_type", "audio/mpeg");
                        values.put("artist", artist);
                        values.put("duration", Integer.valueOf(duration));
                        values.put("is_music", Boolean.TRUE);
                        Log.e("audio", "duaration is " + duration);
                        // -1 is Activity.RESULT_OK.
                        activity.setResult(-1);
                        // The activity's selectedSong is updated in place, so the trimmed file's
                        // path replaces the song's earlier path, and the song is then set on the
                        // application singleton.
                        SelectedSong song = activity.selectedSong;
                        song.path = path;
                        song.durationMs = duration * 1000;
                        MyApplication.instance.setSelectedSong(song);
                        activity.finish();
                    }
                }
            });
        } catch (Exception e) {
            this.activity.progressDialog.dismiss();
            // The no-space text is chosen only when the exception message is exactly "No space
            // left on device"; any other failure gets the generic write error.
            final String werr = "No space left on device".equals(e.getMessage()) ? this.activity.getResources().getString(R.string.no_space_error) : this.activity.getResources().getString(R.string.write_error);
            this.activity.handler.post(new Runnable() {
                public void run() {
                    Log.e("WriteError", werr);
                    new AlertDialog.Builder(activity).setTitle(R.string.alert_title_failure).setMessage(werr)
                            .setPositiveButton(R.string.alert_ok_button, null).show();
                }
            });
        }
    }
}
