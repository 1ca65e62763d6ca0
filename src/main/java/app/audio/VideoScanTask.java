/*
 * Background scan of the app's video folder that builds the album list of .mp4 files with their
 * date, path, name and duration, then sorts it newest first. It reports to the activity's handler
 * with message 100 when the folder was scanned, or 101 when it is not a directory or the scan
 * fails.
 */
package app.audio;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;

import java.io.File;
import java.util.ArrayList;

import app.model.VideoItem;
import app.util.MediaUtils;

public class VideoScanTask implements Runnable {
    private final VideoAlbumActivity activity;

    public VideoScanTask(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File file;
        try {
            String path = MediaUtils.videoDir.getAbsolutePath();
            file = new File(path);

            if (file.isDirectory()) {
	            // A fresh list replaces the old one before any file is read, so earlier entries
	            // are dropped.
	            activity.videoList = new ArrayList<VideoItem>();
	            String[] list = file.list();
	            for (String name : list) {
		            try {
			            File video = new File(file, name);
			            // Only names ending in lowercase .mp4 are kept, so clip.MP4 is skipped.
			            if (video.getName().endsWith(".mp4")) {
				            VideoItem item = new VideoItem();
				            item.dateModified = video.lastModified();
				            item.path = video.getAbsolutePath();
				            item.name = video.getName();

				            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				            try {
					            mmr.setDataSource(activity, Uri.fromFile(video));
					            // The duration string, in milliseconds, is parsed to a long; if it
					            // is missing or unreadable, the exception skips only this file.
					            item.duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
				            } finally {
					            // release() runs in finally, so the retriever is freed even when
					            // reading fails.
					            mmr.release();
				            }

				            activity.videoList.add(item);
			            }
		            } catch (Exception e) {
			            e.printStackTrace();
		            }
	            }

	            // newest first
	            ArrayList<VideoItem> videos = activity.videoList;
	            if (videos != null && videos.size() != 0) {
		            // Bubble sort on dateModified in descending order: each pass moves the oldest
		            // remaining item to the end, so dates 1, 3, 2 become 3, 2, 1.
		            for (int a = 0; a < videos.size(); a++) {
			            for (int b = 1; b < videos.size() - a; b++) {
				            if (videos.get(b - 1).dateModified < (videos.get(b).dateModified)) {
					            VideoItem temp = videos.get(b - 1);
					            videos.set(b - 1, videos.get(b));
					            videos.set(b, temp);
				            }
			            }
		            }
	            }

	            // 100 is sent even when no .mp4 files were found, which leaves an empty list.
	            activity.handler.sendEmptyMessage(100);
            } else {
                activity.handler.sendEmptyMessage(101);
            }
        } catch (Exception exception) {
            // Any outer failure is reported the same way as a missing folder, with 101.
            activity.handler.sendEmptyMessage(101);
        }
    }
}
