/*
 * Animation listener that makes the share screen's controls visible as the show animation starts,
 * so they appear while it runs; end and repeat leave them as they are.
 */
package app.audio;

import android.view.View;
import android.view.animation.Animation;

import com.galrono.photovideomakerwithsongs.activity.ShareVideoActivity;

public class ShareVideoVisibleAnimationListener implements Animation.AnimationListener {
    private final ShareVideoActivity activity;

    public ShareVideoVisibleAnimationListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.controlsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
