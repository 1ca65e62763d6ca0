package com.galrono.photovideomakerwithsongs.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;
import app.adapter.FolderAdapter;
import app.adapter.FolderListAdapter;
import app.adapter.ImageSelectionAdapter;
import app.audio.ImageSelectionAdCallback;
import app.audio.ImageSelectionAdListener;
import app.audio.ImageSelectionClickListener;
import app.audio.ImageSelectionCountCallback;
import app.audio.ImageSelectionUpdateCallback;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;

/**
 * Picks photos: the device's folders, the chosen folder's photos with their selection counts, and
 * the strip of selected photos. Done opens the arrange screen, or returns to the editor in edit mode.
 */
public class ImageSelectionActivity extends BaseActivity {
    public MyApplication app;
    public boolean editMode = false;
    public TextView countText;
    public FolderAdapter imageAdapter;
    public ImageSelectionAdapter selectionAdapter;
    public FolderListAdapter folderAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        app = MyApplication.instance;
        // Opened from the editor to add photos; only the presence of the extra matters.
        editMode = getIntent().hasExtra("extra_from_preview");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        countText = findViewById(R.id.tvImageCount);
        findViewById(R.id.btnDone).setOnClickListener(new ImageSelectionClickListener(this));
        loadInterstitial(new ImageSelectionAdCallback(this), new ImageSelectionAdListener(this));
        // The MediaStore query needs the permission to read the device's photos.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            showImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without the photos there is nothing to pick.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showImages();
        } else {
            finish();
        }
    }

    /**
     * Loads the device's photos and joins the three lists: a folder tap shows its photos, a photo
     * tap adds it to the strip, a remove in the strip lowers the counts.
     */
    public void showImages() {
        app.loadImages();
        folderAdapter = new FolderListAdapter(this);
        folderAdapter.callback = new ImageSelectionCountCallback(this);
        imageAdapter = new FolderAdapter(this);
        imageAdapter.callback = new ImageSelectionUpdateCallback(this);
        selectionAdapter = new ImageSelectionAdapter(this);
        selectionAdapter.callback = new ImageSelectionCountCallback(this);
        RecyclerView folderList = findViewById(R.id.rvFolder);
        folderList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        folderList.setAdapter(folderAdapter);
        RecyclerView imageGrid = findViewById(R.id.rvImageByFolder);
        imageGrid.setLayoutManager(new GridLayoutManager(this, 3));
        imageGrid.setAdapter(imageAdapter);
        RecyclerView selectionStrip = findViewById(R.id.rvSelectedImage);
        selectionStrip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectionStrip.setAdapter(selectionAdapter);
        countText.setText(String.valueOf(app.selectedImages.size()));
    }

    public void confirmSelection() {
        if (app.selectedImages.isEmpty()) {
            Toast.makeText(this, R.string.select_photos_first, Toast.LENGTH_SHORT).show();
            return;
        }
        if (editMode) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // A loaded interstitial goes first; its listener opens the arrange screen when it closes.
        if (!showInterstitial()) {
            startActivity(new Intent(this, ArrangeImageActivity.class));
        }
    }

    /**
     * Empties the selection; each removal lowers that photo's count.
     */
    public void clearSelection() {
        while (!app.selectedImages.isEmpty()) {
            app.removeSelectedImage(0);
        }
        countText.setText(String.valueOf(app.selectedImages.size()));
        imageAdapter.notifyDataSetChanged();
        selectionAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.menu_done) {
            confirmSelection();
        } else if (itemId == R.id.menu_clear) {
            clearSelection();
        }
        return super.onOptionsItemSelected(item);
    }
}
