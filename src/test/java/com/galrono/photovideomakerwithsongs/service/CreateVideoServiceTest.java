/*
 * Builds solid-colour PNG photos of chosen sizes, puts them and a bundled mp3 into MyApplication's
 * shared selection, and runs CreateVideoService under Robolectric until it stops itself. The
 * single MP4 it writes is then opened with JCodec's demuxer. One test starts from the editor's ad
 * callback and checks the progress texts and the share screen. The others check that length scales
 * with speedFactor, that a shorter song is kept whole, and that with no song the video has no
 * audio track and the notification leads to the album.
 */
package com.galrono.photovideomakerwithsongs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.activity.EditVideoActivity;
import com.galrono.photovideomakerwithsongs.activity.MakeVideoActivity;
import com.galrono.photovideomakerwithsongs.activity.ShareVideoActivity;
import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;

import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.audio.EditVideoAdCallback;
import app.main.core.model.ImageItem;
import app.main.core.model.SelectedSong;
import app.util.MediaUtils;

/**
 * Making a video: photos and song in, an H.264 MP4 with the song cut to its length out.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateVideoServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        // The application and selection are shared state, so each test starts from a new empty
        // image list and a fresh song.
        app = MyApplication.instance;
        app.selectedImages = new ArrayList<>();
        MyApplication.selectionHolder.setItems(app.selectedImages);
        File song = folder.newFile("song.mp3");
        // song.mp3 is read from the classpath beside this class and copied into the temporary
        // folder.
        Files.write(song.toPath(), getClass().getResourceAsStream("song.mp3").readAllBytes());
        app.setSelectedSong(new SelectedSong());
        app.selectedSong.path = song.getPath();
    }

    private void addPhoto(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Names run 0.png, 1.png, … from the current list size, so they never clash within a test.
        File file = folder.newFile(app.selectedImages.size() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        app.selectedImages.add(item);
    }

    /** Runs the main looper until done, as the screens would see it. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Same loop as SplashActivityTest.await but with a 300 s cap, leaving room for encoding to
        // finish.
        long end = System.currentTimeMillis() + 300000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the service until it stops itself; returns the one video made. */
    private String runService(Intent intent, Runnable whileRunning) throws Exception {
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        ServiceController<CreateVideoService> service = Robolectric.buildService(CreateVideoService.class, intent)
                .create().startCommand(0, 1);
        // Runs right after the start and before the wait, so it acts while the service is still
        // working.
        whileRunning.run();
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        File[] videos = MediaUtils.videoDir.listFiles();
        // videoDir must hold exactly the one new video. A leftover file from an earlier run would
        // fail this.
        assertEquals(1, videos.length);
        return videos[0].getPath();
    }

    /** Each track of the video as {seconds, frames}, video first. */
    private List<double[]> tracks(String path) throws Exception {
        List<double[]> tracks = new ArrayList<>();
        for (AbstractMP4DemuxerTrack track : MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(new File(path))).getTracks()) {
            DemuxerTrackMeta meta = track.getMeta();
            // getTotalDuration is in seconds, so the checks below compare seconds.
            tracks.add(new double[]{meta.getTotalDuration(), meta.getTotalFrames()});
        }
        return tracks;
    }

    @Test
    public void makesTheVideoFromTheEditorAndOpensIt() throws Exception {
        addPhoto(800, 600, Color.RED);
        addPhoto(300, 500, Color.GREEN);
        addPhoto(1200, 400, Color.BLUE);
        MyApplication.selectionHolder.speedFactor = 1;
        // Make video in the editor, once the interstitial has closed.
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class).get();
        editor.nextIntent = new Intent(editor, MakeVideoActivity.class);
        // Closing the ad starts both MakeVideoActivity and the service from nextIntent. The test
        // picks each up from the editor's shadow.
        new EditVideoAdCallback(editor).onAdClosed();
        ActivityController<MakeVideoActivity> screen = Robolectric.buildActivity(MakeVideoActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup();
        List<String> texts = new ArrayList<>();
        // Records every value the progress label takes, in order.
        screen.get().progressText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });

        String path = runService(shadowOf(editor).getNextStartedService(), () -> { });
        await(() -> screen.get().isFinishing());
        // Percentages are two digits, so 8 shows as "08".
        assertEquals("Video setup 08%", texts.get(0));
        assertTrue(texts.contains("Video setup 25%"));
        assertEquals("Create a video 100%", texts.get(texts.size() - 1));
        Intent share = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra(Intent.EXTRA_TEXT));
        List<double[]> tracks = tracks(path);
        // Three photos at speedFactor 1 last 3.0 s, and 30 frames over 3 s is 10 frames per
        // second.
        assertEquals(3.0, tracks.get(0)[0], 0.001);
        assertEquals(30, tracks.get(0)[1], 0);
        // The 3.56 s song is cut to whole frames within the video.
        assertTrue(tracks.get(1)[0] <= 3.0 && tracks.get(1)[0] > 2.9);
    }

    @Test
    public void videoLastsPhotosTimesSecondsAndKeepsAShorterSongWhole() throws Exception {
        addPhoto(64, 48, Color.RED);
        addPhoto(48, 64, Color.BLUE);
        MyApplication.selectionHolder.speedFactor = 2;
        List<double[]> tracks = tracks(runService(new Intent(app, CreateVideoService.class), () -> { }));
        // Two photos × speedFactor 2 = 4.0 s of video. The 3.564 s song is shorter, so it stays at
        // its full length.
        assertEquals(4.0, tracks.get(0)[0], 0.001);
        assertEquals(3.564, tracks.get(1)[0], 0.001);
    }

    @Test
    public void withoutSongGoesOnInTheBackgroundWithNoSound() throws Exception {
        addPhoto(640, 480, Color.GREEN);
        MyApplication.selectionHolder.speedFactor = 1;
        app.setSelectedSong(null);
        ActivityController<MakeVideoActivity> screen = Robolectric.buildActivity(MakeVideoActivity.class).setup();
        // Leaving the screen while the service runs closes it; the notification leads on.
        List<double[]> tracks = tracks(runService(new Intent(app, CreateVideoService.class), () -> screen.pause().stop()));
        assertTrue(screen.get().isFinishing());
        // With no song there is only the video track, lasting 1.0 s for the one photo.
        assertEquals(1, tracks.size());
        assertEquals(1.0, tracks.get(0)[0], 0.001);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted under id 1001 holds a PendingIntent that opens the album with
        // EXTRA_FROM_VIDEO.
        Notification notification = shadowOf(manager).getNotification(1001);
        Intent album = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(VideoAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertTrue(album.hasExtra("EXTRA_FROM_VIDEO"));
    }
}
