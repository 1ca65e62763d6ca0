/*
 * Lists every image in app.selectedImages with an edit button and a remove button. Edit opens
 * ImageEditorActivity through EditClickListener. Remove goes through RemoveClickListener, which
 * updates the shared list and calls notifyDataSetChanged on this adapter. Remove buttons are
 * hidden while two or fewer images remain, so removal from this list stops at two images.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;

import app.main.core.model.ImageItem;

public class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This adapter keeps no list of its own, so its count and items follow selectedImages on each
     * call.
     */
    public MyApplication app = MyApplication.instance;
    /**
     * This must be an activity, because EditClickListener calls startActivityForResult on it with
     * request code 100.
     */
    public Activity activity;
    public RequestManager glide;
    public LayoutInflater inflater;

    public SelectedImageAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.glide = Glide.with(activity);
        this.activity = activity;
    }

    public int getItemCount() {
        return app.selectedImages.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_image_selected, parent, false);
        SelectedViewHolder holder = new SelectedViewHolder(v);
        v.setVisibility(View.VISIBLE);
        return holder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ((SelectedViewHolder) holder).itemView.setVisibility(View.VISIBLE);
        // Both the thumbnail here and the path EditClickListener sends are read through getItem.
        ImageItem item = getItem(position);
        glide.load(item.path).into(((SelectedViewHolder) holder).thumb);
        // Keep at least two images: hide the remove button otherwise
        if (getItemCount() <= 2) {
            ((SelectedViewHolder) holder).removeButton.setVisibility(View.GONE);
        } else {
            ((SelectedViewHolder) holder).removeButton.setVisibility(View.VISIBLE);
        }
        ((SelectedViewHolder) holder).removeButton.setOnClickListener(new RemoveClickListener(this, position, item));
        ((SelectedViewHolder) holder).editButton.setOnClickListener(new EditClickListener(this, position));
    }

    /**
     * A position at or beyond the list size, for example 5 in a list of 5, yields a new empty
     * ImageItem instead of throwing.
     */
    public final ImageItem getItem(int position) {
        if (app.selectedImages.size() <= position) {
            return new ImageItem();
        }
        return app.selectedImages.get(position);
    }


    public class SelectedViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View clickableView;
        public ImageView editButton;
        public ImageView removeButton;
        public ImageView thumb;

        public SelectedViewHolder(View iv) {
            super(iv);
            this.itemView = iv;
            this.thumb = iv.findViewById(R.id.ivThumb);
            this.removeButton = iv.findViewById(R.id.ivRemove);
            this.clickableView = iv.findViewById(R.id.clickableView);
            this.editButton = iv.findViewById(R.id.ivEdit);
        }
    }
}
