package com.galrono.photovideomakerwithsongs.activity;

import android.content.Intent;

import app.activity.BaseActivity;
import app.main.core.model.SelectionHolder;
import app.view.PreviewRenderer;

// SKELETON (job 6)
public class EditVideoActivity extends BaseActivity {
    public SelectionHolder editor;
    public float speed = 2;
    public PreviewRenderer renderer;
    public Intent nextIntent;
}
