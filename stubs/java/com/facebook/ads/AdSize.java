/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves: only the
 * members the app calls. Banners show nothing; an interstitial is loaded after loadAd, and show()
 * reports it dismissed on the main thread.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(300, 250);

    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
