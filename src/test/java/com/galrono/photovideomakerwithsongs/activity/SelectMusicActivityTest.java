/*
 * Drives the song picker end to end against a stubbed media provider: the activity lists three
 * rows, rejects the wav row with a toast, loads the 10-unit mp3 onto the waveform, refuses a
 * one-frame clip, then saves a clip trimmed from 2 s to 7 s. The markers are moved with touch
 * events, and each save waits on the shared SplashActivityTest.await loop. The trimmed file is
 * then reloaded with AudioCutter to check its real length.
 */
package com.galrono.photovideomakerwithsongs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.view.WaveformView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.main.core.media.sound.AudioCutter;
import app.main.core.media.sound.AudioCutterTest;

/**
 * Pick a song on the device, trim it on its waveform and save it as the video's song.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMusicActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads the latest dialog on every call. The picker is shown again after btnChooseSong, so a
     * ListView kept from the first dialog would belong to a stale window.
     */
    private static ListView songList() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /**
     * Sends only a DOWN at x=from and an UP at x=to, with y and meta state 0 and no MOVE in
     * between. Callers rely on the view moving the marker nearest to from over to the UP position.
     */
    private static void drag(View view, int from, int to) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 0, 0));
    }

    /** Saves and waits for the failure dialog (after the progress dialog) or the finish. */
    private static void save(SelectMusicActivity activity) throws Exception {
        activity.findViewById(R.id.btnSave).performClick();
        // The wait ends on either outcome, so each caller must check afterwards which one it got.
        SplashActivityTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog || activity.isFinishing());
    }

    @Test
    public void picksTrimsAndSavesSong() throws Exception {
        // Rows are {title, path}. The mp3s come from AudioCutterTest, while voice.wav is an empty
        // file that only supplies its extension.
        String[][] songs = {{"Tone", AudioCutterTest.mp3(folder.newFile("tone.mp3"), 10).getPath()},
                {"Hum", AudioCutterTest.mp3(folder.newFile("hum.mp3"), 3).getPath()},
                {"Voice", folder.newFile("voice.wav").getPath()}};
        // The query ignores the uri, projection, selection and order, and returns all three rows
        // in array order on every call.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"title", "_data"});
                for (String[] song : songs) {
                    cursor.addRow(song);
                }
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // Without this grant the activity would not get past its audio permission check to query
        // the provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        SelectMusicActivity activity = Robolectric.buildActivity(SelectMusicActivity.class).setup().get();
        assertEquals(3, songList().getCount());
        // Position 1 is "Hum", so the list keeps the cursor's row order.
        assertEquals("Hum", songList().getItemAtPosition(1));

        // Position 2 is the wav row. The expected toast is the error string, a space, then the
        // extension.
        songList().performItemClick(null, 2, 2);
        SplashActivityTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.bad_extension_error) + " wav", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnChooseSong).performClick();
        songList().performItemClick(null, 0, 0);
        // The sound file is loaded off the main thread, so the test polls until the waveform has
        // one.
        SplashActivityTest.await(() -> activity.waveformView.soundFile != null);
        WaveformView waveform = activity.waveformView;
        // 277 frames × 0.036 s ≈ 9.97 s, which fits the 10 given to mp3 when the file was made.
        assertEquals(277, waveform.soundFile.numFrames);

        // A clip of one frame is under the size floor
        drag(waveform, activity.maxPos, 1);
        save(activity);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.too_small_error), message.getText().toString());
        // A refused save writes nothing to the app's files folder and keeps the screen open.
        assertEquals(0, activity.getFilesDir().list().length);
        assertFalse(activity.isFinishing());

        // The end marker was left at pixel 1 by the earlier drag, so dragging from 1 moves it to 7
        // s. The next drag, from 0, moves the start marker to 2 s.
        drag(waveform, 1, waveform.secondsToPixels(7));
        drag(waveform, 0, waveform.secondsToPixels(2));
        save(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // 7000 − 2000 = 5000 ms.
        assertEquals(5000, MyApplication.instance.selectedSong.durationMs);
        AudioCutter clip = AudioCutter.load(MyApplication.instance.selectedSong.path, f -> true);
        // Frames times 0.036 s per frame must come within 0.1 s of the 5 s clip.
        assertEquals(5.0, clip.numFrames * 0.036, 0.1);
    }
}
