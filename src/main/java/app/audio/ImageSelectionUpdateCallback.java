/*
 * Item-click callback on the picker that puts the number of selected images into countText and
 * refreshes the selection list.
 */
package app.audio;

import android.view.View;

import com.galrono.photovideomakerwithsongs.activity.ImageSelectionActivity;

import app.adapter.ItemClickCallback;

/**
 * Same as ImageSelectionCountCallback, except it calls notifyDataSetChanged() on the selection adapter instead.
 */
public class ImageSelectionUpdateCallback implements ItemClickCallback<Object> {
    private final ImageSelectionActivity activity;

    public ImageSelectionUpdateCallback(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object o) {
        // The count is read from the app-wide selectedImages list at click time, so with 3 images
        // selected the text reads "3".
        activity.countText.setText(String.valueOf(activity.app.selectedImages.size()));
        activity.selectionAdapter.notifyDataSetChanged();
    }
}
