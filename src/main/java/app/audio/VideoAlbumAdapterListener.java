/*
 * Listener for album adapter actions that only keeps the album activity in a public final field
 * and overrides no methods.
 */
package app.audio;

import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;

import app.adapter.VideoAlbumAdapter;

public class VideoAlbumAdapterListener implements VideoAlbumAdapter.AlbumActionListener {
    public final VideoAlbumActivity activity;

    public VideoAlbumAdapterListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }
}
