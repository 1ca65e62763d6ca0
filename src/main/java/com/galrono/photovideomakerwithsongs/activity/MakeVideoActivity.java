/*
 * Shows the progress screen while a video is being built. While resumed, it registers itself as
 * the application's activityHolder so that setup and create progress callbacks reach it, and it
 * clears that registration in onStop. Each callback hands its work to the UI thread. When the
 * video is done, it opens ShareVideoActivity with the file path and closes itself.
 */
package com.galrono.photovideomakerwithsongs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.service.CreateVideoService;
import com.galrono.photovideomakerwithsongs.util.Constant;
import com.galrono.photovideomakerwithsongs.view.FreshDownloadView;

import app.activity.BaseActivity;
import app.audio.VideoCreateProgressRunnable;
import app.audio.VideoSetupProgressRunnable;
import app.callback.ActivityHolder;

public class MakeVideoActivity extends BaseActivity implements ActivityHolder {

    public LinearLayout adsLayout;
    public String videoPath;

    public FreshDownloadView downloadView;
    public TextView progressText;
    public MyApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_video);

        // The screen stays on so the device does not sleep while the user watches a long render.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        app = MyApplication.instance;
        downloadView = findViewById(R.id.freshDownloadView);
        progressText = findViewById(R.id.tvProgress);
        adsLayout = findViewById(R.id.linearAds);
        // The banner loads only with a connection and an ads model whose status is true, so a
        // missing model means no ad.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null
                && Constant.adsModel.isStatus()){
            loadBannerAd(adsLayout,this);
        }

    }

    /**
     * The body is left empty so the back key does nothing while the video is being made.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume(){
        super.onResume();
        // Registering here and clearing in onStop means progress callbacks only reach a visible
        // screen.
        app.activityHolder = this;
    }

    @Override
    public void onStop(){
        super.onStop();
        app.activityHolder = null;
        // Close this screen once the video service is running in the background
        if(MyApplication.isServiceRunning(this, CreateVideoService.class)){
            finish();
        }
    }

    @Override
    public void onVideoSetupProgress(float progress) {
        // runOnUiThread is used because progress may be reported off the UI thread, and the views
        // can only change on the UI thread.
        runOnUiThread(new VideoSetupProgressRunnable(this, progress));
    }

    @Override
    public void onVideoCreateProgress(float progress) {
        runOnUiThread(new VideoCreateProgressRunnable(this, progress));
    }

    /**
     * Opens the new video.
     */
    @Override
    public void onVideoCreated(String path) {
        // The path is passed as EXTRA_TEXT, and finish removes the progress screen so back from
        // the share screen does not return here.
        videoPath = path;
        runOnUiThread(() -> {
            Intent intent = new Intent(this, ShareVideoActivity.class);
            intent.putExtra(Intent.EXTRA_TEXT, videoPath);
            startActivity(intent);
            finish();
        });
    }
}
