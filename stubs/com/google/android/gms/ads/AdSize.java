// Stand-in for the ad SDK's banner size: the sizes the app names, with no dimensions behind them.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
