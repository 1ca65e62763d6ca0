/*
 * Lets the user pick a device song, load it behind a progress dialog, mark a range on its
 * waveform, preview that range and save it. chooseSong leads to loadSong, which hands this
 * activity to SoundFileLoadThread and the progress and cancel listeners. Touch, play and save do
 * nothing while soundFile is null, so they only act once a song has been loaded. The markers are
 * waveform pixels that updateDisplay, startPlayback and saveSong turn into milliseconds through
 * the waveform view.
 */
package com.galrono.photovideomakerwithsongs.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.activity.BaseActivity;
import app.audio.AudioSaveTask;
import app.audio.PlaybackCompletionListener;
import app.audio.SaveCancelListener;
import app.audio.SaveProgressListener;
import app.audio.SelectMusicCancelListener;
import app.audio.SoundFileLoadThread;
import app.main.core.media.sound.AudioCutter;
import app.main.core.model.SelectedSong;
import app.util.MediaUtils;

import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.view.WaveformView;

/**
 * Picks a song on the device, shows its waveform with start and end markers (a touch moves the
 * nearer one), plays the part between them and saves it as the selected song.
 */
@SuppressWarnings("deprecation")
public class SelectMusicActivity extends BaseActivity {
    /**
     * READ_MEDIA_AUDIO from Android 13 (TIRAMISU) on, READ_EXTERNAL_STORAGE before; chooseSong
     * checks and requests this same value.
     */
    private static final String AUDIO_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Null until a song is loaded; onWaveformTouch, the play button and saveSong all skip their
     * work while it is null.
     */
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
    /**
     * Marker positions are waveform pixels, not milliseconds; onWaveformTouch keeps startMarker <=
     * endMarker.
     */
    public int startMarker;
    public int endMarker;
    public boolean hasChanges;
    public int startOffset;
    public int endOffset;
    /**
     * Added to a touch's x so a view coordinate becomes a waveform pixel, and passed on to the
     * waveform in updateDisplay.
     */
    public int scrollPos;
    public int initialPos;
    public int maxScale;
    public boolean autoPlay;
    public CharSequence title;
    public TextView titleText;
    public TextView rangeText;
    public Button playButton;
    public MediaPlayer player;
    // Whether the touch going on moves the start marker (else the end marker)
    public boolean movingStart;

