/*
 * Runs a single-photo editor. It loads the image path passed in by the launching intent, shows a
 * downscaled copy in a GPU-rendered view, and lets the user apply one preset filter or one slider
 * adjustment at a time. Tool buttons switch which of six panels is visible. The filter list and
 * all five sliders call setFilter on the same view, so the latest choice replaces the previous
 * one. The done action saves the rendered picture and returns its path to the caller, while back
 * and up may show an interstitial ad before finishing; banner and interstitial ads are loaded in
 * onCreate from the shared ad configuration in Constant.
 */
package com.galrono.photovideomakerwithsongs.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.galrono.photovideomakerwithsongs.R;
import app.audio.ImageEditorAdListener;
import com.galrono.photovideomakerwithsongs.filter.FilterAdapter;
import com.galrono.photovideomakerwithsongs.filter.FilterItem;
import com.galrono.photovideomakerwithsongs.filter.effect.AutumnFilter;
import com.galrono.photovideomakerwithsongs.filter.effect.BlackWhiteFilter;
import com.galrono.photovideomakerwithsongs.filter.effect.LomoFilter;
import com.galrono.photovideomakerwithsongs.filter.effect.TropicFilter;
import com.galrono.photovideomakerwithsongs.filter.effect.ValenciaFilter;
import com.galrono.photovideomakerwithsongs.util.Constant;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Acts as listener for the filter adapter, all five sliders and the asynchronous picture save, so
 * every user action lands in a method of this class.
 */
