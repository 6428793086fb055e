// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it loads and shows no ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
