// Stand-in for the ad SDK's banner, which is not served here: a plain grey bar that reaches no
// ad service and logs each call.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "AdView.loadAd");
    }
}
