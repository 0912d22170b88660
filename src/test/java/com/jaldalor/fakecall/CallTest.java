/*
 * Drives the whole call flow under Robolectric. EnterDetails saves a name and a delay,
 * MainCallingScreen waits and then starts CallAcceptDecline, and that screen rings until accept,
 * decline, back or a timeout. On accept, Call speaks the name, plays the greeting and then the
 * message clip, and closes. Each test starts a screen with the audiotone, url1 and name extras,
 * follows the intent it starts next, and checks the players that AppTestBase records. Real sleeps
 * measure wall-clock delays, while idleFor moves the looper clock so that a clip's completion
 * fires.
 */
package com.jaldalor.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/** The wait, the ringing and the call itself. */
public class CallTest extends AppTestBase {

	/**
	 * Sets the three extras these tests give every call screen. audiotone is a raw clip id, or 0
	 * when the message is a saved file; url1 is that file's path, or empty for a raw clip; name is
	 * the caller's name.
	 */
	static Intent extras(Intent intent, int audiotone, String url, String name) {
		return intent.putExtra("audiotone", audiotone).putExtra("url1", url).putExtra("name", name);
	}

	/**
	 * Scans players from the start and returns the first one whose source is the ringtone raw clip
	 * opened by MediaPlayer.create, so a test that opens a second ringing screen must clear the
	 * list first.
	 */
	MediaPlayer ringtone() {
		for (MediaPlayer player : players)
			if (shadowOf(player).getDataSource().equals(created(R.raw.s_over_the_horizon)))
				return player;
		throw new AssertionError("no ringtone");
	}

