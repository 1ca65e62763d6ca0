/*
 * Opens the image editor for one selected image, passing its path under "editImage" and its list
 * position under "position". The editor is started for a result with request code 100 from the
 * adapter's activity, which receives that result.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.galrono.photovideomakerwithsongs.activity.ImageEditorActivity;

public class EditClickListener implements View.OnClickListener {
    public final SelectedImageAdapter adapter;
    public final int position;

    public EditClickListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ImageEditorActivity.class);
        intent.putExtra("editImage", adapter.getItem(position).path);
        intent.putExtra("position", position);
        adapter.activity.startActivityForResult(new Intent(intent), 100);
    }
}
