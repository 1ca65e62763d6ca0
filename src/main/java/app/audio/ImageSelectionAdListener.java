/*
 * Audience Network interstitial listener for the image picker. Dismissing the ad opens the arrange
 * screen on top of the picker, which is not finished and stays on the back stack; the other
 * callbacks are empty.
 */
package app.audio;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.galrono.photovideomakerwithsongs.activity.ArrangeImageActivity;
import com.galrono.photovideomakerwithsongs.activity.ImageSelectionActivity;

public class ImageSelectionAdListener implements InterstitialAdListener {
    private final ImageSelectionActivity activity;

    public ImageSelectionAdListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The intent names only the target screen and carries no extras.
        Intent intent = new Intent(activity, ArrangeImageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * On error nothing happens, so the user remains on the picker.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}
