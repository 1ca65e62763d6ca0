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
     * As tall as its ad size, like a shown banner, not the whole space left in a layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = adSize == null ? 0 : (int) (adSize.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
