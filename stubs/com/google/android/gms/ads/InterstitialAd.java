// Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt): no network;
// loadAd marks it loaded and show shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * This marks the ad loaded at once, unlike Google Mobile Ads, where isLoaded turns true only
     * after an ad arrives.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
