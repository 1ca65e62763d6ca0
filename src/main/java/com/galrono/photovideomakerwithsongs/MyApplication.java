package com.galrono.photovideomakerwithsongs;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.callback.ActivityHolder;
import app.main.core.model.ImageItem;
import app.main.core.model.SelectedSong;
import app.main.core.model.SelectionHolder;
import app.util.MediaUtils;

/**
 * The device's photos by folder, the selection and the video being made, shared by the screens.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static SelectionHolder selectionHolder = new SelectionHolder();
    public static boolean imagesChanged = false;
    public static boolean exitFlag = false;
    // Class names of the app's services that are running (see isServiceRunning).
    public static final HashSet<String> runningServices = new HashSet<>();

    /**
     * The photos of each folder, keyed by the folder's id.
     */
    public HashMap<String, ArrayList<ImageItem>> folders = new HashMap<>();
    public String selectedFolder;
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public int currentIndex = 0;
    public boolean isArranging = false;
    public ActivityHolder activityHolder;
    public SelectedSong selectedSong;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MediaUtils.videoDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES + "/PhotoVideoMaker");
    }

    /**
     * Reads the device's photos from MediaStore and groups them by folder, newest first.
     */
    public void loadImages() {
        folders.clear();
        // Photos already selected keep one item each, counted anew, so the grid shows and changes
        // the same counts as the strip.
        HashMap<String, ImageItem> selected = new HashMap<>();
        for (int i = 0; i < selectedImages.size(); i++) {
            ImageItem item = selected.get(selectedImages.get(i).path);
            if (item == null) {
                item = selectedImages.get(i);
                item.selectionCount = 0;
                selected.put(item.path, item);
            }
            item.selectionCount++;
            selectedImages.set(i, item);
        }
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = selected.get(cursor.getString(0));
                if (item == null) {
                    item = new ImageItem();
                    item.path = cursor.getString(0);
                }
                item.folderName = cursor.getString(2);
                String key = cursor.getString(1);
                if (!folders.containsKey(key)) {
                    folders.put(key, new ArrayList<>());
                }
                folders.get(key).add(item);
            }
        } finally {
            cursor.close();
        }
    }

    public ArrayList<ImageItem> getImagesByFolder(String key) {
        ArrayList<ImageItem> images = folders.get(key);
        return images == null ? new ArrayList<>() : images;
    }

    public void removeSelectedImage(int position) {
        ImageItem item = selectedImages.remove(position);
        item.selectionCount--;
    }

    public void setSelectedSong(SelectedSong song) {
        this.selectedSong = song;
    }

    /**
     * Whether the service is between its onCreate and onDestroy. The services keep this list
     * themselves: ActivityManager.getRunningServices is only a debugging aid since Android 8, and
     * Robolectric never fills it.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        return runningServices.contains(serviceClass.getName());
    }
}
