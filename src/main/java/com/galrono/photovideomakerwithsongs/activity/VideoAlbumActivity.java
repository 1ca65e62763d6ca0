/*
 * Lists the saved videos and surrounds the list with ads. onCreate starts VideoScanTask on a new
 * thread. The handler, bound to the UI thread, builds the RecyclerView from videoList on message
 * 100, or on 101 first sets an empty list and then reposts 100. Each row's popup menu goes to a
 * VideoItemHolder, whose delete item asks for confirmation in a dialog. The ad network, AdMob or
 * Facebook, is chosen by the ads model's add_status. The banners and interstitials it creates are
 * paused, resumed and destroyed with the activity.
 */
package com.galrono.photovideomakerwithsongs.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.util.Constant;
import com.galrono.photovideomakerwithsongs.view.EmptyRecyclerView;

import app.activity.BaseActivity;
import app.audio.VideoAlbumAdListener;
import app.audio.VideoAlbumPickListener;
import app.audio.VideoDeleteCancelListener;
import app.audio.VideoDeleteListener;
import app.audio.VideoAlbumAdapterListener;
import app.audio.VideoScanTask;
import app.adapter.VideoAlbumAdapter;
import app.model.VideoItem;
import app.view.SpaceItemDecoration;

import java.util.ArrayList;

public class VideoAlbumActivity extends BaseActivity {

    /**
     * This is true when the opening intent carries the EXTRA_FROM_VIDEO key; the key's value is
     * never read.
     */
    public boolean fromVideo = false;
    public ArrayList<VideoItem> videoList;
    public VideoAlbumAdapter albumAdapter;
    public EmptyRecyclerView recyclerView;
    public Toolbar toolbar;
    public Intent shareIntent;


    /**
     * Created during field setup on the main thread, this Handler uses the main looper, so
     * handleMessage can touch views.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not
                // reversed.
                VideoAlbumActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(VideoAlbumActivity.this.getApplicationContext(), 1, false));
                VideoAlbumActivity.this.recyclerView.setEmptyView(VideoAlbumActivity.this.findViewById(R.id.list_empty));
                VideoAlbumActivity.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
                int gridSpacing = VideoAlbumActivity.this.getResources().getDimensionPixelSize(R.dimen._5sdp);
                VideoAlbumActivity.this.recyclerView.addItemDecoration(new SpaceItemDecoration(gridSpacing));
                // The adapter takes whatever videoList holds at this moment, so videoList must be
                // set before message 100 arrives.
                VideoAlbumActivity.this.albumAdapter = new VideoAlbumAdapter(VideoAlbumActivity.this, VideoAlbumActivity.this.videoList, new VideoAlbumAdapterListener(VideoAlbumActivity.this));
                VideoAlbumActivity.this.recyclerView.setAdapter(VideoAlbumActivity.this.albumAdapter);
            }
            // No folder yet (101): an empty list, so the empty view shows and starts a fresh pick.
            if (msg.what == 101) {
                VideoAlbumActivity.this.videoList = new ArrayList<>();
                // Reposting 100 sends the empty case through the same setup, so the empty view
                // takes effect.
                sendEmptyMessage(100);
            }
        }
    };

    public LinearLayout adsLayout;
    public com.google.android.gms.ads.AdView admobBanner;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public AdView fbBanner;
    public InterstitialAd fbInterstitial;

    @Override
    public void onBackPressed() {
        // super finishes the activity as usual. Only in the fromVideo case is MainActivity started
        // with NEW_TASK and CLEAR_TASK, which leaves it as the only screen in a new task.
        super.onBackPressed();
        // Only when opened with EXTRA_FROM_VIDEO does back start MainActivity and finish.
        if (this.fromVideo) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fromVideo = getIntent().hasExtra("EXTRA_FROM_VIDEO");
        setContentView(R.layout.activity_video_album);
        this.toolbar = findViewById(R.id.toolbar);
        this.recyclerView = findViewById(R.id.rvVideoAlbum);
        // The scan runs off the UI thread, so a large folder does not block onCreate.
        new Thread(new VideoScanTask(this)).start();
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Tapping the empty-list view starts a pick through VideoAlbumPickListener.
        findViewById(R.id.list_empty).setOnClickListener(new VideoAlbumPickListener(this));
        adsLayout = findViewById(R.id.linearAds);
        if(Constant.isNetworkAvailable(this)
                && Constant.adsModel != null
                && Constant.adsModel.isStatus()){
            // getDataModel is not null-checked here. Any add_status other than "admob" or
            // "facebook" loads no ads.
            if(Constant.adsModel.getDataModel().getAdd_status().equals("admob")){
                try{
                    loadAdmobBanner();
                    // The interstitial is loaded only every other time
                    if(Constant.showFullScreenAd){
                        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                        admobInterstitial.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_full_screen());
                        admobInterstitial.loadAd(new AdRequest.Builder().build());
                    } else {
                        // Example: with the flag false, no interstitial is made this time and the
                        // flag becomes true, so the next opening loads one.
                        Constant.showFullScreenAd = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            else if(Constant.adsModel.getDataModel().getAdd_status().equals("facebook")){
                try{
                    if(Constant.isNetworkAvailable(this)){
                        // The Facebook banner uses a fixed 250 dp rectangle height, not the
                        // adaptive size used for AdMob.
                        fbBanner = new AdView(VideoAlbumActivity.this,
                                Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.RECTANGLE_HEIGHT_250);
                        adsLayout.addView(fbBanner);
                        fbBanner.loadAd();
                    }
                    if(Constant.showFullScreenAd){
                        fbInterstitial = new InterstitialAd(this,
                                Constant.adsModel.getDataModel().getFb_full_screen());
                        // Load events for this interstitial go to VideoAlbumAdListener, built with
                        // this activity.
                        fbInterstitial.loadAd(fbInterstitial
                                .buildLoadAdConfig().withAdListener(new VideoAlbumAdListener(this)).build());
                    } else {
                        Constant.showFullScreenAd = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The adaptive banner needs the width in dp, which is pixels divided by density. For example,
     * 1080 px at density 3.0 gives 360 dp.
     */
    public void loadAdmobBanner(){
        if(Constant.isNetworkAvailable(this)){
            admobBanner = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density  = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            int adWidth = (int) (adWidthPixels / density);
            admobBanner.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));

