/*
 * Retrofit callback on the splash screen that stores the ad settings body globally, which may be
 * null, and then continues to the version check.
 */
package app.audio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.galrono.photovideomakerwithsongs.activity.SplashActivity;
import com.galrono.photovideomakerwithsongs.model.AdsModel;
import com.galrono.photovideomakerwithsongs.util.Constant;

public class SplashAdsCallback implements Callback<AdsModel> {
    private final SplashActivity activity;

    public SplashAdsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        Constant.adsModel = response.body();
        activity.checkAppVersion();
    }

    @Override
    public void onFailure(Call<AdsModel> call, Throwable throwable) {
        // Failure also calls checkAppVersion, so startup goes on without ad settings, and
        // Constant.adsModel keeps whatever value it had before.
        activity.checkAppVersion();
    }
}
