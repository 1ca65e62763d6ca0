/*
 * Shows the images chosen so far from app.selectedImages, each with a remove button. Unless
 * showAll is set, twenty extra positions follow the real images; these get view type 1 and are
 * kept invisible. Removal goes through RemoveImageClickListener, which edits the shared list and
 * refreshes this adapter. In the activity's edit mode, remove buttons are hidden once three or
 * fewer images remain.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.activity.ImageSelectionActivity;

import app.main.core.model.ImageItem;

import java.util.ArrayList;

public class ImageSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ImageSelectionActivity activity;
    public MyApplication app;
    public ItemClickCallback<Object> callback;
    public RequestManager glide;
    public LayoutInflater inflater;
    public boolean showAll = false;

    public ImageSelectionAdapter(ImageSelectionActivity activity) {
        this.activity = activity;
        this.app = MyApplication.instance;
        this.inflater = LayoutInflater.from(activity);
        this.glide = Glide.with(activity);
    }

    public int getItemCount() {
        int count = this.app.selectedImages.size();
        // Unless showAll is set, 20 invisible placeholder slots follow the selected images
        return showAll ? count : count + 20;
    }

    /**
     * Type 0 is a real image and type 1 is a placeholder. With 5 selected and showAll false,
     * positions 0 to 4 are type 0 and positions 5 to 24 are type 1.
     */
    public int getItemViewType(int position) {
        if (showAll || position < app.selectedImages.size()) {
            return 0;
        }
        return 1;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = this.inflater.inflate(R.layout.item_image_selection, parent, false);
        ImageSelectionViewHolder imageSelectionViewHolder = new ImageSelectionViewHolder(v);
        if (getItemViewType(viewType) == 1) {
            v.setVisibility(View.INVISIBLE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
        return imageSelectionViewHolder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ImageSelectionViewHolder imageHolder = (ImageSelectionViewHolder) holder;
        // Placeholders are only hidden: they load no image and get no remove listener.
        if (getItemViewType(position) == 1) {
            imageHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // Visibility is set both ways because RecyclerView reuses holders, and a holder last used
        // for a placeholder would otherwise stay invisible.
        imageHolder.itemView.setVisibility(View.VISIBLE);
        ArrayList<ImageItem> images = this.app.selectedImages;
        ImageItem item;
        // A position beyond the list gets a blank ImageItem instead of an index error.
        if (images.size() <= position) {
            item = new ImageItem();
        } else {
            item = images.get(position);
        }
        this.glide.load(item.path).into(imageHolder.thumb);
        // In edit mode, 3 images show no remove buttons while 4 show them on every cell.
        if (needsMoreImages()) {
            imageHolder.removeButton.setVisibility(View.GONE);
        } else {
            imageHolder.removeButton.setVisibility(View.VISIBLE);
        }
        imageHolder.removeButton.setOnClickListener(new RemoveImageClickListener(this, item, position));

    }

    /**
     * This is true only in the activity's edit mode with at most three selected images.
     * RemoveImageClickListener also checks it after a removal to show its warning.
     */
    public final boolean needsMoreImages() {
        return this.app.selectedImages.size() <= 3 && this.activity.editMode;
    }

    public class ImageSelectionViewHolder extends RecyclerView.ViewHolder {
        public View clickableView;
        public View itemView;
        public ImageView removeButton;
        public ImageView thumb;

        public ImageSelectionViewHolder(View iv) {
            super(iv);
            this.itemView = iv;
            this.thumb = iv.findViewById(R.id.ivThumb);
            this.removeButton = iv.findViewById(R.id.ivRemove);
            this.clickableView = iv.findViewById(R.id.clickableView);
        }
    }
}
