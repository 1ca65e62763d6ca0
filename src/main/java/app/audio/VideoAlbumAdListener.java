package app.audio;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;

/**
 * Interstitial listener for the album screen. Dismissal opens shareIntent, and the other callbacks
 * are ignored.
 */
public class VideoAlbumAdListener implements InterstitialAdListener {
    private final VideoAlbumActivity activity;

    public VideoAlbumAdListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // This screen is not finished, so it stays beneath. shareIntent must be non-null by now.
        activity.startActivity(activity.shareIntent);
    }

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
