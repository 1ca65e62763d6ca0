/*
 * Removes an image from the shared selection when its remove button is tapped in
 * ImageSelectionAdapter. In edit mode, app.currentIndex is first clamped to at most one before the
 * removed position. The adapter's optional callback then gets the removed item, and a toast warns
 * when edit mode is left with three or fewer images. Finally, the whole list is rebound.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.main.core.model.ImageItem;

public class RemoveImageClickListener implements View.OnClickListener {
    public final ImageSelectionAdapter adapter;
    public final int position;
    public final ImageItem item;

    public RemoveImageClickListener(ImageSelectionAdapter adapter, ImageItem imageItem, int position) {
        this.adapter = adapter;
        this.item = imageItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.app.selectedImages.indexOf(this.item);
        if (adapter.activity.editMode) {
            // With currentIndex 5 and position 2 this gives min(5, 1) = 1; a removal at position 0
            // gives 0.
            adapter.app.currentIndex = Math.min(adapter.app.currentIndex, Math.max(0, position - 1));
        }
        // Removal uses the position captured at bind time rather than the item, so it relies on
        // the list being unchanged since that bind.
        adapter.app.removeSelectedImage(this.position);

        if (adapter.callback != null) {
            adapter.callback.onItemClick(view, this.item);
        }
        if (adapter.needsMoreImages()) {
            Toast.makeText(adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        adapter.notifyDataSetChanged();
    }
}
