/*
 * Shows an incoming call screen. A looping ringtone plays while timeoutThread waits 20 seconds.
 * Accept stops the ringtone and starts Call with the same tone, path and name extras. Decline only
 * stops it. If neither is pressed in time, the thread stops the ringtone and closes the screen.
 * Accept, Decline and onDestroy each interrupt the timeout so it does not close the screen later.
 */
package com.jaldalor.fakecall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CallAcceptDecline extends BaseActivity {
	private TextView tvFriendly;
	private Button button_Accept, button_Decline;
	private MediaPlayer mediaPlayer;
	/**
	 * duration is the ring timeout in milliseconds: 20000 is 20 seconds.
	 */
	private int audiotone, duration = 20000;
	private String url = "", name;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.callacceptdecline, null);
		sp = getApplicationContext().getSharedPreferences("fakecall", 0);
		sp.getBoolean("upgradeflag", false);
		// With "upgradeflag" set, the layout fills the whole window in place of base_activity, so
		// there is no banner; otherwise it goes into the centre area beside the ad.
		if (sp.getBoolean("upgradeflag", false)) {
			setContentView(R.layout.callacceptdecline);
		} else {
			setMainLayout(layout);
		}

		audiotone = getIntent().getExtras().getInt("audiotone");
		url = getIntent().getExtras().getString("url1");
		name = getIntent().getExtras().getString("name");
		mediaPlayer = MediaPlayer.create(this, R.raw.s_over_the_horizon);
		// Looping keeps the ringtone going until a button, the timeout or onDestroy stops it.
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
		// Started after the player exists, so the timeout always has a player to stop.
		timeoutThread.start();

		Typeface type = Typeface.createFromAsset(getAssets(), "MyriadPro-Bold.otf");
		tvFriendly = (TextView) findViewById(R.id.friendly);
		tvFriendly.setTypeface(type);

		button_Accept = (Button) findViewById(R.id.btn_accept);
		button_Accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A player that exists but is not playing is left here for onDestroy to stop and
				// release.
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				// Forwards the three extras that Call reads in its onCreate.
				Intent i = new Intent(CallAcceptDecline.this, Call.class);
				i.putExtra("audiotone", audiotone);
				i.putExtra("url1", url);
				i.putExtra("name", name);
				startActivity(i);
				// Interrupting ends the sleep, so the thread leaves through its catch without
				// calling finish a second time.
				timeoutThread.interrupt();
				finish();
			}
		});
		button_Decline = (Button) findViewById(R.id.btn_decline);
		button_Decline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				timeoutThread.interrupt();
				finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		// Leaving by Back stops the ringtone and the timeout as Decline does.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		timeoutThread.interrupt();
		super.onDestroy();
	}

	// Ends the incoming call screen if it is not answered in time
	private Thread timeoutThread = new Thread() {
		@Override
		public void run() {
			try {
				sleep(duration);
				// After 20 seconds with no answer, the ringtone is stopped and released before the
				// screen closes.
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				finish();
			} catch (InterruptedException ex) {
				Log.e("Splash", "Interrupted.......");
			}
		}
	};

}
