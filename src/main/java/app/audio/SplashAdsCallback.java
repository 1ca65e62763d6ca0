package app.audio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.galrono.photovideomakerwithsongs.activity.SplashActivity;
import com.galrono.photovideomakerwithsongs.model.AdsModel;

public class SplashAdsCallback implements Callback<AdsModel> {
    private final SplashActivity activity;

    public SplashAdsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AdsModel> d, Response<AdsModel> a0) {
        com.galrono.photovideomakerwithsongs.util.Constant.adsModel = a0.body();
        if (com.galrono.photovideomakerwithsongs.util.Constant.adsModel != null) {
            com.galrono.photovideomakerwithsongs.util.Constant.adsModel.isStatus();
        }
        activity.checkAppVersion();
    }

    /**
     * checkAppVersion runs on both success and failure, so the splash flow continues whether or
     * not the request succeeds.
     */
    @Override
    public void onFailure(Call<AdsModel> d, Throwable throwable) {
        activity.checkAppVersion();
    }
}
