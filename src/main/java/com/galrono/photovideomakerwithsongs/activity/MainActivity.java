/*
 * The main screen, with two buttons: one opens photo selection and the other opens the video
 * album. When the network is available, it asks the config server for this package's ad settings.
 * MainAdsCallback receives that reply on the main thread, because RetrofitClient posts callbacks
 * there.
 */
package com.galrono.photovideomakerwithsongs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.util.Constant;

import app.activity.BaseActivity;
import app.audio.MainAdsCallback;
import app.network.AdsApi;
import app.network.RetrofitClient;

/**
 * The main screen: make a new video from photos, or open the videos already made.
 */
public class MainActivity extends BaseActivity {
    public LinearLayout adsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adsLayout = findViewById(R.id.linearAds);
        findViewById(R.id.btnCreateVideo).setOnClickListener(v -> startActivity(new Intent(this, ImageSelectionActivity.class)));
        findViewById(R.id.btnMyVideos).setOnClickListener(v -> startActivity(new Intent(this, VideoAlbumActivity.class)));
        if (Constant.isNetworkAvailable(this)) {
            RetrofitClient.getRetrofit().create(AdsApi.class).addDisplay(getPackageName()).enqueue(new MainAdsCallback(this));
        }
    }

    /**
     * loadBannerAd reads Constant.adsModel without a null check, so this call needs the fetched
     * settings to have been stored first.
     */
    public void showAds() {
        loadBannerAd(adsLayout, this);
    }
}
