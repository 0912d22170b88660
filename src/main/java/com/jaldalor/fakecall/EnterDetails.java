/*
 * Lets the user type a name, choose a delay, and then preview or start a fake call. onCreate reads
 * the tone from the launching intent and prepares a MediaPlayer and the TTS engine. The tone is
 * either a raw resource id, or 0 meaning a file path passed as url1. onCreate also wires four
 * mutually exclusive delay buttons, and the chosen button's id is kept in selected. Play Demo
 * speaks the name; namethread then waits and plays a voice clip whose completion chains to play()
 * or playSdcard(), while Save hands tone, path, delay and name to MainCallingScreen. The single
 * mediaPlayer field is shared and replaced along that chain, so each step releases or resets the
 * player before it.
 */
package com.jaldalor.fakecall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

public class EnterDetails extends BaseActivity implements
		TextToSpeech.OnInitListener {

	private Button button_5sec, button_10sec, button_15sec, button_20sec,
			button_save, button_demo;
	/**
	 * selected holds the view id of the highlighted delay button, and audiotone is a raw resource
	 * id, or 0 when the tone is the file at url.
	 */
	private int selected, audiotone, duration;
	private EditText edit_text;
	private MediaPlayer mediaPlayer;
	private namethread nameThread;
	private TextToSpeech tts;
	private Typeface face;
	/**
	 * songs[0] is the voice clip and songs[1] the tone; it is filled in namethread before play()
	 * reads songs[1].
	 */
	int[] songs;
	private String url = "";
	private TextView tvtypekidname;
	/**
	 * Set from the pref key "english" (false by default); when true the Spanish voice clip is
	 * played instead of the English one.
	 */
	private boolean isSpanish;
	private SharedPreferences pref, sp;
	int current_index = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.enter_detail, null);
		pref = getSharedPreferences("pref", MODE_PRIVATE);
		isSpanish = pref.getBoolean("english", false);
		sp = getApplicationContext().getSharedPreferences("fakecall", 0);
		// The upgradeflag entry is written true by InAppTest after a matching purchase; only
		// without it does the inflated view go through BaseActivity's setMainLayout.
		if (sp.getBoolean("upgradeflag", false)) {
			setContentView(R.layout.enter_detail);
		} else {
			setMainLayout(v);
		}
		// The launching intent must carry extras; a missing audiotone reads as 0, which selects
		// the url branch.
		audiotone = getIntent().getExtras().getInt("audiotone");
		url = getIntent().getExtras().getString("url1");
		// onInit below is called once the engine is ready and sets the US locale that speakOut's
		// speech uses.
		tts = new TextToSpeech(this, this);
		try {
			// Zero means the tone is the file at url, and any other value is passed to
			// MediaPlayer.create as a raw resource id. An exception here, such as a path that
			// cannot be opened, shows a toast and closes the screen.
			if (audiotone == 0) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(url);
			} else {
				mediaPlayer = MediaPlayer.create(EnterDetails.this, audiotone);
			}
			duration = mediaPlayer.getDuration();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(EnterDetails.this, "Error occured please go back", Toast.LENGTH_LONG)
					.show();
			finish();
		}

		face = Typeface.createFromAsset(getAssets(), "HoboStd.otf");
		tvtypekidname = (TextView) findViewById(R.id.tv_typekidname);
		Typeface face1 = Typeface.createFromAsset(getAssets(),
				"MyriadPro-Bold.otf");
		tvtypekidname.setTypeface(face1);
		edit_text = (EditText) findViewById(R.id.edit_name);
		Typeface face2 = Typeface.createFromAsset(getAssets(),
				"MyriadPro-Bold.otf");
		edit_text.setTypeface(face2);

		button_5sec = (Button) findViewById(R.id.btn_5sec);
		button_5sec.setTypeface(face);
		button_5sec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each delay button paints itself with page4_btn3, resets the other three to
				// page4_btn2 and records its own id; clicking the button that is already selected
				// does nothing.
				if (selected != v.getId()) {
					button_5sec.setBackgroundResource(R.drawable.page4_btn3);

					button_10sec.setBackgroundResource(R.drawable.page4_btn2);
					button_15sec.setBackgroundResource(R.drawable.page4_btn2);
					button_20sec.setBackgroundResource(R.drawable.page4_btn2);

					selected = v.getId();

				}
			}
		});

		button_10sec = (Button) findViewById(R.id.btn_10sec);
		button_10sec.setTypeface(face);
		button_10sec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selected != v.getId()) {
					button_5sec.setBackgroundResource(R.drawable.page4_btn2);

					button_10sec.setBackgroundResource(R.drawable.page4_btn3);
					button_15sec.setBackgroundResource(R.drawable.page4_btn2);
					button_20sec.setBackgroundResource(R.drawable.page4_btn2);

					selected = v.getId();

				}
			}
		});
		button_15sec = (Button) findViewById(R.id.btn_15sec);
		button_15sec.setTypeface(face);
		button_15sec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selected != v.getId()) {
					button_5sec.setBackgroundResource(R.drawable.page4_btn2);
					button_10sec.setBackgroundResource(R.drawable.page4_btn2);

					button_15sec.setBackgroundResource(R.drawable.page4_btn3);
					button_20sec.setBackgroundResource(R.drawable.page4_btn2);

					selected = v.getId();

				}
			}
		});
		button_20sec = (Button) findViewById(R.id.btn_20sec);
		button_20sec.setTypeface(face);
		// btn_20sec is the starting selection, so Save can find a button through selected even if
		// no delay button was ever clicked.
		selected = R.id.btn_20sec;
		button_20sec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (selected != v.getId()) {
					button_5sec.setBackgroundResource(R.drawable.page4_btn2);
					button_10sec.setBackgroundResource(R.drawable.page4_btn2);

					button_15sec.setBackgroundResource(R.drawable.page4_btn2);
					button_20sec.setBackgroundResource(R.drawable.page4_btn3);
					selected = v.getId();

				}
			}
		});

		button_save = (Button) findViewById(R.id.btn_save);
		button_save.setTypeface(face);
		button_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = edit_text.getText().toString();
				if (name.length() < 1) {
					Toast.makeText(EnterDetails.this, "Please enter  name", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The chosen button's tag must be a decimal string, since it is parsed into
					// the time extra; for example, a tag of "10" sends 10.
					Button button = (Button) findViewById(selected);
					Intent intent = new Intent(EnterDetails.this,
							MainCallingScreen.class);
					intent.putExtra("audiotone", audiotone);
					intent.putExtra("url1", url);
					intent.putExtra("time",
							Integer.parseInt((String) button.getTag()));
					intent.putExtra("name", name);
					// NEW_TASK together with CLEAR_TASK clears the current task, so the calling
					// screen starts alone and back cannot return here.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					// Speech and a playing demo are stopped before leaving; a player that exists
					// but is not playing is left for onDestroy to release.
					if (tts != null) {
						tts.stop();
						tts.shutdown();
					}
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
					}
					startActivity(intent);
					finish();
				}
			}
		});

		button_demo = (Button) findViewById(R.id.btn_play_demo);
		button_demo.setTypeface(face);
		button_demo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = edit_text.getText().toString();
				// The button label doubles as the demo state: "Play Demo" means idle, and any
				// other text means a demo is running.
				if (button_demo.getText().toString()
						.equalsIgnoreCase("Play Demo")) {
					if (name.length() < 1) {
						Toast.makeText(EnterDetails.this,
								"Please enter  name", Toast.LENGTH_SHORT).show();
					} else {
						speakOut();
						button_demo.setText("Stop Demo");
						// Save stays disabled and dimmed while the demo runs, until Stop Demo or a
						// final completion listener in play() or playSdcard() re-enables it.
						button_save.setEnabled(false);
						button_save.setAlpha(0.3f);
					}
				} else {
					button_demo.setText("Play Demo");
					button_save.setEnabled(true);
					button_save.setAlpha(1.0f);
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
					}
					// Interrupting during namethread's two-second sleep cancels the clip before it
					// starts; once the clip has been posted to the UI thread, the thread has
					// finished and the interrupt has no effect.
					if (nameThread != null && nameThread.isAlive()) {
						nameThread.interrupt();
					}
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		// Stops speech, releases the shared player and interrupts a pending namethread, so no clip
		// is posted after the activity is gone.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		if (mediaPlayer != null) {

			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (nameThread != null && nameThread.isAlive()) {
			nameThread.interrupt();
		}
		super.onDestroy();
	}

	/*
	 * * Sets the TTS language once the TTS engine is initialized
	 */
	@Override
	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {

			int result = tts.setLanguage(Locale.US);

			// Both failure codes are only logged, so the demo still proceeds without raising an
			// error.
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			}
		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}

	private void speakOut() {

		String text = edit_text.getText().toString();
		// QUEUE_FLUSH drops any speech still queued from an earlier demo; speak returns at once,
		// so namethread starts while the name is being spoken.
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		nameThread = new namethread();
		nameThread.start();
	}

	/**
	 * Uses its own thread only for the wait; all MediaPlayer work is posted back to the UI thread
	 * with runOnUiThread.
	 */
	private class namethread extends Thread {

		@Override
		public void run() {
			try {
				// Gives the spoken name a two-second lead before the voice clip starts.
				sleep(2000);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							// The last demo's player, or the one onCreate made, is done with.
							if (mediaPlayer != null)
								mediaPlayer.release();
							// With a file tone, the voice clip's completion hands over to
							// playSdcard(url). With a resource tone it hands over to play(), which
							// plays songs[1] on the same player.
							if (audiotone == 0) {
								if (isSpanish) {
									mediaPlayer = MediaPlayer.create(
											EnterDetails.this,
											R.raw.spanishfemalevoice);
									mediaPlayer.start();
									mediaPlayer
											.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
												@Override
												public void onCompletion(
														MediaPlayer mp) {
													playSdcard(url);
												}
											});

								} else {
									mediaPlayer = MediaPlayer.create(
											EnterDetails.this,
											R.raw.englishfemalevoice);
									mediaPlayer.start();
									mediaPlayer
											.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
												@Override
												public void onCompletion(
														MediaPlayer mp) {
													playSdcard(url);
												}
											});
								}
							} else {

								// PLAY AFTER COMPLETION OF TTS
								if (isSpanish) {
									songs = new int[] {
											R.raw.spanishfemalevoice, audiotone };
									/* START AUDIO TONES */
									mediaPlayer = MediaPlayer.create(
											EnterDetails.this, songs[0]);
									mediaPlayer
											.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
												@Override
												public void onCompletion(
														MediaPlayer mp) {
													play();

												}
											});
									mediaPlayer.start();

								} else {
									songs = new int[] {
											R.raw.englishfemalevoice, audiotone };
									/* START AUDIO TONES */
									mediaPlayer = MediaPlayer.create(
											EnterDetails.this, songs[0]);
									mediaPlayer
											.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
												@Override
												public void onCompletion(
														MediaPlayer mp) {
													play();

												}
											});
									mediaPlayer.start();

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(EnterDetails.this,
									"Error occured please go back", Toast.LENGTH_LONG).show();
							finish();
						}
						// Refreshes duration from whichever player the branch above created.
						duration = mediaPlayer.getDuration();
					}
				});
			} catch (Exception e) {
				// Reached when Stop Demo or onDestroy interrupts the sleep; in that case nothing
				// is played.
				Log.e("Splash", "Interrupted.......");
			}
		}
	}

	public void play() {

		// Reuses the player that just finished the voice clip: reset returns it to idle so the
		// tone resource songs[1] can be set as the new source and prepared synchronously.
		AssetFileDescriptor afd = getResources().openRawResourceFd(songs[1]);

		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getDeclaredLength());
			mediaPlayer.prepare();

			// This listener replaces the one that called play(). Its completion only restores the
			// Play Demo label and re-enables Save when the demo was not already stopped.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (!button_demo.getText().toString()
							.equalsIgnoreCase("Play Demo")) {

						button_demo.setText("Play Demo");
						button_save.setEnabled(true);
						button_save.setAlpha(1.0f);
					}
				}
			});
			mediaPlayer.start();

			// The player does not depend on the caller's descriptor after setDataSource returns,
			// so the descriptor can be closed once playback starts.
			afd.close();

		} catch (IllegalArgumentException e) {

			Log.e("TAG",
					"Unable to play audio queue do to exception: "
							+ e.getMessage(), e);
		} catch (IllegalStateException e) {
			Log.e("TAG",
					"Unable to play audio queue do to exception: "
							+ e.getMessage(), e);
		} catch (IOException e) {
			Log.e("TAG",
					"Unable to play audio queue do to exception: "
							+ e.getMessage(), e);
		}

	}

	public void playSdcard(String url) {

		// Releases the voice-clip player and prepares a fresh one synchronously for the file at
		// url. A failure is only printed, leaving the new player unstarted and the label at Stop
		// Demo until the user presses it.
		mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (!button_demo.getText().toString()
							.equalsIgnoreCase("Play Demo")) {

						button_demo.setText("Play Demo");
						button_save.setEnabled(true);
						button_save.setAlpha(1.0f);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("url", url + "");

	}
}
