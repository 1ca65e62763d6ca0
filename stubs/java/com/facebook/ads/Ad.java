/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves: only the
 * members the app calls. Banners show nothing; an interstitial is loaded after loadAd, and show()
 * reports it dismissed on the main thread.
 */
package com.facebook.ads;

public interface Ad {
}