public class ImageEditorActivity extends AppCompatActivity implements FilterAdapter.OnFilterSelectedListener,
        SeekBar.OnSeekBarChangeListener, GPUImageView.OnPictureSavedListener {

    /**
     * Seekbar of brightness .
     */
    public SeekBar brightnessSeekBar;
    /**
     * Replaced as a whole in onCreate by the 19-entry list whose order fixes the positions that
     * onFilterSelected switches on.
     */
    public ArrayList<FilterItem> filterItems = new ArrayList<>();
    /**
     * LinearLayout of Brightness.
     */
    public LinearLayout brightnessLayout;
    /**
     * TextView of show brightness value.
     */
    public TextView brightnessText;
    /**
     * The filter accept source Bitmap and ouput filtered Bitmap.
     */
    public GPUImageView imageView;
    /**
     * Current value of the active adjustment.
     */
    public float currentValue;
    /**
     * Seekbar of contrast .
     */
    public SeekBar contrastSeekBar;
    /**
     * LinearLayout of contrast.
     */
    public LinearLayout contrastLayout;
    /**
     * TextView of show contrast value.
     */
    public TextView contrastText;
    /**
     * Seekbar of vignette .
     */
    public SeekBar vignetteSeekBar;
    /**
     * LinearLayout of vignette.
     */
    public LinearLayout vignetteLayout;
    /**
     * TextView of show vignette value.
     */
    public TextView vignetteText;
    /**
     * Seekbar of saturation .
     */
    public SeekBar saturationSeekBar;
    /**
     * LinearLayout of saturation.
     */
    public LinearLayout saturationLayout;
    /**
     * TextView of show saturationText value.
     */
    public TextView saturationText;
    /**
     * Seekbar of sharpness .
     */
    public SeekBar sharpSeekBar;
    /**
     * RecyclerView item of filterImage.
     */
    public RecyclerView filterRecyclerView;
    /**
     * LinearLayout of sharpness.
     */
    public LinearLayout sharpLayout;
    /**
     * TextView of show sharpness value.
     */
    public TextView sharpText;
    /**
     * RecyclerView AdapterClass.
     */
    public FilterAdapter filterAdapter;
    /**
     * LinearLayout of the filter list.
     */
    public LinearLayout filterLayout;
    /**
     * Horizontal layout manager of the filter list.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Bounds of the slider range last used in onProgressChanged, written there alongside
     * currentValue.
     */
    public float rangeMin;
    public float rangeMax;
    /**
     * Absolute path of the file being saved; it is set just before saving because onPictureSaved
     * reads it to build the result.
     */
    public String outputPath = "";
    /**
     * Folder name under the public Pictures directory and timestamped file name, both passed to
     * saveToPictures.
     */
    public String outputFolder = "";
    public String outputFileName = "";
    public LinearLayout adContainer;
    /**
     * Each banner exists only after its matching ad network branch ran in onCreate, which is why
     * the lifecycle methods null-check them.
     */
    public com.google.android.gms.ads.AdView admobBanner;
    public AdView fbBannerAd;
    /**
     * Created and loaded in onCreate only when interstitialEnabled was true;
     * showInterstitialAndFinish shows it once it has loaded.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;

    public InterstitialAd fbInterstitialAd;


    @Override
    public void onFilterSelected(int position) {
        // Position maps onto the list built in onCreate: 0 is a pass-through GPUImageFilter, 1 to
        // 5 are the effect classes, and 6 to 18 reuse one lookup filter with a different
        // lookup-table drawable, decoded again on every tap. Any other position leaves the filter
        // null.
        GPUImageView gPUImageView = this.imageView;
        GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
        // The lookup filter is the default, so cases 6 to 18 only need to give it its table bitmap
        // before reaching setFilter.
        GPUImageFilter iFilter = lookupFilter;
        switch (position) {
            case 0:
                iFilter = new GPUImageFilter();
                break;
            case 1:
                iFilter = new TropicFilter(this);
                break;
            case 2:
                iFilter = new ValenciaFilter(this);
                break;
            case 3:
                iFilter = new BlackWhiteFilter(this);
                break;
            case 4:
                iFilter = new LomoFilter(this);
                break;
            case 5:
                iFilter = new AutumnFilter(this);
                break;
            case 6:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf2));
                break;
            case 7:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf3));
                break;
            case 8:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf6));
                break;
            case 9:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf8));
                break;
            case 10:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf10));
                break;
            case 11:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf11));
                break;
            case 12:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf12));
                break;
            case 13:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf14));
                break;
            case 14:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf17));
                break;
            case 15:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf18));
                break;
            case 16:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf24));
                break;
            case 17:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf28));
                break;
            case 18:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf32));
                break;
            default:
                iFilter = null;
                break;
        }
        // A single filter replaces whatever preset or slider adjustment was set before, so effects
        // do not stack.
        gPUImageView.setFilter(iFilter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_editor);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setTitle("Editor");
        adContainer = findViewById(R.id.linearAds);
        // Ads load only with a connection and an ad configuration whose status is on; add_status
        // then picks the network.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null &&
                Constant.adsModel.isStatus()) {

            // Any exception thrown while reading the ad configuration is printed and swallowed, so
            // the editor setup below still runs.
            try {

                if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {

                    loadAdmobBanner();
                    // interstitialEnabled alternates: showing an ad clears it in
                    // showInterstitialAndFinish, and the next launch then skips loading and sets
                    // it again.
                    if (Constant.interstitialEnabled) {
                        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                        interstitialAd.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_full_screen());
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequest = builder.build();
                        interstitialAd.loadAd(adRequest);
                    } else {
                        // Skip the interstitial this time and allow it next time.
                        Constant.interstitialEnabled = true;
                    }
                } else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")) {

                    if (Constant.isNetworkAvailable(this)) {
                        // The Facebook banner uses the 250-dp rectangle size and goes into the
                        // same container the AdMob banner would use.
                        fbBannerAd = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.RECTANGLE_HEIGHT_250);
                        adContainer.addView(fbBannerAd);
                        fbBannerAd.loadAd();
                    }
                    if (Constant.interstitialEnabled) {
                        fbInterstitialAd = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
                        // The listener receives this activity and is attached through the load
                        // config rather than set on the ad afterwards.
                        ImageEditorAdListener mInterstitialAdListener = new ImageEditorAdListener(this);
                        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(mInterstitialAdListener).build());

                    } else {
                        // Skip the interstitial this time and allow it next time.
                        Constant.interstitialEnabled = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        filterRecyclerView = (RecyclerView) findViewById(R.id.viewFilter_RecyclerView);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(layoutManager);
        imageView = (GPUImageView) findViewById(R.id.jpImage);
        // CENTER_CROP fills the view's box, which is sized below from the image's own dimensions.
        imageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);

        filterLayout = (LinearLayout) findViewById(R.id.linearFilter);
        brightnessLayout = (LinearLayout) findViewById(R.id.linearBrightness);
        contrastLayout = (LinearLayout) findViewById(R.id.linearContrast);
        vignetteLayout = (LinearLayout) findViewById(R.id.linearBlur);
        saturationLayout = (LinearLayout) findViewById(R.id.linearSaturation);
        sharpLayout = (LinearLayout) findViewById(R.id.linearSharp);

        brightnessText = (TextView) findViewById(R.id.textBrightness);
        contrastText = (TextView) findViewById(R.id.textcontrast);
        vignetteText = (TextView) findViewById(R.id.textVignette);
        saturationText = (TextView) findViewById(R.id.textSaturation);
        sharpText = (TextView) findViewById(R.id.textSharp);

        brightnessSeekBar = (SeekBar) findViewById(R.id.seekbarBrightness);
        contrastSeekBar = (SeekBar) findViewById(R.id.seekbarContrast);
        vignetteSeekBar = (SeekBar) findViewById(R.id.sbVigent);
        saturationSeekBar = (SeekBar) findViewById(R.id.seekbarSaturation);
        sharpSeekBar = (SeekBar) findViewById(R.id.seekbarSharp);

        brightnessSeekBar.setOnSeekBarChangeListener(this);
        contrastSeekBar.setOnSeekBarChangeListener(this);
        vignetteSeekBar.setOnSeekBarChangeListener(this);
        saturationSeekBar.setOnSeekBarChangeListener(this);
        sharpSeekBar.setOnSeekBarChangeListener(this);

        getIntent().getStringExtra("uri");
        if (getIntent().getExtras() != null) {
            // The path is stored in the shared Constant field and the rest of this method reads it
            // from there, so without extras a path left from an earlier use is edited.
            Constant.editImagePath = getIntent().getExtras().getString("editImage");
        }


        BitmapFactory.Options opts3 = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight in opts3, without allocating
        // pixels.
        opts3.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(Constant.editImagePath, opts3);
        int height = opts3.outHeight;
        int width = opts3.outWidth;

        // Shrink the preview size depending on the image dimensions.
        if (height > 1000 && width > 1000 && height < 2000 && width < 2000) {
            height = height / 2;
            width = width / 2;
        } else if (height > 2000 || width > 2000) {

            // Examples: 1500 x 1200 takes the first branch and becomes 750 x 600; 2500 x 2500 is
            // divided by 3 to 833 x 833; 3500 x 3500 by 4 to 875 x 875; 5000 x 5000 by 5 to 1000 x
            // 1000.
            if (height >= 3000 && width >= 3000) {

                if (height > 3000 || width > 3000) {

                    if (height >= 4000 && width >= 4000) {

                        if (height > 4000 || width > 4000) {

                            height = height / 5;
                            width = width / 5;

                        }
                    } else {
                        height = height / 4;
                        width = width / 4;
                    }
                }
            } else {
                height = height / 3;
                width = width / 3;
            }
        } else if (height > 1000 || width > 1000) {

            // Reached when one side is over 1000 but the first branch failed and neither side
            // exceeds 2000; for example, 1200 x 800 becomes 750 x 500.
            height = (int) (height / 1.6);
            width = (int) (width / 1.6);

        }

        // The reduced dimensions become the view's fixed size, centred in its parent.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, height);
        parms.gravity = Gravity.CENTER;
        imageView.setLayoutParams(parms);

        String imagePath = Constant.editImagePath;
        if (imagePath != null) {
            GPUImageView gPUImageView = this.imageView;
            // A full-resolution decode; only the scaled copy made from it is handed to the view.
            Bitmap decodeFile = BitmapFactory.decodeFile(imagePath);
            // A missing or unreadable file gives no bitmap, and the preview stays empty.
            if (decodeFile != null) {
                int width2 = decodeFile.getWidth();
                int height2 = decodeFile.getHeight();
                // Scale the longer side to 960 px.
                if (width2 > height2) {
                    // Integer math keeps the aspect ratio: 1920 x 1080 becomes 960 x 540, and 1080
                    // x 1920 takes the other branch to 540 x 960.
                    height2 = (height2 * 960) / width2;
                    width2 = 960;
                } else {
                    width2 = (width2 * 960) / height2;
                    height2 = 960;
                }
                // Passing false to createScaledBitmap scales without bilinear filtering.
                gPUImageView.setImage(Bitmap.createScaledBitmap(decodeFile, width2, height2, false));
            }
        }
        int hidden = Constant.hiddenVisibility;
        // The editor opens with the filter list showing and every slider panel hidden.
        setPanelVisibility(View.VISIBLE, hidden, hidden, hidden, hidden, hidden);
        filterItems.clear();
        ArrayList<FilterItem> imagefilterItems = new ArrayList<>();
        imagefilterItems.add(new FilterItem(R.drawable.filter_1, "Original"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_2, "Tropic"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_3, "Valencia"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_5, "B&W"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_6, "Lomo"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_7, "Autumn"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_9, "Elegance"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_10, "Mellow"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_11, "Time"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_12, "Earlybird"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_13, "Dark"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_14, "Retro"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_15, "Twilight"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_16, "Inkwell"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_17, "Rise"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_18, "Myth"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_19, "Soft"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_20, "Sweet"));
        imagefilterItems.add(new FilterItem(R.drawable.filter_21, "Forest"));

        // Names and thumbnails must stay in step with the case numbers in onFilterSelected, since
        // the adapter reports only the tapped position.
        this.filterItems = imagefilterItems;
        FilterAdapter filterAdapter2 = new FilterAdapter(this, imagefilterItems);
        this.filterAdapter = filterAdapter2;
        filterRecyclerView.setAdapter(filterAdapter2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean z;
        int itemId = menuItem.getItemId();
        // android.R.id.home is the toolbar's up button, which goes through the same path
        // as the back key.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.menu_done) {
                // Unhandled menu items return false so other handlers can still process them.
                z = false;
            } else {
                // outputPath uses the same folder and file name that are handed to saveToPictures,
                // under the public Pictures directory.
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                this.outputFolder = "temp";
                this.outputFileName = System.currentTimeMillis() + ".jpg";
                this.outputPath = String.valueOf(new File(picturesDir, outputFolder + "/" + outputFileName));
                // Saving runs asynchronously and reports back through onPictureSaved, which reads
                // outputPath, so the path has to be set first.
                imageView.saveToPictures(outputFolder, outputFileName, this);
                z = true;
            }
        } else {
            onBackPressed();
            z = true;
        }
        return z;
    }

    public void loadAdmobBanner() {
        // Called only from onCreate after adsModel was checked to be non-null, which the banner
        // unit id lookup below relies on.
        if (Constant.isNetworkAvailable(this)) {
            admobBanner = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // The adaptive size takes the width in dp: 1080 px at density 2.75 gives 392 dp after
            // truncation.
            admobBanner.setAdSize(com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) outMetrics.widthPixels) / outMetrics.density)));
            admobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adContainer.addView(admobBanner);
            admobBanner.loadAd(adRequest);

        }
    }

    /**
     * Each tool button shows its own panel and hides the other five; setPanelVisibility takes them
     * in the order filter, brightness, contrast, vignette, saturation, sharp.
     */
    public void btnBrightness(View view) {
        int hidden = Constant.hiddenVisibility;
        setPanelVisibility(hidden, View.VISIBLE, hidden, hidden, hidden, hidden);
    }

    public void btnContrast(View view) {
        int hidden = Constant.hiddenVisibility;
        setPanelVisibility(hidden, hidden, View.VISIBLE, hidden, hidden, hidden);
    }

    public void btnFilter(View view) {
        int hidden = Constant.hiddenVisibility;
        setPanelVisibility(View.VISIBLE, hidden, hidden, hidden, hidden, hidden);
    }

    public void btnSaturation(View view) {
        int hidden = Constant.hiddenVisibility;
        setPanelVisibility(hidden, hidden, hidden, hidden, View.VISIBLE, hidden);
    }

    public void btnSharp(View view) {
        int hidden = Constant.hiddenVisibility;
        setPanelVisibility(hidden, hidden, hidden, hidden, hidden, View.VISIBLE);
    }

    public void btnVignette(View view) {
        int hidden = Constant.hiddenVisibility;
        setPanelVisibility(hidden, hidden, hidden, View.VISIBLE, hidden, hidden);
    }

    @Override
    public void onBackPressed() {
        // Back, and the toolbar up button through onOptionsItemSelected, may show an interstitial
        // before the screen closes.
        showInterstitialAndFinish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Releases whichever ad objects were created; each is null when its network branch did not
        // run.
        com.google.android.gms.ads.AdView banner = this.admobBanner;
        if (banner != null) {
            banner.destroy();
        }
        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The AdMob banner is paused along with the activity and resumed in onResume.
        com.google.android.gms.ads.AdView banner = this.admobBanner;
        if (banner != null) {
            banner.pause();
        }

        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        TextView textView;
        // Each slider maps progress i linearly onto its range as (max - min) * i / 100 + min, so
        // progress 0 gives the minimum and 100 the maximum.
        int id = seekBar.getId();
        if (id != R.id.sbVigent) {
            switch (id) {
                case R.id.seekbarBrightness:
                    this.rangeMin = -0.5f;
                    this.rangeMax = 0.5f;
                    // Progress 50 gives 0.0, the midpoint between -0.5 and 0.5.
                    this.currentValue = ((0.5f - -0.5f) * ((float) i)) / 100.0f + -0.5f;
                    // A new filter object is set on every progress step, replacing any preset or
                    // other adjustment currently applied.
                    imageView.setFilter(new GPUImageBrightnessFilter(currentValue));
                    textView = this.brightnessText;
                    break;
                case R.id.seekbarContrast:
                    this.rangeMin = 0.4f;
                    this.rangeMax = 2.0f;
                    // Progress 50 gives 1.6 * 50 / 100 + 0.4 = 1.2.
                    this.currentValue = ((2.0f - 0.4f) * ((float) i)) / 100.0f + 0.4f;
                    imageView.setFilter(new GPUImageContrastFilter(currentValue));
                    textView = this.contrastText;
                    break;
                case R.id.seekbarSaturation:
                    this.rangeMin = 0.0f;
                    this.rangeMax = 2.0f;
                    // Progress 50 gives 1.0.
                    this.currentValue = ((2.0f - 0.0f) * ((float) i)) / 100.0f + 0.0f;
                    imageView.setFilter(new GPUImageSaturationFilter(currentValue));
                    textView = this.saturationText;
                    break;
                case R.id.seekbarSharp:
                    this.rangeMin = 0.0f;
                    this.rangeMax = 360.0f;
                    // This slider drives a hue rotation in degrees; progress 25 gives 90.
                    this.currentValue = ((360.0f - 0.0f) * ((float) i)) / 100.0f + 0.0f;
                    imageView.setFilter(new GPUImageHueFilter(currentValue));
                    textView = this.sharpText;
                    break;
                default:
                    // Progress from any other seekbar is ignored.
                    return;
            }
        } else {
            this.rangeMin = 0.0f;
            this.rangeMax = 1.0f;

            // This slider drives a Gaussian blur; progress 50 gives 0.5.
            this.currentValue = ((1.0f - 0.0f) * ((float) i)) / 100.0f + 0.0f;
            imageView.setFilter(new GPUImageGaussianBlurFilter(currentValue));
            textView = this.vignetteText;
        }
        // The label shows the raw progress, not the mapped value.
        textView.setText(String.valueOf(i));
    }

    @Override
    public void onResume() {
        super.onResume();
        com.google.android.gms.ads.AdView banner = this.admobBanner;
        if (banner != null) {
            banner.resume();
        }

    }

    /**
     * Hands the saved picture's path and the position it was opened for back to the arrange
     * screen.
     */
    @Override
    public void onPictureSaved(Uri uri) {
        Intent intent = new Intent();
        intent.putExtra("uri_new", outputPath);
        // Position defaults to 0 when the launching intent carried none.
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        // The caller tells this result apart by code 1001.
        setResult(1001, intent);
        finish();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void setPanelVisibility(int i, int i2, int i3, int i4, int i5, int i6) {
        // Visibility values pass straight through; callers give View.VISIBLE for one panel and
        // Constant.hiddenVisibility for the rest.
        this.filterLayout.setVisibility(i);
        this.brightnessLayout.setVisibility(i2);
        this.contrastLayout.setVisibility(i3);
        this.vignetteLayout.setVisibility(i4);
        this.saturationLayout.setVisibility(i5);
        this.sharpLayout.setVisibility(i6);
    }

    public void showInterstitialAndFinish() {
        // Falls through to an immediate finish when there is no connection, when ads are off, or
        // when the selected network's interstitial is absent or not yet loaded.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null) {
            if (Constant.adsModel.isStatus()) {
                if (Constant.adsModel.getDataModel().getAdd_status().equals("admob")) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        // Cleared so that the next editor launch skips loading an interstitial.
                        Constant.interstitialEnabled = false;
                        // The listener is attached after show, and closing the ad finishes the
                        // activity.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                ImageEditorActivity.this.finish();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {

                            }
                        });
                        return;
                    }
                } else if (Constant.adsModel.getDataModel().getAdd_status().equals("facebook")) {
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        // The Facebook branch returns without calling finish here.
                        fbInterstitialAd.show();
                        Constant.interstitialEnabled = false;
                        return;
                    }
                }

            }
        }
        finish();


    }


}
