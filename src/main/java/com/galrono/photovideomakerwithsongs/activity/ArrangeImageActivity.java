package com.galrono.photovideomakerwithsongs.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.util.Constant;
import com.galrono.photovideomakerwithsongs.view.EmptyRecyclerView;

import f.b.c.h_2;
import f.h.j.d;
import f.s.b.k_2;
import f.s.b.n_2;

import g.c.b.d.a.f_2;
import app.photos.selection.model.ImageItem;
import app.adapter.SelectedImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArrangeImageActivity extends h_2 {
    public LinearLayout adContainer;
    public g.c.b.d.a.h_2 adMobView;
    public EmptyRecyclerView recyclerView;
    public SelectedImageAdapter adapter;
    public Toolbar toolbar;
    public AdView fbAdView;
    public MyApplication MyApplication;
    // True when opened from the preview screen
    public boolean fromPreview = false;
    public n_2.d callback = new n_2.d() {};

    @Override
    public void onResume() {
        super.onResume();
        g.c.b.d.a.j_2 adView = this.adMobView;
        if (adView != null) { adView.d(); }
        SelectedImageAdapter i = adapter;
        if (i != null) { i.a_4.b(); }
    }
    @Override
    public void onCreate(Bundle bundle) { super.onCreate(bundle);
        setContentView(R.layout.activity_arrange_image);
        // Only the presence of the extra matters, not its value.
        this.fromPreview = getIntent().hasExtra("extra_from_preview");
        MyApplication = MyApplication.instance;
        // This flag stays set until finishSelection() clears it; leaving by back or home without
        // coming from the preview does not reset it.
        MyApplication.isArranging = true;
        recyclerView = (EmptyRecyclerView) findViewById(R.id.rvVideoAlbum);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Two-column grid scrolling vertically, not reversed.
        GridLayoutManager l = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        adapter = new SelectedImageAdapter(this);
        recyclerView.setLayoutManager(l);
        recyclerView.setItemAnimator(new k_2());
        recyclerView.setEmptyView(findViewById(R.id.list_empty));
        recyclerView.setAdapter(adapter);
        // Attach the touch helper to the list, detaching it from any previous list first
        n_2 touchHelper = new n_2(callback);
        EmptyRecyclerView target = this.recyclerView;
        RecyclerView previous = touchHelper.r;
        // The touch helper is rebound only when the target list differs, so attaching to the same
        // list twice does nothing.
        if (previous != target) {
            if (previous != null) {
                previous.e0(touchHelper);
                RecyclerView oldView = touchHelper.r;
                RecyclerView.q touchListener = touchHelper.B;
                oldView.q.remove(touchListener);
                if (oldView.r == touchListener) {
                    oldView.r = null; }
                List<RecyclerView.o> attachListeners = touchHelper.r.D;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper); }
                for (int i = touchHelper.p.size() - 1; i >= 0; i--) {
                    n_2.f_2 recoverAnimation = touchHelper.p.get(0);
                    touchHelper.m.a(recoverAnimation.e); }
                touchHelper.p.clear();
                touchHelper.x = null;
                touchHelper.y = -1;
                VelocityTracker velocityTracker = touchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.t = null; }
                n_2.e_2 gestureListener = touchHelper.A;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    touchHelper.A = null; }
                if (touchHelper.z != null) {
                    touchHelper.z = null; }
            }
            // The new list must be stored before the following steps, which all read it back
            // through touchHelper.r.
            touchHelper.r = target;
            if (target != null) {
                Resources resources = target.getResources();
                // The swipe velocity limits come from the list's own resources, so they follow its
                // density.
                touchHelper.f_4 = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                touchHelper.g_4 = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                touchHelper.q = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
                touchHelper.r.g(touchHelper);
                RecyclerView attachedView = touchHelper.r;
                RecyclerView.q touchListener = touchHelper.B;
                attachedView.q.add(touchListener);
                RecyclerView listenerView = touchHelper.r;
                // The attach-listener list is created on first use.
                if (listenerView.D == null) {
                    listenerView.D = new ArrayList<>(); }
                listenerView.D.add(touchHelper);
                touchHelper.A = touchHelper.new e_2();
                touchHelper.z = new d(touchHelper.r.getContext(), touchHelper.A);
            }
        }
        u(toolbar);
        if (q() != null) {
            q().n(true);
            q().m(true); }
        adContainer = (LinearLayout) findViewById(R.id.linearAds);
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel != null) {
                if (Constant.adsModel.isStatus()) {
                    // An "admob" setting takes precedence; any other value but "facebook" shows no
                    // banner. Each load is wrapped so that a failing ad never stops the screen
                    // from opening.
                    if (g.a.b.a.a.s(Constant.adsModel, "admob")) {
                        try {
                            loadAdMobBanner();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (g.a.b.a.a.s(Constant.adsModel, "facebook")) {
                        try {
                            if (Constant.isNetworkAvailable(this)) {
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
        // The network is checked again because this method is public and may be called on its own.
        // It also requires Constant.adsModel to be non-null.
        if (Constant.isNetworkAvailable(this)) {
            adMobView = new g.c.b.d.a.h_2(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            float widthPixels = displayMetrics.widthPixels;
            float f= displayMetrics.density;
            // Converts the screen width to density-independent units, e.g. 1080 px at density 3.0
            // gives 360, which is truncated to an int for the adaptive size.
            float adWidth = widthPixels / f;

            f_2 adSize = f_2.a(this, (int) adWidth);
            adMobView.setAdSize(adSize);
            adMobView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner() );
            g.c.b.d.a.e_2.a builder = new g.c.b.d.a.e_2.a();
            final g.c.b.d.a.e_2 adRequest = new g.c.b.d.a.e_2(builder);
            // The view is placed in the container before the request is sent.
            adContainer.addView(adMobView);
            adMobView.b(adRequest);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int i2, Intent intent) {
        super.onActivityResult(requestCode, i2, intent);
        // Both the request code 100 and the result 1001 must match, and a non-null intent is
        // assumed whenever they do.
        if (requestCode == 100 && i2 == 1001 && intent.getExtras() != null) {
            String s = String.valueOf(intent.getExtras().get("uri_new"));
            ImageItem item = new ImageItem();
            item.imageUri = s;
            // This replaces the image in place, so "position" must lie within selectedImages. A
            // missing key reads as 0 and overwrites the first image.
            MyApplication.selectedImages.set(intent.getExtras().getInt("position"), item);
            SelectedImageAdapter i = adapter;
            if (i != null) {
                // Only the changed cell is refreshed.
                i.d(intent.getExtras().getInt("position")); } } }
    @Override
    public void onDestroy() {
        // Ad views are released before the activity is torn down.
        if (adMobView != null) {
            adMobView.a(); }
        if (fbAdView != null){
            fbAdView.destroy(); }
        super.onDestroy(); }
    @Override
    public void onPause() {
        g.c.b.d.a.j_2 adView = adMobView;
        if (adView != null) {
            adView.c(); }
        super.onPause(); }
    public final void finishSelection() {
        MyApplication.isArranging = false;
        if (fromPreview) {
            // -1 is RESULT_OK, so the preview screen receives a success result and resumes.
            setResult(-1); finish(); } else {
            startActivity(new Intent(this, EditVideoActivity.class)); } }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This screen shares the selection menu but has no clear action.
        getMenuInflater().inflate(R.menu.menu_selection, menu); menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu); }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.menu_done) {
                // Home behaves the same as the back button.
                finishSelection(); } } else if (!fromPreview) { f_4.a();
        }
        else { finishSelection(); }
        return super.onOptionsItemSelected(item); }
    @Override
    public void onBackPressed() { if (fromPreview) { finishSelection(); } else { f_4.a(); } } }