    /**
     * One shared instance, so the removeCallbacks call in stopPlayback can cancel a stop that is
     * still pending.
     */
    private final Runnable stopPlaybackRunnable = new Runnable() {
        public void run() {
            stopPlayback();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music);
        // Created on the main thread, so stopPlaybackRunnable runs there.
        handler = new Handler();
        density = getResources().getDisplayMetrics().density;
        titleText = findViewById(R.id.txtSongTitle);
        rangeText = findViewById(R.id.txtRange);
        waveformView = findViewById(R.id.waveform);
        playButton = findViewById(R.id.btnPlay);
        waveformView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return onWaveformTouch(event);
            }
        });
        findViewById(R.id.btnChooseSong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseSong();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A live player means a preview is running, so the same button stops it.
                if (player != null) {
                    stopPlayback();
                } else if (soundFile != null) {
                    startPlayback(startMarker);
                }
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSong();
            }
        });
        // Opens the picker at once; without permission it only requests it, and
        // onRequestPermissionsResult reopens the picker.
        chooseSong();
    }

    /**
     * Lists the device's songs once reading them is allowed.
     */
    public void chooseSong() {
        if (ContextCompat.checkSelfPermission(this, AUDIO_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult reacts to any request code, so this 1 is never compared.
            ActivityCompat.requestPermissions(this, new String[]{AUDIO_PERMISSION}, 1);
            return;
        }
        final ArrayList<String> titles = new ArrayList<>();
        final ArrayList<String> paths = new ArrayList<>();
        // Only rows with a non-zero IS_MUSIC, sorted by title; column 0 is the title and column 1
        // the file path, kept in parallel lists so index which picks a matching pair.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // A null cursor leaves both lists empty, and the dialog then offers only cancel.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
                paths.add(cursor.getString(1));
            }
            cursor.close();
        }
        // Not cancelable, so the dialog only closes through an item or the cancel button.
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_song)
                .setItems(titles.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        title = titles.get(which);
                        inputFile = new File(paths.get(which));
                        loadSong();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new SelectMusicCancelListener(this))
                .setCancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults counts as a denial and closes the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseSong();
        } else {
            finish();
        }
    }

    /**
     * Reads inputFile on SoundFileLoadThread behind a progress dialog that cancels the load.
     */
    public void loadSong() {
        // Stops any preview of the previous song before the title and file change.
        stopPlayback();
        titleText.setText(title);
        // Reset before the thread starts, because the thread and listeners created below are given
        // this activity.
        keepSaving = true;
        lastProgressUpdate = 0;
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.loading);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new SaveCancelListener(this));
        progressDialog.show();
        new SoundFileLoadThread(this, new SaveProgressListener(this)).start();
    }

    /**
     * A touch moves the marker nearer to where it went down to where the finger is.
     */
    public boolean onWaveformTouch(MotionEvent event) {
        if (soundFile == null) {
            return false;
        }
        // Example: scrollPos 200 and a touch at x 50 give 250; with maxPos 240 it becomes 240.
        int x = Math.max(0, Math.min(maxPos, scrollPos + (int) event.getX()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Chosen only on ACTION_DOWN, so later moves keep dragging the same marker. Left of
            // the start marker always picks start; otherwise the nearer marker wins and a tie goes
            // to end. With start 100 and end 300, x 180 picks start (80 < 120), but x 200 picks
            // end (100 is not < 100).
            movingStart = x < startMarker || Math.abs(x - startMarker) < Math.abs(x - endMarker);
        }
        if (movingStart) {
            // Dragging the start marker past the end marker stops it at the end marker.
            startMarker = Math.min(x, endMarker);
        } else {
            endMarker = Math.max(x, startMarker);
        }
        hasChanges = true;
        updateDisplay();
        return true;
    }

    public void updateDisplay() {
        // -1 (a song just loaded) selects the whole song
        if (startMarker < 0) {
            startMarker = initialPos;
        }
        if (endMarker < 0) {
            endMarker = maxPos;
        }
        // Redraws the markers at the current scroll, then shows both markers as times.
        waveformView.setParameters(startMarker, endMarker, scrollPos);
        rangeText.setText(MediaUtils.formatTime(waveformView.pixelsToMillisecs(startMarker)) + " - "
                + MediaUtils.formatTime(waveformView.pixelsToMillisecs(endMarker)));
    }

    /**
     * Plays from startPosition (pixels) and stops at the end marker.
     */
    public void startPlayback(int startPosition) {
        // Releases any earlier player and pending stop, so only one player exists at a time.
        stopPlayback();
        try {
            player = new MediaPlayer();
            player.setDataSource(inputFile.getAbsolutePath());
            player.setOnCompletionListener(new PlaybackCompletionListener());
            // prepare blocks until the file is ready, so the seek below can run right away.
            player.prepare();
            int startMs = waveformView.pixelsToMillisecs(startPosition);
            player.seekTo(startMs);
            player.start();
            // Stops after the selected span: a start at 2000 ms and an end marker at 5000 ms give
            // a delay of 3000 ms.
            handler.postDelayed(stopPlaybackRunnable, waveformView.pixelsToMillisecs(endMarker) - startMs);
            playButton.setText(R.string.stop);
        } catch (IOException e) {
            Log.e("SelectMusic", "Cannot play " + inputFile, e);
            // Releases the half-built player and sets the button back to play.
            stopPlayback();
        }
    }

    public void stopPlayback() {
        // Removed first, so an earlier scheduled stop cannot fire against a later preview.
        handler.removeCallbacks(stopPlaybackRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
        playButton.setText(R.string.play);
    }

    /**
     * Writes the part between the markers into the app's files with AudioSaveTask.
     */
    public void saveSong() {
        if (soundFile == null) {
            return;
        }
        stopPlayback();
        int startMs = waveformView.pixelsToMillisecs(startMarker);
        int endMs = waveformView.pixelsToMillisecs(endMarker);
        // Seconds rounded to the nearest whole: 4400 ms gives 4.9, cast to 4; 4500 ms gives 5.0,
        // cast to 5.
        int duration = (int) ((endMs - startMs) / 1000.0 + 0.5);
        // Named after the current time, so each save makes a new file in the app's internal files
        // directory.
        String outPath = new File(getFilesDir(), "song_" + System.currentTimeMillis() + ".mp3").getAbsolutePath();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.saving);
        // Not cancelable, so a save cannot be interrupted from the dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new AudioSaveTask(this, outPath, startMs, endMs, title, duration).start();
    }

    @Override
    public void onDestroy() {
        // Releases the player and any pending stop before the activity goes away.
        stopPlayback();
        super.onDestroy();
    }
}
