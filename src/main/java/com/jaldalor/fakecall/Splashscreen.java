package com.jaldalor.fakecall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

public class Splashscreen extends Activity {

	protected boolean active = true;
	protected int splashTime = 4000; // time to display the splash screen in ms

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		splashThread.start();
	}

	private Thread splashThread = new Thread() {
		@Override
		public void run() {
			try {
				int waited = 0;
				while (active && (waited < splashTime)) {
					sleep(100);
					if (active) {
						waited += 100;
					}
				}
			} catch (InterruptedException e) {
				Log.e("Splash", "Interrupted.......");
			} finally {
				// Not once the user has left, nor from a screen that a rotation replaced.
				if (!isFinishing() && !isDestroyed()) {
					Intent intent_mainscreen = new Intent(Splashscreen.this,
							SelectKid.class);
					startActivity(intent_mainscreen);
					finish();
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		splashThread.interrupt();
		super.onDestroy();
	}

}
