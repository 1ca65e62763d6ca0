/*
 * Makes a tapped folder the application's selected folder and tells the adapter's optional
 * callback, passing the folder's first image. It then rebinds every row so that the checkbox marks
 * only the new folder.
 */
package app.adapter;

import android.view.View;

import app.main.core.model.ImageItem;

public class FolderClickListener implements View.OnClickListener {
    public final FolderListAdapter adapter;
    public final String folder;
    public final ImageItem item;

    public FolderClickListener(FolderListAdapter adapter, String folder, ImageItem item) {
        this.adapter = adapter;
        this.folder = folder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.app.selectedFolder = folder;
        if (adapter.callback != null) {
            adapter.callback.onItemClick(view, item);
        }
        adapter.notifyDataSetChanged();
    }
}
