/*
 * Takes over the interstitial ad's load, isLoaded and show, so tests never reach the ad network.
 * loadAd records whether the connectivity manager reports a connected network; show clears that
 * flag and posts the ad listener's onAdClosed to the main looper, so a screen that moves on from
 * the close callback does it on the next idle.
 */
package com.galrono.collagemaker.RosePhotoFrame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The ad network in tests, where no ad arrives: an interstitial asked for while the device is
 * online is ready, and showing it closes it on the main looper's next pass, as when the user closes
 * it. Registered in robolectric.properties.
 */
@Implements(InterstitialAd.class)
public class ShadowInterstitialAd {
    @RealObject
    InterstitialAd interstitial;
    /**
     * Per ad object: false until loadAd runs while connected, and false again after one show.
     */
    boolean loaded;

    @Implementation
    protected void loadAd(AdRequest request) {
        NetworkInfo network = ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // After App.offline the active network is null, so this stays false and HomeTest sees the
        // next screen open with no ad shown.
        loaded = network != null && network.isConnected();
    }

    @Implementation
    protected boolean isLoaded() {
        return loaded;
    }

    @Implementation
    protected void show() {
        if (loaded) {
            loaded = false;
            // Posting instead of calling makes show() return before the listener runs; App.tap's
            // idle then delivers onAdClosed. The listener is read at show time, so one set after
            // loading is the one called.
            new Handler(Looper.getMainLooper()).post(interstitial.getAdListener()::onAdClosed);
        }
    }
}
