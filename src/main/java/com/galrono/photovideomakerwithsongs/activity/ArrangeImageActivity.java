/*
 * Shows the photos in the shared application's selectedImages list in a two-column grid and lets
 * the user drag them into a new order, reordering that list in place as a drag passes over each
 * cell. onCreate wires up the grid, the touch helper, the toolbar and an optional banner ad picked
 * from the remotely loaded ads model, and the lifecycle methods pause, resume and destroy that ad.
 * A photo edited on another screen comes back through onActivityResult and replaces its slot.
 * Done, or Home and Back when opened from the preview, clear the isArranging flag and then either
 * return a result to the preview or open the video editor.
 */
package com.galrono.photovideomakerwithsongs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.util.Constant;
import com.galrono.photovideomakerwithsongs.view.EmptyRecyclerView;

import app.main.core.model.ImageItem;
import app.adapter.SelectedImageAdapter;

public class ArrangeImageActivity extends AppCompatActivity {
    public LinearLayout adContainer;
    public com.google.android.gms.ads.AdView adMobView;
    public EmptyRecyclerView recyclerView;
    public SelectedImageAdapter adapter;
    public Toolbar toolbar;
    public AdView fbAdView;
    public MyApplication app;
    // True when opened from the preview screen
    public boolean fromPreview = false;
    // Dragging a photo in any direction moves it in the selection; there is no swipe action.
    public ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();
            // In the grid a drag may pass over a whole row at once (0 onto 2): the photo moves there
            // and the ones between shift by one, as notifyItemMoved shows it.
            app.selectedImages.add(toPosition, app.selectedImages.remove(fromPosition));
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // The edit and remove buttons keep the position they were bound at: bind them again
            // once the photo is dropped (posted, as this may run during a layout).
            recyclerView.post(() -> adapter.notifyDataSetChanged());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        com.google.android.gms.ads.AdView adView = this.adMobView;
        if (adView != null) { adView.resume(); }
        // Rebinds every cell on return so that changes made to selectedImages while another screen
        // was on top are shown.
        SelectedImageAdapter i = adapter;
        if (i != null) { i.notifyDataSetChanged(); }
    }
    @Override
    public void onCreate(Bundle bundle) { super.onCreate(bundle);
        setContentView(R.layout.activity_arrange_image);
        // Only the presence of the extra matters; its value is never read.
        this.fromPreview = getIntent().hasExtra("extra_from_preview");
        app = MyApplication.instance;
        // Stays true while this screen is open and is cleared only in finishSelection, so leaving
        // by a plain Back does not reset it.
        app.isArranging = true;
        recyclerView = (EmptyRecyclerView) findViewById(R.id.rvVideoAlbum);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Two columns scrolling vertically, so a cell's neighbours lie beside it as well as above
        // and below, which is why the callback allows drags in all four directions.
        GridLayoutManager l = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        adapter = new SelectedImageAdapter(this);
        recyclerView.setLayoutManager(l);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setEmptyView(findViewById(R.id.list_empty));
        recyclerView.setAdapter(adapter);
        // Attach the touch helper to the list, detaching it from any previous list first
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        EmptyRecyclerView target = this.recyclerView;
        touchHelper.attachToRecyclerView(target);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true); }
        adContainer = (LinearLayout) findViewById(R.id.linearAds);
        // An ad is shown only when the network is up, the ads model is loaded and its status is
        // true; add_status then picks AdMob or Facebook, and any other value shows no ad.
        // Exceptions are printed so that a failed ad does not stop the screen from opening.
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel != null) {
                if (Constant.adsModel.isStatus()) {
                    if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
                        try {
                            loadAdMobBanner();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")) {
                        try {
                            if (Constant.isNetworkAvailable(this)) {
                                // Facebook banner with a fixed rectangle height of 250, using the
                                // placement id from the ads model.
                                fbAdView = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.RECTANGLE_HEIGHT_250);
                                adContainer.addView(fbAdView);
                                fbAdView.loadAd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public void loadAdMobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            adMobView = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            float widthPixels = displayMetrics.widthPixels;
            float f= displayMetrics.density;
            // Converts the screen width to density-independent units for the adaptive banner, e.g.
            // 1080 px at density 3.0 gives 360.
            float adWidth = widthPixels / f;

            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) adWidth);
            adMobView.setAdSize(adSize);
            adMobView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner() );
            AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest adRequest = builder.build();
            // The view is added to the container before it loads, so the banner appears in place
            // once the request completes.
            adContainer.addView(adMobView);
            adMobView.loadAd(adRequest);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int i2, Intent intent) {
        super.onActivityResult(requestCode, i2, intent);
        // Accepts only request code 100 with result code 1001, carrying the edited image under
        // "uri_new" and its slot under "position".
        if (requestCode == 100 && i2 == 1001 && intent.getExtras() != null) {
            String s = String.valueOf(intent.getExtras().get("uri_new"));
            // A fresh item with only its path set replaces the old one at that slot, and only that
            // cell is redrawn.
            ImageItem item = new ImageItem();
            item.path = s;
            app.selectedImages.set(intent.getExtras().getInt("position"), item);
            SelectedImageAdapter i = adapter;
            if (i != null) {
                i.notifyItemChanged(intent.getExtras().getInt("position")); } } }
    @Override
    public void onDestroy() {
        // Both banners are destroyed before the activity itself is torn down.
        if (adMobView != null) {
            adMobView.destroy(); }
        if (fbAdView != null){
            fbAdView.destroy(); }
        super.onDestroy(); }
    @Override
    public void onPause() {
        // Only the AdMob banner is paused here and resumed in onResume; the Facebook banner is
        // not.
        com.google.android.gms.ads.AdView adView = adMobView;
        if (adView != null) {
            adView.pause(); }
        super.onPause(); }
    /**
     * Coming from the preview, it returns -1 (the RESULT_OK value) and closes; otherwise it opens
     * the video editor and leaves this screen on the back stack.
     */
    public final void finishSelection() {
        app.isArranging = false;
        if (fromPreview) {
            setResult(-1); finish(); } else {
            startActivity(new Intent(this, EditVideoActivity.class)); } }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the selection menu but drops its clear item, leaving Done as the action that ends
        // arranging.
        getMenuInflater().inflate(R.menu.menu_selection, menu); menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu); }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home behaves like Back: a plain back when not opened from the preview, otherwise it
        // finishes the selection.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.menu_done) {
                finishSelection(); } } else if (!fromPreview) { super.onBackPressed();
        }
        else { finishSelection(); }
        return super.onOptionsItemSelected(item); }
    @Override
    public void onBackPressed() { if (fromPreview) { finishSelection(); } else { super.onBackPressed(); } } }
