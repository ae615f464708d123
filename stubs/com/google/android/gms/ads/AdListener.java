// Stand-in for the ad SDK's listener: the callbacks the app overrides, which this stand-in never calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdLeftApplication() {
	}
}
