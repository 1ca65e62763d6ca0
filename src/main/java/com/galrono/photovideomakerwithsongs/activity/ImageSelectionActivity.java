package com.galrono.photovideomakerwithsongs.activity;

import android.widget.TextView;

import app.activity.BaseActivity;
import app.adapter.FolderAdapter;
import app.adapter.ImageSelectionAdapter;

import com.galrono.photovideomakerwithsongs.MyApplication;

// SKELETON (job 3)
public class ImageSelectionActivity extends BaseActivity {
    public MyApplication app;
    public boolean editMode = false;
    public TextView countText;
    public FolderAdapter imageAdapter;
    public ImageSelectionAdapter selectionAdapter;

    public void confirmSelection() {
    }
}
