/*
 * Animation listener that keeps the share screen's controls visible while the hide animation
 * plays, then makes them invisible when it ends.
 */
package app.audio;

import android.view.View;
import android.view.animation.Animation;

import com.galrono.photovideomakerwithsongs.activity.ShareVideoActivity;

public class ShareVideoHideAnimationListener implements Animation.AnimationListener {
    private final ShareVideoActivity activity;

    public ShareVideoHideAnimationListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.controlsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the layout's space, so nearby views do not shift.
        activity.controlsLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
