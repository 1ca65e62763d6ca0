/*
 * Handles a tap on a thumbnail in the folder grid. If the thumbnail has no drawable, a toast is
 * shown and nothing changes. Otherwise the image is appended to the application's shared selection
 * list and its selection count is raised. The cell is then redrawn and the adapter's optional
 * callback is told.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.main.core.model.ImageItem;

public class AddImageClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final FolderAdapter.FolderViewHolder holder;
    public final int position;
    public final ImageItem item;

    public AddImageClickListener(FolderAdapter adapter, FolderAdapter.FolderViewHolder holder, ImageItem imageItem, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = imageItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A thumbnail with no drawable is taken as an image that failed to load, so it is never
        // added to the selection.
        if (this.holder.thumb.getDrawable() == null) {
            Toast.makeText(this.adapter.app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
            return;
        }
        this.adapter.app.selectedImages.add(this.item);
        // Tapping the same image again adds it again, and the count FolderAdapter shows goes up by
        // one each time.
        this.item.selectionCount++;
        this.adapter.notifyItemChanged(this.position);
        if (this.adapter.callback != null) {
            this.adapter.callback.onItemClick(view, this.item);
        }
    }
}
