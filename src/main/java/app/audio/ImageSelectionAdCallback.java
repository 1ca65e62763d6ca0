/*
 * Google ad listener for the image picker that goes on to the arrange screen once the interstitial
 * closes.
 */
package app.audio;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.galrono.photovideomakerwithsongs.activity.ArrangeImageActivity;
import com.galrono.photovideomakerwithsongs.activity.ImageSelectionActivity;

/**
 * Mirrors ImageSelectionAdListener: onAdClosed() opens ArrangeImageActivity and keeps this screen open,
 * while onAdFailedToLoad() ignores errors.
 */
public class ImageSelectionAdCallback extends AdListener {
    private final ImageSelectionActivity activity;

    public ImageSelectionAdCallback(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // No extras are added, so the chosen images are not passed through this intent.
        Intent intent = new Intent(activity, ArrangeImageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A failed load leads nowhere, so the user stays on the picker.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error) {

    }
}
