// Stand-in for Google Mobile Ads (not served by any registry here): an ad's listener.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
