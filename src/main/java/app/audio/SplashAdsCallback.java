package app.audio;

import com.galrono.photovideomakerwithsongs.activity.SplashActivity;
import com.galrono.photovideomakerwithsongs.model.AdsModel;

public class SplashAdsCallback implements n.f_2<AdsModel> {
    private final SplashActivity activity;

    public SplashAdsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(n.d<AdsModel> d, n.a0<AdsModel> a0) {
        com.galrono.photovideomakerwithsongs.util.Constant.adsModel = a0.b;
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
    public void b(n.d<AdsModel> d, Throwable throwable) {
        activity.checkAppVersion();
    }
}
