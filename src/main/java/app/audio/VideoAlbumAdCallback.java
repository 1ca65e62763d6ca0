package app.audio;

import com.galrono.photovideomakerwithsongs.activity.VideoAlbumActivity;

/**
 * h() opens mainIntent without finishing the album screen. p() ignores errors.
 */
public class VideoAlbumAdCallback extends g.c.b.d.a.c {
    private final VideoAlbumActivity activity;

    public VideoAlbumAdCallback(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h() {
        activity.startActivity(activity.mainIntent);
    }

    @Override
    public void p(g.c.b.d.a.m_2 error) {

    }
}
