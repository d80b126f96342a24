// Stand-in for the ad SDK's AdListener, which is not served here.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the SDK class has more callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
