/*
 * Walks the editor through its flow using the application's shared selection. The screen is opened
 * from the intent that the arrange screen's done item started, and the preview's timing is checked
 * by advancing the main looper's clock. Each button's started intent is checked, and where the
 * editor waits for a result, one is fed back with receiveResult. Because photo n is n pixels
 * square, shown() can tell which photo the preview holds.
 */
package com.galrono.photovideomakerwithsongs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.SeekBar;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.model.AdsDataModel;
import com.galrono.photovideomakerwithsongs.model.AdsModel;
import com.galrono.photovideomakerwithsongs.service.CreateVideoService;
import com.galrono.photovideomakerwithsongs.util.Constant;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.main.core.model.ImageItem;

/**
 * The editor: the preview plays the photos in turn; speed, arrange, add photos, make video, back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditVideoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * This field is reassigned for the back-press part, so shown() always reads the latest editor.
     */
    private EditVideoActivity edit;

    /** Photo n is n x n pixels, so the preview's bitmap width tells which photo is shown. */
    private ImageItem photo(int n) throws Exception {
        File file = folder.newFile(n + ".png");
        ImageIO.write(new BufferedImage(n, n, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        return item;
    }

    private int shown() {
        // Assumes the preview holds a BitmapDrawable; its width is the photo number.
        return ((BitmapDrawable) edit.previewImage.getDrawable()).getBitmap().getWidth();
    }

    /** The clock moves first, so one call passes at most one photo. */
    private static void pass(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void noConfig() {
        // Constant.adsModel is static, so the ad config set in a test is dropped after it.
        Constant.adsModel = null;
    }

    @Test
    public void previewPlaysPhotosAndLeadsOn() throws Exception {
        AdsDataModel data = new AdsDataModel();
        data.setAdd_status("admob");
        Constant.adsModel = new AdsModel();
        Constant.adsModel.setStatus(true);
        Constant.adsModel.setDataModel(data);
        Constant.showFullScreenAd = true;
        MyApplication app = MyApplication.instance;
        for (int n = 1; n <= 3; n++) {
            app.selectedImages.add(photo(n));
        }
        ArrangeImageActivity arrange = Robolectric.buildActivity(ArrangeImageActivity.class).setup().get();
        shadowOf(arrange).clickMenuItem(R.id.menu_done);
        // Built from the intent the done menu started, so the editor gets exactly what the arrange
        // screen passes.
        edit = Robolectric.buildActivity(EditVideoActivity.class, shadowOf(arrange).getNextStartedActivity()).setup().get();
        // At the starting speed each photo shows for 2000 ms: it is still the same after 1900 ms,
        // and the next one shows after 100 ms more. The fourth entry, photo 1 again, shows that
        // the preview wraps to the start.
        for (int n : new int[] {1, 2, 3, 1}) {
            assertEquals(n, shown());
            pass(1900);
            assertEquals(n, shown());
            pass(100);
        }

        SeekBar bar = edit.speedSeekBar;
        bar.setProgress(3);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(2.5f, MyApplication.selectionHolder.speedFactor, 0);
        // Photo 2 was showing, so changing speed restarts at photo 1, which now stays 2500 ms to
        // match the factor 2.5.
        assertEquals(1, shown());
        pass(2400);
        assertEquals(1, shown());
        pass(100);
        assertEquals(2, shown());

        // Arrange: photo 3 dragged to the front, done.
        edit.findViewById(R.id.btnArrange).performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(102, request.requestCode);
        ArrangeImageActivity again = Robolectric.buildActivity(ArrangeImageActivity.class, request.intent).setup().get();
        // Swapping places 0 and 2 in the shared list gives the order 3, 2, 1 without a drag.
        Collections.swap(app.selectedImages, 0, 2);
        shadowOf(again).clickMenuItem(R.id.menu_done);
        shadowOf(edit).receiveResult(request.intent, shadowOf(again).getResultCode(), null);
        // The arrange result restarts the preview at the new first photo.
        assertEquals(3, shown());

        // Add photos: the picker in edit mode adds photo 4.
        edit.findViewById(R.id.btnAddPhotos).performClick();
        request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        assertTrue(request.intent.hasExtra("extra_from_preview"));
        // The preview moves on in the meantime, yet the returned result restarts it at photo 3.
        pass(2500);
        app.selectedImages.add(photo(4));
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(3, shown());
        // Photo 4 comes last, and the 2500 ms per photo set by the speed change still holds.
        for (int n : new int[] {2, 1, 4}) {
            pass(2500);
            assertEquals(n, shown());
        }

        // Make video, after the interstitial closes.
        shadowOf(edit).clearNextStartedActivities();
        // Earlier intents were just cleared, so the next ones read come from this click.
        edit.findViewById(R.id.btnMakeVideo).performClick();
        // The click alone does not finish the editor. Running the looper lets the ad path
        // complete, after which the service and MakeVideoActivity start and the editor finishes.
        assertFalse(edit.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CreateVideoService.class.getName(), shadowOf(edit).getNextStartedService().getComponent().getClassName());
        assertEquals(MakeVideoActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());

        // Back asks: no stays, yes clears the photos and leaves.
        edit = Robolectric.buildActivity(EditVideoActivity.class).setup().get();
        // A fresh editor, built without an intent, is used for the back-press dialog.
        edit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(app.selectedImages.isEmpty());
        assertTrue(edit.isFinishing());
    }
}
