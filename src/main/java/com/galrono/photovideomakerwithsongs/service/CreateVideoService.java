package com.galrono.photovideomakerwithsongs.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.galrono.photovideomakerwithsongs.MyApplication;
import com.galrono.photovideomakerwithsongs.R;
import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp3.MPEGAudioDemuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.ColorUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import app.callback.ActivityHolder;
import app.main.core.model.ImageItem;
import app.main.core.model.SelectedSong;
import app.util.MediaUtils;

/**
 * Makes the MP4 of the selected photos (each shown speedFactor seconds) with the selected song's
 * MP3 frames as its sound, on a thread of its own, under a foreground notification.
 */
public class CreateVideoService extends Service {
    public static final int NOTIFICATION_ID = 1001;
    public static final String CHANNEL_ID = "create_video";
    // Every photo is fitted, letterboxed, into this even frame size; each photo's first frame is
    // a key frame and the frames after it repeat the photo at the fixed frame rate.
    public static final int VIDEO_WIDTH = 640;
    public static final int VIDEO_HEIGHT = 480;
    public static final int FRAME_RATE = 10;

    public MyApplication app;
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        app = MyApplication.instance;
        MyApplication.runningServices.add(getClass().getName());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.video_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification(R.string.creating_video));
        new Thread(this::createVideo).start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        MyApplication.runningServices.remove(getClass().getName());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The notification opens the album when no screen of the app is in front.
     */
    public Notification buildNotification(int text) {
        Intent album = new Intent(this, VideoAlbumActivity.class).putExtra("EXTRA_FROM_VIDEO", true);
        PendingIntent content = PendingIntent.getActivity(this, 0, album,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(text))
                .setContentIntent(content)
                .setAutoCancel(true)
                .build();
    }

    public void createVideo() {
        ArrayList<ImageItem> items = new ArrayList<>(MyApplication.selectionHolder.items);
        int framesPerPhoto = Math.max(1, Math.round(MyApplication.selectionHolder.speedFactor * FRAME_RATE));
        File output = new File(MediaUtils.videoDir, System.currentTimeMillis() + ".mp4");
        try {
            // Setup: every photo becomes one YUV picture of the video's size.
            ArrayList<Picture> pictures = new ArrayList<>();
            for (ImageItem item : items) {
                pictures.add(preparePicture(item.path));
                ActivityHolder holder = app.activityHolder;
                if (holder != null) {
                    holder.onVideoSetupProgress(pictures.size() * 100f / items.size());
                }
            }
            MediaUtils.videoDir.mkdirs();
            writeVideo(output, pictures, framesPerPhoto, app.selectedSong);
        } catch (IOException e) {
            output.delete();
            output = null;
        }
        stopForeground(true);
        if (output != null) {
            notificationManager.notify(NOTIFICATION_ID, buildNotification(R.string.video_created));
            ActivityHolder holder = app.activityHolder;
            if (holder != null) {
                holder.onVideoCreated(output.getAbsolutePath());
            }
        }
        stopSelf();
    }

    /**
     * Decodes the photo, scales it to fit the frame keeping its shape, centres it on black and
     * converts it to YUV 4:2:0 (video range, as players expect).
     */
    public Picture preparePicture(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decode large photos at a power-of-two fraction of their size, still at least the frame's.
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= VIDEO_WIDTH
                && options.outHeight / (options.inSampleSize * 2) >= VIDEO_HEIGHT) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        float scale = Math.min((float) VIDEO_WIDTH / bitmap.getWidth(), (float) VIDEO_HEIGHT / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[VIDEO_WIDTH * VIDEO_HEIGHT];
        Arrays.fill(pixels, 0xFF000000);
        scaled.getPixels(pixels, (VIDEO_HEIGHT - height) / 2 * VIDEO_WIDTH + (VIDEO_WIDTH - width) / 2,
                VIDEO_WIDTH, 0, 0, width, height);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();

        // jcodec keeps samples as signed bytes, value - 128.
        Picture rgb = Picture.create(VIDEO_WIDTH, VIDEO_HEIGHT, ColorSpace.RGB);
        byte[] data = rgb.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            data[3 * i] = (byte) (((pixels[i] >> 16) & 0xFF) - 128);
            data[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xFF) - 128);
            data[3 * i + 2] = (byte) ((pixels[i] & 0xFF) - 128);
        }
        Picture yuv = Picture.create(VIDEO_WIDTH, VIDEO_HEIGHT, ColorSpace.YUV420);
        ColorUtil.getTransform(ColorSpace.RGB, ColorSpace.YUV420).transform(rgb, yuv);
        // The encoder only takes YUV420J, whose planes are laid out the same way.
        return Picture.createPicture(VIDEO_WIDTH, VIDEO_HEIGHT, yuv.getData(), ColorSpace.YUV420J);
    }

    /**
     * Encodes the pictures as H.264 and copies in the song's MP3 frames up to the video's end.
     */
    public void writeVideo(File output, ArrayList<Picture> pictures, int framesPerPhoto, SelectedSong song) throws IOException {
        SeekableByteChannel channel = NIOUtils.writableChannel(output);
        try {
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(channel);
            MuxerTrack videoTrack = muxer.addVideoTrack(Codec.H264,
                    VideoCodecMeta.createSimpleVideoCodecMeta(new Size(VIDEO_WIDTH, VIDEO_HEIGHT), ColorSpace.YUV420J));
            H264Encoder encoder = H264Encoder.createH264Encoder();
            encoder.setKeyInterval(framesPerPhoto);
            ByteBuffer buffer = ByteBuffer.allocate(VIDEO_WIDTH * VIDEO_HEIGHT * 3);
            int totalFrames = pictures.size() * framesPerPhoto;
            for (int frame = 0; frame < totalFrames; frame++) {
                buffer.clear();
                VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(pictures.get(frame / framesPerPhoto), buffer);
                videoTrack.addFrame(Packet.createPacket(encoded.getData(), frame, FRAME_RATE, 1, frame,
                        encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
                ActivityHolder holder = app.activityHolder;
                if (holder != null) {
                    holder.onVideoCreateProgress((frame + 1) * 100f / totalFrames);
                }
            }

            if (song != null) {
                MPEGAudioDemuxer demuxer = new MPEGAudioDemuxer(NIOUtils.readableChannel(new File(song.path)));
                try {
                    MuxerTrack audioTrack = muxer.addAudioTrack(Codec.MP3, demuxer.getMeta().getAudioCodecMeta());
                    // A frame goes in only when it ends within the video (pts and duration count
                    // in the packet's timescale, the video's frames in FRAME_RATE).
                    Packet packet;
                    while ((packet = demuxer.nextFrame()) != null
                            && (packet.pts + packet.duration) * FRAME_RATE <= (long) totalFrames * packet.timescale) {
                        audioTrack.addFrame(packet);
                    }
                } finally {
                    demuxer.close();
                }
            }
            muxer.finish();
        } finally {
            channel.close();
        }
    }
}
