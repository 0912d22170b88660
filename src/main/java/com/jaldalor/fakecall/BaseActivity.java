/*
 * Builds a screen with no title bar from base_activity. In onCreate it adds a banner ad view to
 * the outer layout and loads it. Subclasses put their own content in the inner centre layout
 * through setMainLayout. That layout is looked up in onCreate, so super.onCreate must run before
 * setMainLayout.
 */
package com.jaldalor.fakecall;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.doubleclick.DfpAdView;

public class BaseActivity extends Activity {
	String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private DfpAdView adView;
	LinearLayout layout;
	private LinearLayout linearLayout_centre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_activity);
		linearLayout_centre = (LinearLayout) findViewById(R.id.mainlayout_inside);
		adView = new DfpAdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		layout = (LinearLayout) findViewById(R.id.mainlayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}

	public void setMainLayout(View v) {
		// Clears earlier content so that each call leaves only v, sized to fill the inner layout.
		linearLayout_centre.removeAllViews();
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		linearLayout_centre.addView(v, lp);
	}

	@Override
	protected void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	/**
	 * Takes the banner out of the outer layout; the ad view itself is still destroyed in
	 * onDestroy.
	 */
	public void removeAddView() {
		layout.removeView(adView);
	}
}
