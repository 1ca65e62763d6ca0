/*
 * Drives the arrange screen under Robolectric. selectPhotos fills the application's shared
 * selection with real PNG files named 1 to count, and the activity is built on that selection.
 * Touches, button clicks and the done menu item are then checked against the selection's order and
 * the intents started. The static helpers selectPhotos, idle and click are also used by the
 * photo-editor test.
 */
package com.galrono.photovideomakerwithsongs.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.util.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import app.main.core.model.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class ArrangeImageActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Selects photos 1 .. count (real PNG files). */
    static List<ImageItem> selectPhotos(TemporaryFolder folder, int count) throws Exception {
        List<ImageItem> selected = MyApplication.instance.selectedImages;
        // The selection is held by the application object, so items left by other tests are
        // cleared first.
        selected.clear();
        for (int i = 1; i <= count; i++) {
            ImageItem item = new ImageItem();
            item.path = folder.newFile("" + i).getPath();
            // Each photo is 40 + i pixels wide, so widths differ; the file has no extension but
            // holds PNG data.
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", new File(item.path));
            selected.add(item);
        }
        return selected;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a button of the photo at a place. */
    static void click(RecyclerView list, int position, int button) {
        // The position must be laid out, since findViewHolderForAdapterPosition gives null for
        // rows not on screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
        idle(100);
    }

    private void touch(RecyclerView list, long down, int action, float x, float y) {
        // Every event of one gesture carries the same down time, which ties each move and the up
        // to that down.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        idle(20);
    }

    @Test
    public void dragEditRemoveAndDone() throws Exception {
        Constant.adsModel = null;
        List<ImageItem> selected = selectPhotos(folder, 4);
        ArrangeImageActivity activity = Robolectric.buildActivity(ArrangeImageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvVideoAlbum);
        idle(100);

        // Long press on the first photo, then drag it straight down onto the third (a row below).
        float x = list.getChildAt(0).getWidth() / 2f, y = x, step = (list.getChildAt(0).getHeight() + 10) / 3f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding for a second outlasts the long-press timeout, so the drag starts before any
        // move.
        idle(1000);
        // Three moves of one step each travel the cell height plus 10 px; for example, a 300 px
        // cell gives steps of 103.3 px and 310 px in all, one row down.
        for (int i = 1; i <= 3; i++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x, y + i * step);
        }
        touch(list, down, MotionEvent.ACTION_UP, x, y + 3 * step);
        idle(1000);
        for (int i = 0; i < 4; i++) {
            // Moving photo 1 from place 0 to place 2 shifts photos 2 and 3 forward, giving the
            // order 2, 3, 1, 4.
            String name = "2314".substring(i, i + 1);
            assertEquals(name, new File(selected.get(i).path).getName());
            // On screen: each place's edit button opens its photo and place.
            click(list, i, R.id.ivEdit);
            // Each call pops one started intent, so every pass reads the intent its own click
            // started.
            Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(name, new File(edit.getStringExtra("editImage")).getName());
            assertEquals(i, edit.getIntExtra("position", -1));
        }

        click(list, 0, R.id.ivRemove);
        assertEquals(3, selected.size());
        assertEquals("3", new File(selected.get(0).path).getName());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivRemove).getVisibility());
        click(list, 0, R.id.ivRemove);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Once two photos are left, the remove buttons are expected to be hidden.
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.ivRemove).getVisibility());
        }

        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertEquals(EditVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
