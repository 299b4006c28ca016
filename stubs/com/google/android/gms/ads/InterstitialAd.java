// Stand-in for Google Mobile Ads (not served by any registry here): an interstitial that serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void setAdListener(final AdListener pAdListener) {
	}

	public void loadAd(final AdRequest pAdRequest) {
		// No ad service: nothing is ever loaded, so no listener is told.
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
