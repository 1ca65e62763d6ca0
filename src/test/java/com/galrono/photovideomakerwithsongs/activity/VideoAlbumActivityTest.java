/*
 * Fills MediaUtils.videoDir with three empty mp4 files and one txt file, giving each mp4 its own
 * modified time and a shadow-metadata duration. The first test checks row order, title, duration
 * and date, that opening waits for the interstitial, that cancel keeps a file and delete removes
 * it through the row menu and dialog, and that back finishes. The second starts with
 * EXTRA_FROM_VIDEO and checks the empty view and back to MainActivity. Constant.adsModel is static
 * and reset before each test.
 */
package com.galrono.photovideomakerwithsongs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.model.AdsDataModel;
import com.galrono.photovideomakerwithsongs.model.AdsModel;
import com.galrono.photovideomakerwithsongs.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.DateFormat;
import java.time.Duration;

import app.util.MediaUtils;

/**
 * The album lists the videos newest first, opens one after the interstitial, deletes one
 * after the dialog, and with no videos its empty view starts a fresh pick.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAlbumActivityTest {
    @Before
    public void setUp() {
        Constant.adsModel = null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the row's popup menu, taps its first entry, then taps the given button in the dialog
     * that follows. The idle runs the work that button posts.
     */
    private static void clickMenuThenDialog(View row, int button) {
        row.findViewById(R.id.imageMenu).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsOpensAndDeletesNewestFirst() throws Exception {
        // Ads are on with admob and a full-screen ad pending, so opening a video goes through the
        // interstitial step.
        AdsModel ads = new AdsModel();
        ads.setStatus(true);
        ads.setDataModel(new AdsDataModel());
        ads.getDataModel().setAdd_status("admob");
        Constant.adsModel = ads;
        Constant.showFullScreenAd = true;
        MediaUtils.videoDir.mkdirs();
        // Size 4 so that the index equals the file number; index 0 stays unused.
        File[] files = new File[4];
        for (int i = 1; i <= 3; i++) {
            files[i] = new File(MediaUtils.videoDir, i + ".mp4");
            files[i].createNewFile();
            // Times are i × 1e11 ms, so 3.mp4 is the newest and the expected order is 3, 2, 1.
            files[i].setLastModified(i * 100_000_000_000L);
            // Durations are i × 61000 ms. For example 3 → 183000 ms = 3 min 3 s, shown as "3:03"
            // by the check below.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(files[i])),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(i * 61000));
        }
        // notes.txt must not be listed, which keeps the row count at 3.
        new File(MediaUtils.videoDir, "notes.txt").createNewFile();
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        SplashActivityTest.await(() -> activity.albumAdapter != null);
        // Rows are laid out after the adapter is set, so a short idle lets the RecyclerView create
        // its children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, activity.recyclerView.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = activity.recyclerView.getChildAt(i);
            assertEquals((3 - i) + ".mp4", text(row, R.id.list_item_video_title));
            assertEquals((3 - i) + ":0" + (3 - i), text(row, R.id.list_item_video_duration));
            assertEquals(DateFormat.getDateInstance().format((3 - i) * 100_000_000_000L), text(row, R.id.list_item_video_date));
        }

        View first = activity.recyclerView.getChildAt(0);
        first.findViewById(R.id.list_item_video_thumb).performClick();
        // Nothing starts at the click itself. The player screen opens only once the looper runs
        // the step after the interstitial.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(files[3].getAbsolutePath(), play.getStringExtra(Intent.EXTRA_TEXT));

        clickMenuThenDialog(first, R.id.btnCancel);
        assertTrue(files[3].exists());
        // Cancel keeps both the file and the adapter row.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        clickMenuThenDialog(first, R.id.btnDelete);
        assertFalse(files[3].exists());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        // After the delete, the newest remaining video, 2.mp4, moves to the top.
        assertEquals("2.mp4", text(activity.recyclerView.getChildAt(0), R.id.list_item_video_title));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Without EXTRA_FROM_VIDEO, back only finishes and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noFolderShowsEmptyViewThatStartsAPickAndBackGoesToMain() throws Exception {
        VideoAlbumActivity activity = Robolectric.buildActivity(VideoAlbumActivity.class,
                new Intent().putExtra("EXTRA_FROM_VIDEO", true)).setup().get();
        SplashActivityTest.await(() -> activity.albumAdapter != null);
        View empty = activity.findViewById(R.id.list_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        assertEquals(ImageSelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        // With EXTRA_FROM_VIDEO, back starts MainActivity and finishes the album.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
