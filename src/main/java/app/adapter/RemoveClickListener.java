/*
 * Removes one image from the application's selection at the bound position. It first clamps
 * app.currentIndex, then marks the images as changed through MyApplication.imagesChanged, and
 * finally redraws the whole list.
 */
package app.adapter;

import android.view.View;

import com.galrono.photovideomakerwithsongs.MyApplication;

import app.main.core.model.ImageItem;

public class RemoveClickListener implements View.OnClickListener {
    public final SelectedImageAdapter adapter;
    public final int position;
    public final ImageItem item;

    public RemoveClickListener(SelectedImageAdapter adapter, int position, ImageItem imageItem) {
        this.adapter = adapter;
        this.position = position;
        this.item = imageItem;
    }

    @Override
    public void onClick(View view) {
        // The current index is held to at most one before the removed position, never below 0.
        // With currentIndex 7 and position 4 it becomes min(7, 3) = 3, while a currentIndex of 2
        // stays 2.
        adapter.app.currentIndex = Math.min(adapter.app.currentIndex, Math.max(0, position - 1));
        MyApplication.imagesChanged = true;
        adapter.app.removeSelectedImage(position);
        adapter.notifyDataSetChanged();
    }
}
