package app.activity;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.galrono.photovideomakerwithsongs.util.Constant;

/**
 * A screen that can show the banner of the ad network that the config names.
 */
public class BaseActivity extends AppCompatActivity {
    public com.google.android.gms.ads.AdView admobBannerView;
    public com.facebook.ads.AdView fbBannerView;

    public void loadBannerAd(LinearLayout layout, Activity activity) {
        String type = Constant.adsModel.getDataModel().getAdd_status();
        if (type.equals("admob")) {
            admobBannerView = new com.google.android.gms.ads.AdView(activity);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            admobBannerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (metrics.widthPixels / metrics.density)));
            admobBannerView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            layout.addView(admobBannerView);
            admobBannerView.loadAd(new AdRequest.Builder().build());
        } else if (type.equals("facebook")) {
            fbBannerView = new com.facebook.ads.AdView(activity, Constant.adsModel.getDataModel().getFb_add_banner(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
            layout.addView(fbBannerView);
            fbBannerView.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        if (admobBannerView != null) {
            admobBannerView.destroy();
        }
        if (fbBannerView != null) {
            fbBannerView.destroy();
        }
        super.onDestroy();
    }
}
