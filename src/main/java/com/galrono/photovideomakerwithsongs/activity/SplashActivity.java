/*
 * Starts the app by deciding between the main screen and an update prompt. With a connection, it
 * sends an ads request carrying the package name and gives the reply to SplashAdsCallback. Without
 * one, a background thread waits about two seconds and then runs checkAppVersion on the UI thread.
 * checkAppVersion compares the installed version code with the admin app_version held in
 * Constant.adsModel and either opens MainActivity or shows a non-cancelable update dialog.
 */
package com.galrono.photovideomakerwithsongs.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.util.Constant;

import app.audio.SplashAdsCallback;
import app.network.AdsApi;
import app.network.RetrofitClient;

public class SplashActivity extends AppCompatActivity {

    /**
     * The wait loop in onCreate ends early once this is false.
     */
    public boolean running = true;
    /**
     * This is the offline wait in milliseconds, counted in 100 ms sleeps, so 2000 gives twenty
     * steps, about two seconds.
     */
    public int delayMillis = 2000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (Constant.isNetworkAvailable(this)) {
            // The callback is built with this activity; this branch does not call checkAppVersion
            // itself.
            SplashAdsCallback cb = new SplashAdsCallback(this);
            RetrofitClient.getRetrofit().create(AdsApi.class).addDisplay(getPackageName()).enqueue(cb);
        } else {
            // Wait up to delayMillis while running, then check the app version
            new Thread() {
                public void run() {
                    try {
                        // i counts the milliseconds waited and grows only while running is true.
                        for (int i = 0; running && i < delayMillis; ) {
                            Thread.sleep(100);
                            if (running) {
                                i += 100;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Inside finally, so the version check still runs if the sleep is
                        // interrupted.
                        // The check may show a dialog, so it runs on the UI thread.
                        runOnUiThread(SplashActivity.this::checkAppVersion);
                    }
                }
            }.start();
        }
    }

    public void showUpdateDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update App");
        builder.setMessage("To enjoy new features of app. You need to update app please kindly update your app!");
        // The dialog cannot be cancelled, so the user must press a button, and both buttons finish
        // the splash.
        builder.setCancelable(false);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // This is the store listing for this app's own package id.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    /**
     * The body is left empty so back cannot leave the splash; the user leaves only through the
     * dialog or the move to MainActivity.
     */
    @Override
    public void onBackPressed() {

    }

    public void checkAppVersion(){
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (Constant.adsModel != null && Constant.adsModel.getDataModel() != null) {
                Log.e("AppVersion", "AppVersion="+ versionCode +"\nAdminVersion="+Constant.adsModel.getDataModel().getApp_version());
            }
            // A missing ads model or data model makes this false, so the update dialog shows.
            // Example: admin version 5 with installed 5 opens MainActivity, while admin 6 with
            // installed 5 shows the dialog.
            if(Constant.adsModel != null && Constant.adsModel.getDataModel() != null
                    && Constant.adsModel.getDataModel().getApp_version() <= versionCode) {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);

                // finish keeps the splash out of the back stack behind MainActivity.
                finish();
            }else{
                showUpdateDialog();
            }
        } catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
