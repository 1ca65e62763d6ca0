/*
 * Loads and shows ads from whichever network the shared config Constant.adsModel names in its
 * add_status, "admob" or "facebook"; any other value loads nothing. loadBannerAd adds a banner to
 * a layout the caller passes in. loadInterstitial prepares a full-screen ad with the screen's own
 * listeners, and showInterstitial shows whichever one finished loading. The static flag
 * Constant.showFullScreenAd links those two calls across screens. onDestroy releases both banners
 * and the Facebook interstitial.
 */
package app.activity;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.galrono.photovideomakerwithsongs.util.Constant;

/**
 * A screen that can show the banner and the interstitial of the ad network that the config names.
 */
public class BaseActivity extends AppCompatActivity {
    public com.google.android.gms.ads.AdView admobBannerView;
    public com.facebook.ads.AdView fbBannerView;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd fbInterstitial;

    public void loadBannerAd(LinearLayout layout, Activity activity) {
        // Unlike loadInterstitial, this makes no null, status or network check, so
        // Constant.adsModel must already be set before it is called.
        String type = Constant.adsModel.getDataModel().getAdd_status();
        if (type.equals("admob")) {
            admobBannerView = new com.google.android.gms.ads.AdView(activity);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // The adaptive size takes the width in dp. For example, 1080 px at density 2.75 is
            // 392.7, which the cast truncates to 392.
            admobBannerView.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (metrics.widthPixels / metrics.density)));
            admobBannerView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            layout.addView(admobBannerView);
            admobBannerView.loadAd(new AdRequest.Builder().build());
        } else if (type.equals("facebook")) {
            // The Facebook banner is a fixed 250 dp high rectangle rather than an adaptive size.
            fbBannerView = new com.facebook.ads.AdView(activity, Constant.adsModel.getDataModel().getFb_add_banner(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
            layout.addView(fbBannerView);
            fbBannerView.loadAd();
        }
    }

    /**
     * Loads the interstitial of the config's network, whose listener goes on when it is closed.
     * After an interstitial has been shown, the next screen skips loading one once.
     */
    public void loadInterstitial(AdListener admobListener, InterstitialAdListener fbListener) {
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            // Worked case: showInterstitial clears the flag. The next call here finds it false,
            // sets it back to true and returns without loading. The call after that loads again.
            if (!Constant.showFullScreenAd) {
                Constant.showFullScreenAd = true;
                return;
            }
            String type = Constant.adsModel.getDataModel().getAdd_status();
            if (type.equals("admob")) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                admobInterstitial.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_full_screen());
                admobInterstitial.setAdListener(admobListener);
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            } else if (type.equals("facebook")) {
                fbInterstitial = new com.facebook.ads.InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
                fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(fbListener).build());
            }
        }
    }

    /**
     * Shows the loaded interstitial; false when none is loaded.
     */
    public boolean showInterstitial() {
        // AdMob is tried first. A false result tells the caller to move on itself, because no
        // listener will fire.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        } else {
            return false;
        }
        // Clearing the flag is what makes the next loadInterstitial skip one load.
        Constant.showFullScreenAd = false;
        return true;
    }

    @Override
    public void onDestroy() {
        if (admobBannerView != null) {
            admobBannerView.destroy();
        }
        if (fbBannerView != null) {
            fbBannerView.destroy();
        }
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        // The ad views are released first, and the framework's teardown runs last.
        super.onDestroy();
    }
}
