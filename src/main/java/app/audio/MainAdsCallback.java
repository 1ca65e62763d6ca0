package app.audio;

import com.galrono.photovideomakerwithsongs.activity.MainActivity;
import com.galrono.photovideomakerwithsongs.model.AdsModel;
import com.galrono.photovideomakerwithsongs.util.Constant;

/**
 * Stores a0.b as the global ads model. Ads show only when it is non-null and isStatus() is true;
 * failures are just printed.
 */
public class MainAdsCallback implements n.f_2<AdsModel> {
    private final MainActivity activity;

    public MainAdsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(n.d<AdsModel> d, n.a0<AdsModel> a0) {
        Constant.adsModel = a0.b;
        if (Constant.adsModel != null && Constant.adsModel.isStatus()){
            activity.showAds();
        }
    }

    @Override
    public void b(n.d<AdsModel> d, Throwable throwable) {
        System.out.print("err_msg" + throwable.getMessage());
    }
}
