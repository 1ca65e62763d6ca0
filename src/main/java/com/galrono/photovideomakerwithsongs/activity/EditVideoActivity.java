package com.galrono.photovideomakerwithsongs.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.service.CreateVideoService;

import app.activity.BaseActivity;
import app.audio.DialogDismissListener;
import app.audio.EditVideoAdCallback;
import app.audio.EditVideoAdListener;
import app.audio.EditVideoTask;
import app.audio.ExitConfirmListener;
import app.audio.SpeedSeekBarListener;
import app.main.core.model.SelectionHolder;
import app.view.PreviewRenderer;

/**
 * Previews the video being made (the photos in turn, seconds per photo from the seek bar) and leads
 * to adding photos, arranging them, choosing a song and making the video.
 */
public class EditVideoActivity extends BaseActivity {
    public SelectionHolder editor;
    public float speed = 2;
    public PreviewRenderer renderer;
    public Intent nextIntent;
    public MyApplication app;
    public Toolbar toolbar;
    public ImageView previewImage;
    public SeekBar speedSeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        app = MyApplication.instance;
        editor = MyApplication.selectionHolder;
        editor.setItems(app.selectedImages);
        // A new video starts at the first photo and the seek bar's default step (2 s).
        editor.speedFactor = speed;
        app.currentIndex = 0;
        new Thread(new EditVideoTask(this)).start();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        previewImage = findViewById(R.id.ivPreview);
        renderer = new PreviewRenderer(previewImage, editor);
        speedSeekBar = findViewById(R.id.sbSpeed);
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        findViewById(R.id.btnAddPhotos).setOnClickListener(v -> startActivityForResult(
                new Intent(this, ImageSelectionActivity.class).putExtra("extra_from_preview", true), 101));
        findViewById(R.id.btnArrange).setOnClickListener(v -> startActivityForResult(
                new Intent(this, ArrangeImageActivity.class).putExtra("extra_from_preview", true), 102));
        findViewById(R.id.btnSong).setOnClickListener(v -> startActivityForResult(
                new Intent(this, SelectMusicActivity.class), 103));
        findViewById(R.id.btnMakeVideo).setOnClickListener(v -> makeVideo());
        nextIntent = new Intent(this, MakeVideoActivity.class);
        loadInterstitial(new EditVideoAdCallback(this), new EditVideoAdListener(this));
    }

    /**
     * Starts making the video and opens its progress screen; when an interstitial is loaded, its
     * listener does this once the ad is closed.
     */
    public void makeVideo() {
        if (showInterstitial()) {
            return;
        }
        startService(new Intent(this, CreateVideoService.class));
        startActivity(nextIntent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New or reordered photos: the preview plays them from the first one.
        if ((requestCode == 101 || requestCode == 102) && resultCode == RESULT_OK) {
            renderer.restart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A photo removed elsewhere (RemoveClickListener) also starts the preview again.
        if (MyApplication.imagesChanged) {
            MyApplication.imagesChanged = false;
            renderer.restart();
        } else {
            renderer.show();
        }
    }

    @Override
    public void onPause() {
        renderer.stop();
        super.onPause();
    }

    /**
     * Asks before discarding the video.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.btnYes).setOnClickListener(new ExitConfirmListener(this, dialog));
        dialog.findViewById(R.id.btnNo).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
