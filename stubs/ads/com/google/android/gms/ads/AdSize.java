// Plain stand-in for the ad service's banner sizes; no ad is loaded or shown.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
