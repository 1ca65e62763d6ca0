/*
 * Click listener that hands the click to the picker's confirmSelection(), so whatever that method
 * does runs when the bound view is tapped.
 */
package app.audio;

import android.view.View;

import com.galrono.photovideomakerwithsongs.activity.ImageSelectionActivity;

public class ImageSelectionClickListener implements View.OnClickListener {
    private final ImageSelectionActivity activity;

    public ImageSelectionClickListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmSelection();
    }
}
