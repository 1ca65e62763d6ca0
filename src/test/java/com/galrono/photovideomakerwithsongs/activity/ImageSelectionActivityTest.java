/*
 * Checks the photo picker against a fake MediaStore. mediaStore() registers a provider that
 * answers every query with the shared cursor, and it grants the read permission. addPhoto writes a
 * real PNG and adds its row. The activity groups the rows into folders, with a photo grid and a
 * strip of selected photos. shown() idles the main looper and collects the visible rows, so each
 * check reads the lists after pending updates. One case picks photos from a fresh start; the other
 * opens in edit mode with an existing selection.
 */
package com.galrono.photovideomakerwithsongs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.util.Constant;

import app.main.core.model.ImageItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Picking photos: folders from MediaStore, photos by folder, the strip, clear and done.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Static because Robolectric creates FakeMedia itself and the provider reads the cursor from
     * here; mediaStore() replaces it for each test.
     */
    static MatrixCursor photos;

    /** MediaStore as the app asks it: path, folder id, folder name. */
    public static class FakeMedia extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Every query gets the same cursor, whatever its URI, projection or selection.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return photos; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private void addPhoto(String name, String bucketId, String bucketName) throws Exception {
        File file = folder.newFile(name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        // The values follow the cursor's column order: path, folder id, folder name.
        photos.addRow(new Object[]{file.getPath(), bucketId, bucketName});
    }

    /** The visible rows of a list, after the main looper has run. */
    private static List<View> shown(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row) {
        // In the folder list this label holds the folder name. In the grid it holds how many times
        // the photo is selected, and is empty when the photo is not selected.
        return ((TextView) row.findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void pickPhotosFromFoldersAndGoOn() throws Exception {
        Constant.adsModel = null;
        mediaStore();
        addPhoto("a.png", "11", "Camera");
        addPhoto("b.png", "22", "beach");
        addPhoto("c.png", "11", "Camera");
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        RecyclerView folders = activity.findViewById(R.id.rvFolder);
        RecyclerView grid = activity.findViewById(R.id.rvImageByFolder);
        RecyclerView strip = activity.findViewById(R.id.rvSelectedImage);

        // The test expects beach above Camera, an order that plain code-point comparison would
        // reverse.
        assertEquals("beach", text(shown(folders).get(0)));
        assertEquals("Camera", text(shown(folders).get(1)));
        // The grid starts on the first folder listed, beach, with one photo; tapping Camera shows
        // its two photos.
        assertEquals(1, shown(grid).size());
        shown(folders).get(1).findViewById(R.id.clickableView).performClick();
        assertEquals(2, shown(grid).size());

        // The taps wait until every grid row has its thumbnail drawable.
        SplashActivityTest.await(() -> shown(grid).stream()
                .allMatch(row -> ((ImageView) row.findViewById(R.id.imageView1)).getDrawable() != null));
        shown(grid).get(0).findViewById(R.id.clickableView).performClick();
        // A second tap adds the photo again rather than unselecting it.
        shown(grid).get(0).findViewById(R.id.clickableView).performClick();
        assertEquals("2", text(shown(grid).get(0)));
        assertEquals(2, shown(strip).size());
        assertEquals("2", activity.countText.getText().toString());

        // Removing one strip entry lowers the photo's label and the count by one.
        shown(strip).get(0).findViewById(R.id.ivRemove).performClick();
        assertEquals("1", text(shown(grid).get(0)));
        assertEquals(1, shown(strip).size());
        assertEquals("1", activity.countText.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.menu_clear);
        // Clear leaves the label empty rather than showing 0.
        assertEquals("", text(shown(grid).get(0)));
        assertEquals(0, shown(strip).size());
        activity.findViewById(R.id.btnDone).performClick();
        // Done with nothing selected only shows a toast and starts nothing.
        assertEquals(activity.getString(R.string.select_photos_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shown(grid).get(1).findViewById(R.id.clickableView).performClick();
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(ArrangeImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void mediaStore() {
        photos = new MatrixCursor(new String[]{Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME});
        Robolectric.buildContentProvider(FakeMedia.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Test
    public void editModeShowsSelectionCountsAndReturnsToEditor() throws Exception {
        mediaStore();
        addPhoto("a.png", "11", "Camera");
        // Photo a stands twice in the selection, as items of an earlier load.
        ImageItem item = new ImageItem();
        item.path = new File(folder.getRoot(), "a.png").getPath();
        // One ImageItem is added twice, and the grid row for a.png is expected to read 2 before
        // any tap.
        MyApplication.instance.selectedImages.add(item);
        MyApplication.instance.selectedImages.add(item);
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class,
                new Intent().putExtra("extra_from_preview", true)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvImageByFolder);
        SplashActivityTest.await(() -> ((ImageView) shown(grid).get(0).findViewById(R.id.imageView1)).getDrawable() != null);
        assertEquals("2", text(shown(grid).get(0)));
        shown(grid).get(0).findViewById(R.id.clickableView).performClick();
        // A tap in edit mode adds a third selection of the same photo.
        assertEquals("3", text(shown(grid).get(0)));
        shown(activity.findViewById(R.id.rvSelectedImage)).get(0).findViewById(R.id.ivRemove).performClick();
        assertEquals("2", text(shown(grid).get(0)));
        // In edit mode, done returns RESULT_OK and finishes instead of starting the arrange
        // screen.
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
