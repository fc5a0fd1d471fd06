// Stand-in for the Google Mobile Ads SDK's AdMob adapter, which is not served here: only its
// class is used, as the key of the network extras in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
