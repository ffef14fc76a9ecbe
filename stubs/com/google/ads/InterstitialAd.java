// Stand-in for the AdMob SDK's interstitial: there is no ad network here, so it loads nothing.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}
}
