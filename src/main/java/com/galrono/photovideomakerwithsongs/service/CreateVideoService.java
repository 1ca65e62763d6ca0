package com.galrono.photovideomakerwithsongs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// SKELETON (job 8)
public class CreateVideoService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
