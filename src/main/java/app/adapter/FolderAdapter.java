/*
 * Shows the images of the currently selected folder in a grid, reading them on each call from the
 * application singleton through getImagesByFolder(selectedFolder). Changing selectedFolder and
 * then notifying the adapter therefore switches folders. Each cell loads its thumbnail with Glide
 * and overlays the item's selection count on a dimmed background when it is non-zero. Each cell
 * also gets an AddImageClickListener that adds the image to the shared selection.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;

import app.main.core.model.ImageItem;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MyApplication app = MyApplication.instance;
    public ItemClickCallback<Object> callback;
    public RequestManager glide;
    public LayoutInflater inflater;

    public FolderAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.glide = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        // The count is not cached: it follows whatever selectedFolder is when RecyclerView asks.
        return app.getImagesByFolder(app.selectedFolder).size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.items_by_folder, parent, false);
        return new FolderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FolderViewHolder folderHolder = (FolderViewHolder) holder;
        // The cast expects the folder's list to hold ImageItem objects, and position indexes the
        // same list that getItemCount measured.
        ImageItem item = (ImageItem) app.getImagesByFolder(app.selectedFolder).get(position);
        folderHolder.countText.setSelected(true);
        int count = item.selectionCount;

        // A count of zero shows empty text, while a count of 2 shows "2".
        String countStr = count == 0 ? "" : String.valueOf(count);
        folderHolder.countText.setText(countStr);
        this.glide.load(item.path).into(folderHolder.thumb);
        // The semi-transparent black backdrop appears only on images picked at least once, so
        // unpicked cells show the plain thumbnail.
        int color = item.selectionCount == 0 ? Color.TRANSPARENT : Color.parseColor("#50000000");
        folderHolder.countText.setBackgroundColor(color);
        // The listener captures this bind's position, and notifyItemChanged later uses it to
        // rebind just this cell.
        folderHolder.clickableView.setOnClickListener(new AddImageClickListener(this, folderHolder, item, position));
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public View clickableView;
        public TextView countText;
        public ImageView thumb;

        public FolderViewHolder(View iv) {
            super(iv);
            this.thumb = iv.findViewById(R.id.imageView1);
            this.countText = iv.findViewById(R.id.textView1);
            this.clickableView = iv.findViewById(R.id.clickableView);
        }
    }
}
