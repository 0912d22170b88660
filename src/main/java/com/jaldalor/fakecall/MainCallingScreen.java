/*
 * Waits for a given delay, then opens the call screen with the call details it received. onCreate
 * picks a layout from the stored "upgradeflag" flag, copies four extras from its intent into
 * fields and starts waitThread. The thread sleeps for the "time" extra in milliseconds, then
 * starts CallAcceptDecline with the other three extras and finishes.
 */
package com.jaldalor.fakecall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

public class MainCallingScreen extends BaseActivity {
	private SharedPreferences sp;
	private String url = "";
	protected int waitTime;
	private int audiotone;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.splash, null);

		/********************** remove the ad layout **************************/
		sp = getApplicationContext().getSharedPreferences("fakecall", MODE_PRIVATE);
		// This is true once SelectKid has recorded a purchase, and then the splash layout is set
		// directly instead of going through setMainLayout.
		if (sp.getBoolean("upgradeflag", false)) {
			setContentView(R.layout.splash);
		} else {
			setMainLayout(layout);
		}
		/********************** remove the ad layout **************************/

		audiotone = getIntent().getExtras().getInt("audiotone");
		url = getIntent().getExtras().getString("url1");
		waitTime = getIntent().getExtras().getInt("time");
		name = getIntent().getExtras().getString("name");
		waitThread.start();
	}

	private Thread waitThread = new Thread() {
		@Override
		public void run() {
			try {
				sleep(waitTime);
			} catch (InterruptedException e) {
				// An interrupt only cuts the wait short, because the finally block still opens the
				// call screen.
				Log.e("Splash", "Interrupted.......");
			} finally {
				// A rotation's new screen waits again and rings in its place.
				if (!isChangingConfigurations()) {
					Intent intent_mainscreen = new Intent(MainCallingScreen.this,
							CallAcceptDecline.class);
					intent_mainscreen.putExtra("audiotone", audiotone);
					intent_mainscreen.putExtra("url1", url);
					intent_mainscreen.putExtra("name", name);
					startActivity(intent_mainscreen);
					finish();
				}
			}
		}
	};

}
