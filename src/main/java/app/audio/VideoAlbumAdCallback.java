/*
 * Google ad listener for the album screen that opens the activity's share intent when the
 * interstitial closes.
 */
package app.audio;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;

/**
 * onAdClosed() opens shareIntent without finishing the album screen. onAdFailedToLoad() ignores errors.
 */
public class VideoAlbumAdCallback extends AdListener {
    private final VideoAlbumActivity activity;

    public VideoAlbumAdCallback(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // shareIntent must be set before the ad closes, and the album screen stays below the share
        // target.
        activity.startActivity(activity.shareIntent);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {

    }
}
