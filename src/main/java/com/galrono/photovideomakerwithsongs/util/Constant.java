package com.galrono.photovideomakerwithsongs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.galrono.photovideomakerwithsongs.model.AdsModel;

/**
 * State shared by the screens: the config server's answer and the ad and editor flags.
 */
public class Constant {
    public static AdsModel adsModel;
    // Screens that load an interstitial skip it once after one has been shown.
    public static boolean showFullScreenAd = true;
    public static boolean interstitialEnabled = true;
    public static String editImagePath;
    public static int hiddenVisibility = View.GONE;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
