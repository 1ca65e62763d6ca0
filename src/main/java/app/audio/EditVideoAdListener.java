/*
 * Audience Network interstitial listener for the edit screen. Only dismissal does anything: it
 * starts the video-building service, opens the activity's nextIntent and finishes the edit screen.
 */
package app.audio;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.galrono.photovideomakerwithsongs.activity.EditVideoActivity;
import com.galrono.photovideomakerwithsongs.service.CreateVideoService;

public class EditVideoAdListener implements InterstitialAdListener {
    private final EditVideoActivity activity;

    public EditVideoAdListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The service starts first so the build is under way before this activity closes;
        // nextIntent must be non-null by the time the ad is dismissed.
        Intent service = new Intent(activity, CreateVideoService.class);
        activity.startService(service);

        activity.startActivity(activity.nextIntent);
        activity.finish();
    }

    /**
     * On an error nothing moves onward, so the user stays on this screen.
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
