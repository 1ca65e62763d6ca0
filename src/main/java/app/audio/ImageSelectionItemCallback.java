package app.audio;

import android.view.View;

import com.galrono.photovideomakerwithsongs.activity.ImageSelectionActivity;

import app.adapter.ItemClickCallback;

/**
 * On any item click, calls notifyDataSetChanged() on the selection adapter. The view and item are not used.
 */
public class ImageSelectionItemCallback implements ItemClickCallback<Object> {
    private final ImageSelectionActivity activity;

    public ImageSelectionItemCallback(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object o) {
        activity.selectionAdapter.notifyDataSetChanged();
    }
}