            // adsModel is read without a null check; the only caller here runs inside the branch
            // that has already checked it.
            admobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest adRequest = new AdRequest.Builder().build();
            adsLayout.addView(admobBanner);
            admobBanner.loadAd(adRequest);
        }

    }

    /**
     * Only the ad objects that were actually created are non-null, so each one is destroyed only
     * if its network and connection branch ran.
     */
    public void onDestroy() {
        if(admobBanner != null){
            admobBanner.destroy();
        }
        if(fbBanner != null){
            fbBanner.destroy();
        }
        if(fbInterstitial != null){
            fbInterstitial.destroy();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar's up arrow is routed through onBackPressed, so it gets the same
            // fromVideo redirect.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Each instance serves the popup menu of one video. activity points at the enclosing screen
     * for the dialog and its listeners.
     */
    public class VideoItemHolder implements PopupMenu.OnMenuItemClickListener {
        public VideoAlbumActivity activity = VideoAlbumActivity.this;
        public VideoItem video;

        public VideoItemHolder(VideoItem video) {
            this.video = video;
        }

        /**
         * The menu's delete asks first; its yes button removes this video.
         */
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Returning false leaves menu items other than delete unhandled.
            if (item.getItemId() != R.id.action_delete) {
                return false;
            }
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_delete);
            // The position is looked up with indexOf when the menu is clicked, using VideoItem
            // equality; it is -1 if the video is no longer in the list.
            dialog.findViewById(R.id.btnDelete).setOnClickListener(new VideoDeleteListener(this, dialog, videoList.indexOf(video)));
            dialog.findViewById(R.id.btnCancel).setOnClickListener(new VideoDeleteCancelListener(this, dialog));
            dialog.show();
            return true;
        }
    }

    @Override
    public void onPause() {
        // Only the AdMob banner follows pause and resume; the other ad objects are released only
        // in onDestroy.
        if(admobBanner != null){
            admobBanner.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(admobBanner != null){
            admobBanner.resume();
        }
    }
}
