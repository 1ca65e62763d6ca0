package app.audio;

import android.content.Intent;

import com.galrono.photovideomakerwithsongs.activity.ArrangeImageActivity;
import com.galrono.photovideomakerwithsongs.activity.ImageSelectionActivity;

/**
 * Mirrors ImageSelectionAdListener: h() opens ArrangeImageActivity and keeps this screen open,
 * while p() ignores errors.
 */
public class ImageSelectionAdCallback extends g.c.b.d.a.c {
    private final ImageSelectionActivity activity;

    public ImageSelectionAdCallback(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h() {
        Intent intent = new Intent(activity, ArrangeImageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void p(g.c.b.d.a.m_2 error) {

    }
}
