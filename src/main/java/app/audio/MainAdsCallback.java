package app.audio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.galrono.photovideomakerwithsongs.activity.MainActivity;
import com.galrono.photovideomakerwithsongs.model.AdsModel;
import com.galrono.photovideomakerwithsongs.util.Constant;

/**
 * Stores the response body as the global ads model. Ads show only when it is non-null and isStatus() is true;
 * failures are just printed.
 */
public class MainAdsCallback implements Callback<AdsModel> {
    private final MainActivity activity;

    public MainAdsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        Constant.adsModel = response.body();
        if (Constant.adsModel != null && Constant.adsModel.isStatus()){
            activity.showAds();
        }
    }

    @Override
    public void onFailure(Call<AdsModel> call, Throwable throwable) {
        System.out.print("err_msg" + throwable.getMessage());
    }
}
