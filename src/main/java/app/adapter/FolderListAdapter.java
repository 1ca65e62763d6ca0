/*
 * Lists the image folders known to the application singleton, one row per key of app.folders,
 * using each folder's first image as thumbnail and its display name as label. The constructor
 * sorts the keys by display name, ignoring case, and makes the first one the selected folder, so
 * the image grid has a folder before any tap. A checkbox marks the row whose key equals
 * app.selectedFolder. FolderClickListener changes that selection and rebinds the list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;

import app.main.core.model.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MyApplication app = MyApplication.instance;
    public ItemClickCallback<Object> callback;
    public ArrayList<String> folderNames;
    public RequestManager glide;
    public LayoutInflater inflater;

    public FolderListAdapter(Context context) {
        // The key list is copied once here, so folders added to app.folders later appear only in a
        // newly built adapter.
        this.folderNames = new ArrayList<>(this.app.folders.keySet());
        this.glide = Glide.with(context);
        // Because case is ignored, folders whose first images are named "camera" and "Birds" sort
        // as Birds then camera. The comparator reads get(0), so each folder must hold at least one
        // image.
        Collections.sort(this.folderNames, new Comparator<String>() {
            public int compare(String o1, String o2) {
                // The keys are folder ids: the folders' display names are compared.
                o1 = app.getImagesByFolder(o1).get(0).folderName;
                o2 = app.getImagesByFolder(o2).get(0).folderName;
                return o1.compareToIgnoreCase(o2);
            }
        });
        ArrayList<String> arrayList = this.folderNames;
        // With no folders, the selected folder is left as it was.
        if (arrayList.size() > 0) {
            this.app.selectedFolder = arrayList.get(0);
        }
        this.inflater = LayoutInflater.from(context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderListViewHolder(this.inflater.inflate(R.layout.items_image, parent, false));
    }

    public int getItemCount() {
        return this.folderNames.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderListViewHolder folderHolder = (FolderListViewHolder) holder;
        String folderName = this.folderNames.get(position);
        // The folder's first image supplies both the label and the thumbnail.
        ImageItem item = (ImageItem) this.app.getImagesByFolder(folderName).get(0);
        folderHolder.nameText.setSelected(true);
        folderHolder.nameText.setText(item.folderName);
        this.glide.load(item.path).into(folderHolder.thumb);
        // Only the row whose key equals selectedFolder is checked, and every rebind recomputes
        // this.
        folderHolder.checkBox.setChecked(folderName.equals(this.app.selectedFolder));
        folderHolder.clickableView.setOnClickListener(new FolderClickListener(this, folderName, item));
    }

    public class FolderListViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View clickableView;
        public CheckBox checkBox;
        public TextView nameText;
        public ImageView thumb;

        public FolderListViewHolder(View iv) {
            super(iv);
            this.itemView = iv;
            this.checkBox = iv.findViewById(R.id.cbSelect);
            this.thumb = iv.findViewById(R.id.imageView1);
            this.nameText = iv.findViewById(R.id.textView1);
            this.clickableView = iv.findViewById(R.id.clickableView);
        }
    }
}
