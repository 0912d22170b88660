// Stand-in for the ad SDK's AdSize: ad services are not rebuilt here. A banner's height in dp.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(50);

	public final int height;

	AdSize(int height) {
		this.height = height;
	}
}
