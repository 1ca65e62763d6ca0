/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves: only the
 * members the app calls. Banners show nothing; an interstitial is loaded after loadAd, and show()
 * reports it dismissed on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        loaded = true;
    }

    public void destroy() {
        loaded = false;
    }

    /**
     * Takes the banner's size in dp, as the real view does, rather than all the room its parent
     * offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}
