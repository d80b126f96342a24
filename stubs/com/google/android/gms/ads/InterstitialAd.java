// Stand-in for the ad SDK's full-screen ad, which is not served here. It reaches no ad service:
// show() on a loaded ad stands for the ad being shown and then closed by the user. A load fails
// while the device has no connected network. Each call is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "Ads";
    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        Log.i(TAG, "InterstitialAd.setAdUnitId " + adUnitId);
    }

    public void setAdListener(AdListener listener) {
        Log.i(TAG, "InterstitialAd.setAdListener");
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Loading finishes at once here, whereas the SDK loads asynchronously and isLoaded() turns
        // true only later.
        loaded = network != null && network.isConnected();
        Log.i(TAG, loaded ? "InterstitialAd.loadAd" : "InterstitialAd.loadAd: no network");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.i(TAG, "InterstitialAd.show: nothing loaded");
            return;
        }
        Log.i(TAG, "InterstitialAd.show");
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
