/*
 * Interstitial listener for the image editor that finishes that activity once the ad is dismissed;
 * every other callback is left empty.
 */
package app.audio;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.galrono.photovideomakerwithsongs.activity.ImageEditorActivity;

public class ImageEditorAdListener implements InterstitialAdListener {
    private final ImageEditorActivity activity;

    public ImageEditorAdListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.finish();
    }

    /**
     * Errors are ignored, so if the ad fails the editor stays open and this listener does not
     * finish it.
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
