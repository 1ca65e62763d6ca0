/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves: only the
 * members the app calls. Banners show nothing; an interstitial is loaded after loadAd, and show()
 * reports it closed on the main thread.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
