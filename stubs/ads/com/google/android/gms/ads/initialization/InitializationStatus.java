// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it loads and shows no ad.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
