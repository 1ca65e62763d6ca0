/*
 * Plays a three-byte file that ShadowMediaPlayer treats as a 10000 ms video, advancing the main
 * looper with idleFor to move both playback time and the screen's updates. One continuous run
 * checks the time labels, a seek, hiding and showing the controls by tapping the surface, pausing
 * and resuming to completion, and sharing. The share URI is read back through the content resolver
 * to prove the FileProvider maps it to the written file.
 */
package com.galrono.photovideomakerwithsongs.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import app.util.MediaUtils;

/**
 * The share screen plays the video, its times and seek bar follow, the controls hide and
 * show, and share offers the video through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareVideoActivityTest {
    @Test
    public void playsSeeksTogglesControlsAndShares() throws Exception {
        // The provider's roots, cached by an earlier test, are read anew from this test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it is opened by reflection and read with a null
        // instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // A video in the app's own folder, as the video maker writes it.
        File video = new File(MediaUtils.videoDir, "1000.mp4");
        MediaUtils.videoDir.mkdirs();
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // MediaInfo gives a 10000 ms duration and no preparation delay, so playback starts as soon
        // as setup finishes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShareVideoActivity activity = Robolectric.buildActivity(ShareVideoActivity.class,
                new Intent().putExtra(Intent.EXTRA_TEXT, video.getPath())).setup().get();
        // After 2000 ms of looper time the position is 2 s, shown in m:ss as "0:02".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals("0:02", activity.currentTimeText.getText().toString());
        assertEquals("0:10", activity.totalTimeText.getText().toString());
        assertEquals(10000, activity.seekBar.getMax());

        // Calls the listener directly with fromUser true, as a user drag to 4000 ms would.
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.seekBar, 4000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("0:04", activity.currentTimeText.getText().toString());
        // Uses >= because playback keeps going during the 200 ms idle.
        assertTrue(activity.seekBar.getProgress() >= 4000);

        activity.findViewById(com.galrono.photovideomakerwithsongs.R.id.videoSurface).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The first tap hides the controls. The 500 ms idle lets any delayed work run before the
        // check.
        assertEquals(View.INVISIBLE, activity.controlsLayout.getVisibility());
        activity.findViewById(com.galrono.photovideomakerwithsongs.R.id.videoSurface).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());

        activity.playPauseButton.performClick();
        // Pausing takes effect at once, so no idle is needed before the check.
        assertFalse(activity.mediaPlayer.isPlaying());
        activity.playPauseButton.performClick();
        // Position trace: 2.0 s, seek to 4.0, +0.2, +0.5, +0.5 ≈ 5.2 s, then +5.0 ≈ 10.2 s, which
        // passes the 10 s end. That sets completed and leaves the label at "0:10".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(activity.completed);
        assertEquals("0:10", activity.currentTimeText.getText().toString());

        activity.findViewById(com.galrono.photovideomakerwithsongs.R.id.btnShare).performClick();
        // Share starts a chooser, and the real ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The exact URI is asserted, so renaming the provider authority or its "movies" path for
        // videoDir fails here.
        assertEquals(Uri.parse("content://com.galrono.photovideomakerwithsongs.provider/movies/PhotoVideoMaker/1000.mp4"), uri);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }
}
