/*
 * Shows a fake call in progress. onCreate sends audio to the earpiece in call mode, starts the
 * call timer, reads the tone, file path and name extras, and creates a text-to-speech engine. When
 * the engine is ready, onInit speaks the name and starts nameThread. Two seconds later, on the UI
 * thread, nameThread plays a greeting voice, which chains to play() for a raw tone or to
 * playSdcard() for a file. The end of that second sound finishes the activity. The one mediaPlayer
 * field is replaced along this chain, and onDestroy releases it, shuts speech down and restores
 * normal audio.
 */
package com.jaldalor.fakecall;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

public class Call extends BaseActivity implements TextToSpeech.OnInitListener {

	private TextToSpeech tts;
	private MediaPlayer mediaPlayer;
	/**
	 * Raw resource id of the tone that follows the greeting; 0 means the file path in url is
	 * played instead.
	 */
	private int audiotone;
	private int duration;
	private Chronometer chronometer;
	private TextView tvFriendly, tvSpeaker;
	private LinearLayout keypad, addcall, endcall, speaker, mute, headset;
	private AudioManager audioManager;
	/**
	 * Read from the "english" preference key; when true, the Spanish greeting recordings are used.
	 */
	private boolean isSpanish;
	private SharedPreferences pref;
	private ImageView ivImageSpeaker;
	/**
	 * Holds the greeting at index 0 and the tone at index 1; current_index starts at 0, so the
	 * first play() picks index 1.
	 */
	int[] songs;
	int current_index = 0;
	private String url = "";
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
		isSpanish = pref.getBoolean("english", false);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Call mode with the speakerphone off sends sound through the earpiece until the speaker
		// button switches it.
		audioManager.setMode(AudioManager.MODE_IN_CALL);
		audioManager.setSpeakerphoneOn(false);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.call, null);
		// This replaces the base_activity layout built in super.onCreate, so the banner added
		// there is not part of this screen.
		setContentView(R.layout.call);
		Typeface type = Typeface.createFromAsset(getAssets(), "MyriadPro-Bold.otf");
		tvFriendly = (TextView) findViewById(R.id.friendly);
		tvFriendly.setTypeface(type);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		chronometer.start();

		// The intent must carry extras, as CallAcceptDecline's Accept supplies; without them
		// getExtras() returns null and this line throws.
		audiotone = getIntent().getExtras().getInt("audiotone");
		url = getIntent().getExtras().getString("url1");
		name = getIntent().getExtras().getString("name");
		// Passing this as the listener makes onInit run once the engine is ready, and all playback
		// starts from there.
		tts = new TextToSpeech(this, this);
		endcall = (LinearLayout) findViewById(R.id.endcall);
		endcall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				finish();
			}
		});
		keypad = (LinearLayout) findViewById(R.id.keypad);
		keypad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});
		addcall = (LinearLayout) findViewById(R.id.addcall);
		addcall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		ivImageSpeaker = (ImageView) findViewById(R.id.iv_imagespeaker);
		tvSpeaker = (TextView) findViewById(R.id.tv_speaker);
		speaker = (LinearLayout) findViewById(R.id.speaker);
		speaker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// If the speaker is on, this goes back to earpiece call mode with the normal icon
				// and white text; otherwise it turns the speaker on in normal mode with the active
				// icon and the speaker colour.
				if (audioManager.isSpeakerphoneOn()) {
					audioManager.setSpeakerphoneOn(false);
					audioManager.setMode(AudioManager.MODE_IN_CALL);
					ivImageSpeaker.setImageResource(R.drawable.page5_icon4);
					tvSpeaker.setTextColor(getResources().getColor(R.color.white));
				} else {
					audioManager.setSpeakerphoneOn(true);
					audioManager.setMode(AudioManager.MODE_NORMAL);
					ivImageSpeaker.setImageResource(R.drawable.page5_icon4_active);
					tvSpeaker.setTextColor(getResources().getColor(R.color.speakercolor));
				}
			}
		});
		mute = (LinearLayout) findViewById(R.id.mute);
		mute.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});
		headset = (LinearLayout) findViewById(R.id.headset);
		headset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

	}

	@Override
	public void onDestroy() {
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		// An interrupt during the two-second sleep sends run() to its catch, so no greeting is
		// posted after the screen closes; interrupting a thread that never started has no effect.
		nameThread.interrupt();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		// Undoes the call-mode routing set in onCreate so other apps get normal audio back.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(false);
		super.onDestroy();
	}

	// Plays the greeting voice, then the chosen tone or file, whose end closes the call
	private Thread nameThread = new Thread() {
		@Override
		public void run() {
			try {
				// Waits two seconds after speakOut has started speaking the name before the
				// greeting begins.
				sleep(2000);
				// MediaPlayer work and finish() are moved to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// The player that onInit made for the duration is done with.
							if (mediaPlayer != null)
								mediaPlayer.release();
							// If audiotone is 0, the greeting is followed by the file at url
							// through playSdcard. Otherwise it is followed by the raw resource
							// audiotone through play().
							if (audiotone == 0) {

								if (isSpanish) {
									mediaPlayer = MediaPlayer.create(Call.this, R.raw.spanishfemalevoice);
									mediaPlayer.start();
									mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mp) {
											// The file at url starts only after the greeting has
											// played to its end.
											playSdcard(url);
										}
									});
								} else {
									mediaPlayer = MediaPlayer.create(Call.this, R.raw.englishfemalevoice);
									mediaPlayer.start();
									mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mp) {
											playSdcard(url);
										}
									});
								}

							} else {
								if (isSpanish) {
									// songs[0] is the greeting played now; when it completes,
									// play() moves current_index to 1 and plays songs[1], the
									// chosen tone.
									songs = new int[] { R.raw.spanishfemalevoice, audiotone };
									mediaPlayer = MediaPlayer.create(Call.this, songs[0]);
									mediaPlayer.start();
									mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mp) {
											play();
										}
									});
								} else {
									songs = new int[] { R.raw.englishfemalevoice, audiotone };
									mediaPlayer = MediaPlayer.create(Call.this, songs[0]);
									mediaPlayer.start();
									mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
										@Override
										public void onCompletion(MediaPlayer mp) {
											play();
										}
									});
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(Call.this, "Error occured please go back", Toast.LENGTH_LONG).show();
							finish();
						}
						duration = mediaPlayer.getDuration();
					}
				});
			} catch (Exception ex) {
				// Reached when onDestroy interrupts the sleep; run() then returns without posting
				// playback.
				Log.e("Splash", "Interrupted.......");
			}
		}
	};

	@Override
	public void onInit(int status) {

		// If setup fails or US English is not available, speakOut is never called, so nameThread
		// never starts and only End call leaves the screen.
		if (status == TextToSpeech.SUCCESS) {

			int result = tts.setLanguage(Locale.US);

			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			} else {

				speakOut();
				try {
					// This player serves only to read a duration; nameThread releases it before it
					// creates the greeting player.
					if (audiotone == 0) {
						mediaPlayer = new MediaPlayer();
						mediaPlayer.setDataSource(url);
					} else {
						mediaPlayer = MediaPlayer.create(Call.this, audiotone);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(Call.this, "Error occured please go back", Toast.LENGTH_LONG).show();
					finish();
				}
				duration = mediaPlayer.getDuration();
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}

	private void speakOut() {
		// QUEUE_FLUSH drops any earlier utterance; speak returns at once, so the thread's
		// two-second wait runs while the name is spoken.
		tts.speak(name, TextToSpeech.QUEUE_FLUSH, null);
		// A Thread can be started only once, so speakOut must run at most once per activity.
		nameThread.start();
	}

	public void play() {
		// Example: with current_index at 0 this gives (0+1)%2 = 1, so songs[1], the tone, plays; a
		// further call would wrap back to 0.
		current_index = (current_index + 1) % 2;
		AssetFileDescriptor afd = getResources().openRawResourceFd(songs[current_index]);
		try {
			// reset puts the greeting player back to idle so the same instance can take the new
			// source; prepare blocks until it is ready.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
			mediaPlayer.prepare();
			mediaPlayer.start();
			// The end of the tone closes the call screen.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					finish();
				}
			});
			
			afd.close();
		} catch (IllegalArgumentException e) {
			// These errors are only logged, and the screen stays open with no sound.
			Log.e("TAG", "Unable to play audio queue do to exception: " + e.getMessage(), e);
		} catch (IllegalStateException e) {
			Log.e("TAG", "Unable to play audio queue do to exception: " + e.getMessage(), e);
		} catch (IOException e) {
			Log.e("TAG", "Unable to play audio queue do to exception: " + e.getMessage(), e);
		}
	}

	public void playSdcard(String url) {
		// A path that cannot be played ends the call with the same message as the greeting's errors.
		mediaPlayer.release();
		// A new player replaces the released greeting player; prepare runs on the UI thread and
		// blocks until the file is ready.
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();
			mediaPlayer.start();
			// The end of the file closes the call screen.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					finish();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(Call.this, "Error occured please go back", Toast.LENGTH_LONG).show();
			finish();
		}
		Log.d("url", "" + url);
	}

}
