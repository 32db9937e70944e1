// Stand-in for the ad network's rewarded video ad: show() rewards, then closes.
package com.google.android.gms.ads;

import android.content.Context;

/** A video ad that rewards the viewer before it closes. */
public class RewardedVideoAd extends InterstitialAd {
    public RewardedVideoAd(Context context) {
        super(context);
    }

    @Override
    void watched() {
        if (listener != null) listener.onRewarded();
    }
}
