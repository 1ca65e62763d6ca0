/*
 * Starts a local ConfigServer stub on a free port and points RetrofitClient.baseUrl at it, then
 * runs SplashActivity against several server answers. A current config opens MainActivity, and
 * from there the picker and album. A newer app_version shows an update dialog that opens the Play
 * Store listing. A dead server or no network shows the dialog whose cancel closes the app. The
 * await loop is package-visible and reused by the other screen tests.
 */
package com.galrono.photovideomakerwithsongs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.network.RetrofitClient;
import app.stub.ConfigServer;

/**
 * Starting the app: the launcher asks the config server and opens the main screen or the update
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Non-null only while a server is running, which stopServer relies on.
     */
    private ConfigServer server;

    @Before
    public void clearConfig() {
        // adsModel is static and outlives a test, so it is cleared to make each test see only its
        // own server's answer.
        Constant.adsModel = null;
    }

    @After
    public void stopServer() {
        // The null check covers the offline test, which never starts a server, and the no-server
        // test, which stops and clears it itself.
        if (server != null) {
            server.stop();
        }
    }

    private void serve(File data) throws Exception {
        // Port 0 lets the system pick a free port, and getPort returns the one chosen.
        server = new ConfigServer(data, 0);
        // Must be set before the activity is built, since the request starts during setup.
        RetrofitClient.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** Runs the main looper until the config request has been answered. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Ten-second cap: if the condition never holds, the loop just ends and the caller's
        // asserts report the failure. Each pass sleeps so network threads can answer, then idles
        // the main looper so the callbacks they posted run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void currentConfigOpensMainScreen() throws Exception {
        // Path is relative to the working directory of the test run.
        serve(new File("stubs/config.json"));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> controller.get().isFinishing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        assertTrue(Constant.adsModel.isStatus());

        // The main screen asks again, shows the banner, and leads to the picker and the album.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        LinearLayout ads = main.findViewById(R.id.linearAds);
        // The banner is added after MainActivity's own config call returns, so the test waits for
        // a child view.
        await(() -> ads.getChildCount() > 0);
        assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        main.findViewById(R.id.btnCreateVideo).performClick();
        assertEquals(ImageSelectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnMyVideos).performClick();
        assertEquals(VideoAlbumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerConfigShowsUpdateDialog() throws Exception {
        File data = folder.newFile("config.json");
        // app_version 2 is the value this test expects to be newer than the installed app, so the
        // dialog is shown.
        Files.write(data.toPath(), ("{\"com.galrono.photovideomakerwithsongs\": {\"status\": true, \"data\": "
                + "{\"app_version\": 2, \"add_status\": \"admob\"}}}").getBytes(StandardCharsets.UTF_8));
        serve(data);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle so the work posted by the click runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.galrono.photovideomakerwithsongs"), store.getData());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void noServerShowsUpdateDialogWhoseCancelCloses() throws Exception {
        // Starting then stopping the server leaves a URL on which connections are refused.
        // Clearing the field avoids a second stop in stopServer.
        serve(folder.newFile("none.json"));
        server.stop();
        server = null;
        cancelCloses();
    }

    @Test
    public void offlineStartShowsUpdateDialogWhoseCancelCloses() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        cancelCloses();
    }

    /**
     * Shared by the two failure tests: the negative button starts no activity and finishes the
     * splash.
     */
    private static void cancelCloses() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }
}