	@Test
	public void savedDetailsRingAfterTheDelayAndAcceptOpensTheCall() throws Exception {
		EnterDetails details = start(EnterDetails.class,
				new Intent(app, EnterDetails.class).putExtra("audiotone", R.raw.english_good_wearinglifejacket));
		((EditText) details.findViewById(R.id.edit_name)).setText("Sam");
		// Picks the 5-second delay, which save sends as time in milliseconds (10000 is checked for
		// the 10-second button in EnterDetailsTest).
		details.findViewById(R.id.btn_5sec).performClick();
		details.findViewById(R.id.btn_save).performClick();
		// Taken right after save, so the elapsed check after the wait covers the whole delay.
		long saved = now();
		MainCallingScreen waiting = follow(details, MainCallingScreen.class);

		// The waiting screen finishes itself when its delay ends; 8000 ms leaves 3000 ms of slack
		// over the 5000 ms delay while waitFor keeps running the main looper.
		waitFor(8000, () -> waiting.isFinishing());
		assertTrue(now() - saved >= 5000);
		CallAcceptDecline ringing = follow(waiting, CallAcceptDecline.class);
		// The ringtone loops and is already playing when the ringing screen opens.
		assertTrue(ringtone().isLooping());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringtone()).getState());

		ringing.findViewById(R.id.btn_accept).performClick();
		// Any state other than STARTED passes, so pausing, stopping or releasing the ringtone on
		// accept all satisfy the check.
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringtone()).getState());
		assertTrue(ringing.isFinishing());
		// The call screen gets the same clip id and name that were saved, so both waiting screens
		// pass the extras on unchanged.
		Intent call = follow(ringing, Call.class).getIntent();
		assertEquals(R.raw.english_good_wearinglifejacket, call.getIntExtra("audiotone", 0));
		assertEquals("Sam", call.getStringExtra("name"));
	}

	@Test
	public void turnedWaitingScreenRingsOnce() throws Exception {
		// recreate destroys the waiting screen and builds a new one, so a delay scheduled by the
		// first instance must not start a second ringing screen; with a 1000 ms delay, the 2500 ms
		// sleep covers the delays of both instances.
		Robolectric.buildActivity(MainCallingScreen.class, extras(new Intent(app, MainCallingScreen.class),
				R.raw.english_bad_notwearingseatbelt, "", "Sam").putExtra("time", 1000)).setup().recreate();
		// The delay runs on wall time, so the test sleeps for real and then idles the looper
		// briefly to run any start that is due.
		Thread.sleep(2500);
		idleFor(100);
		// started() drains every pending start from the application, so exactly one ringing screen
		// may have been requested across both instances.
		assertEquals(1, started());
	}

	@Test
	public void declineOrBackStopsTheRingtoneAndCloses() {
		// Clip id 0 with a saved-file path still rings with the same raw ringtone that ringtone()
		// looks for.
		Intent intent = extras(new Intent(app, CallAcceptDecline.class), 0, "/sdcard/FakeCall/a.mp3", "Sam");
		CallAcceptDecline ringing = start(CallAcceptDecline.class, intent);
		ringing.findViewById(R.id.btn_decline).performClick();
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringtone()).getState());
		assertTrue(ringing.isFinishing());
		// Declining starts no call screen.
		assertNull(shadowOf(ringing).getNextStartedActivity());

		// Cleared so that ringtone() finds the second screen's player and not the first one, which
		// is already stopped.
		players.clear();
		ActivityController<CallAcceptDecline> left = Robolectric.buildActivity(CallAcceptDecline.class, intent).setup();
		left.get().onBackPressed();
		// Checked after the full teardown, so stopping the ringtone in the back handler or in a
		// lifecycle callback both pass.
		left.pause().stop().destroy();
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringtone()).getState());
	}

	@Test
	public void unansweredCallEndsAfterTwentySeconds() throws Exception {
		// Uses real sleeps, not looper time: after 15000 ms the screen must still be open, and by
		// 25000 ms at most it must have closed on its own, with at least 20000 ms elapsed and no
		// call screen started.
		long started = now();
		CallAcceptDecline ringing = start(CallAcceptDecline.class,
				extras(new Intent(app, CallAcceptDecline.class), R.raw.english_bad_notwearingseatbelt, "", "Sam"));
		Thread.sleep(15000);
		assertFalse(ringing.isFinishing());
		waitFor(10000, () -> ringing.isFinishing());
		assertTrue(now() - started >= 20000);
		assertNull(shadowOf(ringing).getNextStartedActivity());
	}

	@Test
	public void callSpeaksNamePlaysGreetingThenClipAndCloses() throws Exception {
		DataSource greeting = created(R.raw.englishfemalevoice);
		DataSource message = openedByFd(R.raw.english_bad_notwearinglifejacket);
		// The greeting lasts 3000 ms and every other source 5000 ms, so each wait below can tell
		// the clips apart while the looper follows wall time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(source.equals(greeting) ? 3000 : 5000, 0));
		Call call = start(Call.class, extras(new Intent(app, Call.class), R.raw.english_bad_notwearinglifejacket, "", "Sam"));
		// The message raw clip is opened through its file descriptor, while the greeting is opened
		// by MediaPlayer.create through its resource URI; AppTestBase builds both DataSource
		// forms.
		Chronometer chronometer = call.findViewById(R.id.chronometer);
		// Robolectric's window never becomes visible, so the chronometer's text does not tick.
		java.lang.reflect.Field started = Chronometer.class.getDeclaredField("mStarted");
		started.setAccessible(true);
		// mStarted is read by reflection to show that the call timer was started during setup.
		assertTrue(started.getBoolean(chronometer));

		// onInit is called directly, as a ready speech engine would; the name is spoken before any
		// clip plays.
		call.onInit(TextToSpeech.SUCCESS);
		assertEquals("Sam", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		waitInRealTime(4000, () -> playing() != null);
		assertEquals(greeting, playing());
		waitInRealTime(4000, () -> !greeting.equals(playing()));
		assertEquals(message, playing());
		// Stops as soon as the screen closes or the message stops; the next assertion tells these
		// apart and fails if the screen closed while the message was still playing (3000 ms
		// greeting plus 5000 ms message).
		waitInRealTime(7000, () -> call.isFinishing() || !message.equals(playing()));
		assertNotEquals("closed while the message plays", message, playing());
		assertTrue(call.isFinishing());
	}

	@Test
	public void spanishCallPlaysSpanishGreetingThenSavedFile() throws Exception {
		// Stores true under the key english in pref, which selects the Spanish greeting.
		setSpanish(true);
		Call call = start(Call.class, extras(new Intent(app, Call.class), 0, "/sdcard/FakeCall/spanish_bad_school.mp3", "Ana"));
		call.onInit(TextToSpeech.SUCCESS);
		waitFor(4000, () -> playing() != null);
		assertEquals(created(R.raw.spanishfemalevoice), playing());
		// Each clip lasts CLIP_MS, so advancing the looper by that amount ends the greeting and
		// starts the saved file; a second step ends the file and closes the screen.
		idleFor(CLIP_MS);
		assertEquals(DataSource.toDataSource("/sdcard/FakeCall/spanish_bad_school.mp3"), playing());
		idleFor(CLIP_MS);
		assertTrue(call.isFinishing());
	}

	@Test
	public void unsupportedSpeechLanguageSkipsSpeechAndAudio() throws Exception {
		// reset removes the Locale.US availability added in AppTestBase, so no speech language is
		// available; the call then neither speaks nor plays any clip.
		ShadowTextToSpeech.reset();
		Call call = start(Call.class, extras(new Intent(app, Call.class), R.raw.english_bad_notwearinglifejacket, "", "Sam"));
		call.onInit(TextToSpeech.SUCCESS);
		assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		Thread.sleep(2500);
		idleFor(100);
		assertNull(playing());
	}

	@Test
	public void speakerTogglesAndEndCallClosesAndRestoresTheAudio() {
		ActivityController<Call> controller = Robolectric.buildActivity(Call.class,
				extras(new Intent(app, Call.class), R.raw.english_bad_notwearinglifejacket, "", "Sam")).setup();
		Call call = controller.get();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		ImageView icon = call.findViewById(R.id.iv_imagespeaker);
		TextView label = call.findViewById(R.id.tv_speaker);
		// By the end of setup the call screen has switched the audio to MODE_IN_CALL.
		assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());

		// Turning the speaker on sets speakerphone and MODE_NORMAL together and shows the active
		// icon in the speaker color; a second tap reverses all four.
		call.findViewById(R.id.speaker).performClick();
		assertTrue(audio.isSpeakerphoneOn());
		assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
		assertEquals(R.drawable.page5_icon4_active, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(app.getResources().getColor(R.color.speakercolor), label.getCurrentTextColor());

		call.findViewById(R.id.speaker).performClick();
		assertFalse(audio.isSpeakerphoneOn());
		assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
		assertEquals(R.drawable.page5_icon4, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(app.getResources().getColor(R.color.white), label.getCurrentTextColor());

		call.findViewById(R.id.endcall).performClick();
		assertTrue(call.isFinishing());
		// The mode is checked only after the full teardown, so restoring it on end call or in a
		// lifecycle callback both pass.
		controller.pause().stop().destroy();
		assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
	}

	@Test
	public void endCallBeforeTheGreetingPlaysNothingAndTurnsTheSpeakerOff() throws Exception {
		ActivityController<Call> controller = Robolectric.buildActivity(Call.class,
				extras(new Intent(app, Call.class), R.raw.english_bad_notwearinglifejacket, "", "Sam")).setup();
		Call call = controller.get();
		call.onInit(TextToSpeech.SUCCESS);
		call.findViewById(R.id.speaker).performClick();
		// Ends the call right after the name is spoken with the speaker on; after teardown the
		// speaker must be off, and no clip may start even after the sleep below.
		call.findViewById(R.id.endcall).performClick();
		controller.pause().stop().destroy();
		assertFalse(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());

		Thread.sleep(2500);
		idleFor(100);
		assertNull(playing());
	}
}
