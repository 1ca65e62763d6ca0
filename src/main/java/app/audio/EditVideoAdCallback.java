/*
 * Google ad listener for the edit screen that waits for the interstitial to close, then starts the
 * video-building service and moves on to the screen held in the activity's nextIntent.
 */
package app.audio;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.galrono.photovideomakerwithsongs.activity.EditVideoActivity;
import com.galrono.photovideomakerwithsongs.service.CreateVideoService;

/**
 * Same hand-off as EditVideoAdListener. onAdClosed() starts CreateVideoService, opens nextIntent and
 * finishes, while onAdFailedToLoad() ignores errors.
 */
public class EditVideoAdCallback extends AdListener {
    private final EditVideoActivity activity;

    public EditVideoAdCallback(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The service starts before this activity finishes, so building can carry on after the
        // screen is gone; nextIntent must be non-null by the time the ad closes.
        Intent service = new Intent(activity, CreateVideoService.class);
        activity.startService(service);

        activity.startActivity(activity.nextIntent);
        activity.finish();
    }

    /**
     * A failed load leads nowhere, so the user stays on the edit screen.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error) {

    }
}
