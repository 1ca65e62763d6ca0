/*
 * Opens the photo editor from the arrange screen's edit button. It then checks back with an
 * interstitial, the 19-entry filter list, the six tool panels and their sliders, and saving. The
 * save result is handed back to the arrange screen, which replaces the edited photo's path. A
 * second case opens the editor on a file that does not exist. Both cases report OpenGL ES 2.0 on
 * the device configuration first.
 */
package com.galrono.photovideomakerwithsongs.activity;

import static com.galrono.photovideomakerwithsongs.activity.ArrangeImageActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.filter.effect.*;
import com.galrono.photovideomakerwithsongs.model.AdsModel;
import com.galrono.photovideomakerwithsongs.util.Constant;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.filter.*;

/** The photo editor, opened from the arrange screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void backFiltersPanelsSlidersAndSave() throws Exception {
        // Gson reads the single-quoted JSON leniently into a config with status true and
        // add_status admob.
        Constant.adsModel = new Gson().fromJson("{'status':true,'data':{'add_status':'admob'}}", AdsModel.class);
        Constant.interstitialEnabled = true;
        ArrangeImageActivityTest.selectPhotos(folder, 2);
        ArrangeImageActivity arrange = Robolectric.buildActivity(ArrangeImageActivity.class).setup().get();
        idle(100);
        // Place 1 is the second photo. The intent captured for its result is reused to open both
        // editors and to deliver the result back.
        ArrangeImageActivityTest.click(arrange.findViewById(R.id.rvVideoAlbum), 1, R.id.ivEdit);
        ShadowActivity.IntentForResult edit = shadowOf(arrange).getNextStartedActivityForResult();
        ConfigurationInfo gl = new ConfigurationInfo();
        // The major version sits in the upper 16 bits, so this reports OpenGL ES 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf(arrange.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);

        // Back: the loaded interstitial, then finish.
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, edit.intent).setup().get();
        editor.onBackPressed();
        // Back does not finish the editor at once; 100 ms later, after the interstitial path, it
        // has finished.
        assertFalse(editor.isFinishing());
        idle(100);
        assertTrue(editor.isFinishing());

        editor = Robolectric.buildActivity(ImageEditorActivity.class, edit.intent).setup().get();
        RecyclerView filters = editor.findViewById(R.id.viewFilter_RecyclerView);
        assertEquals(19, filters.getAdapter().getItemCount());
        Class<?>[] effects = {GPUImageFilter.class, TropicFilter.class, ValenciaFilter.class,
                BlackWhiteFilter.class, LomoFilter.class, AutumnFilter.class};
        for (int i = 0; i < 19; i++) {
            // Rows must be scrolled into view first, since only laid-out positions have a view
            // holder.
            filters.scrollToPosition(i);
            idle(100);
            filters.findViewHolderForAdapterPosition(i).itemView.performClick();
            GPUImageFilter filter = editor.imageView.getFilter();
            // Entries 0 to 5 map to their own filter classes; every later entry is a lookup filter
            // with its lookup bitmap set.
            assertEquals(i < 6 ? effects[i] : GPUImageLookupFilter.class, filter.getClass());
            assertTrue(i < 6 || ((GPUImageLookupFilter) filter).getBitmap() != null);
        }

        // Each button shows its panel only; its slider maps 25 into its filter's range.
        int[][] views = {{R.id.btnFilter, R.id.linearFilter, 0, 0},
                {R.id.btnBrightness, R.id.linearBrightness, R.id.seekbarBrightness, R.id.textBrightness},
                {R.id.btnContrast, R.id.linearContrast, R.id.seekbarContrast, R.id.textcontrast},
                {R.id.btnVignette, R.id.linearBlur, R.id.sbVigent, R.id.textVignette},
                {R.id.btnSaturation, R.id.linearSaturation, R.id.seekbarSaturation, R.id.textSaturation},
                {R.id.btnSharp, R.id.linearSharp, R.id.seekbarSharp, R.id.textSharp}};
        // Each row of views is a button, its panel, its slider and the slider's label; the filter
        // row has no slider, so its last two entries are 0. These are the filter classes each
        // slider is expected to set, with none for the filter row.
        Class<?>[] adjustments = {null, GPUImageBrightnessFilter.class, GPUImageContrastFilter.class,
                GPUImageGaussianBlurFilter.class, GPUImageSaturationFilter.class, GPUImageHueFilter.class};
        // Expected filter values with each slider at 25, in the same row order.
        float[] values = {0, -0.25f, 0.8f, 0.25f, 0.5f, 90f};
        // Going from the last row down ends on the filter panel, and every click must leave only
        // its own panel visible.
        for (int i = 5; i >= 0; i--) {
            editor.findViewById(views[i][0]).performClick();
            for (int p = 0; p < 6; p++) {
                assertEquals(p == i ? View.VISIBLE : View.GONE, editor.findViewById(views[p][1]).getVisibility());
            }
            if (i > 0) {
                // Calling setProgress alone is expected to swap in the panel's filter and to
                // update currentValue and the label.
                editor.<SeekBar>findViewById(views[i][2]).setProgress(25);
                assertEquals(adjustments[i], editor.imageView.getFilter().getClass());
                assertEquals(values[i], editor.currentValue, 1e-4f);
                assertEquals("25", editor.<TextView>findViewById(views[i][3]).getText().toString());
            }
        }

        // Done saves into Pictures/temp (no GPU capture here); the saved path replaces the photo.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // A no-op executor keeps the save task from running, so onPictureSaved is called by hand
        // with the chosen path.
        shadowOf(editor).clickMenuItem(R.id.menu_done);
        File saved = new File(editor.outputPath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp"), saved.getParentFile());
        editor.onPictureSaved(Uri.fromFile(saved));
        // The editor's result code and intent go back to the arrange screen, which puts the saved
        // path at place 1.
        shadowOf(arrange).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(saved.getPath(), MyApplication.instance.selectedImages.get(1).path);
    }

    @Test
    public void missingPhotoOpensWithEmptyPreview() {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
        // With invalid image data disallowed, the missing file decodes to nothing, and the editor
        // is still expected to build all 19 filter items.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class,
                new Intent().putExtra("editImage", new File(folder.getRoot(), "gone.jpg").getPath())).setup().get();
        assertEquals(19, editor.filterItems.size());
    }
}
