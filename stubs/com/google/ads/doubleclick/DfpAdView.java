// Stand-in for the ad SDK's DfpAdView: ad services are not rebuilt here. A grey box of the
// banner's size that loads no ad.
package com.google.ads.doubleclick;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;

public class DfpAdView extends TextView {

	public DfpAdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setHeight((int) (size.height * activity.getResources().getDisplayMetrics().density));
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
