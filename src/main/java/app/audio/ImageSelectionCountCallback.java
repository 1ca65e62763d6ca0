package app.audio;

import android.view.View;

import com.galrono.photovideomakerwithsongs.activity.ImageSelectionActivity;

import app.adapter.ItemClickCallback;

/**
 * Shows the selected count, then calls notifyDataSetChanged() on the image adapter. The clicked item itself is
 * not used.
 */
public class ImageSelectionCountCallback implements ItemClickCallback<Object> {
    private final ImageSelectionActivity activity;

    public ImageSelectionCountCallback(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object o) {
        activity.countText.setText(String.valueOf(activity.app.selectedImages.size()));
        activity.imageAdapter.notifyDataSetChanged();
    }
}
