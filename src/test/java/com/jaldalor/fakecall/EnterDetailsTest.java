/*
 * Checks the details screen, which plays a demo of the call (the spoken name, the greeting for the
 * chosen language, then the message clip) and saves the chosen delay with the clip and name for
 * MainCallingScreen. open starts the screen and reports a ready speech engine, and playDemo types
 * a name and taps the demo button. While a demo runs, the button reads Stop Demo and save is
 * disabled. Each clip is ended by advancing the looper clock by CLIP_MS.
 */
package com.jaldalor.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The details screen plays a demo of the call and saves the call's settings. */
public class EnterDetailsTest extends AppTestBase {

	/**
	 * url1 is set only when a path is given, so a raw-clip test sends no file path at all.
	 */
	EnterDetails open(int audiotone, String url) {
		Intent intent = new Intent(app, EnterDetails.class).putExtra("audiotone", audiotone);
		if (url != null)
			intent.putExtra("url1", url);
		EnterDetails details = start(EnterDetails.class, intent);
		// Called directly so the screen has a ready speech engine before any demo starts.
		details.onInit(TextToSpeech.SUCCESS);
		return details;
	}

	static Button button(EnterDetails details, int id) {
		return (Button) details.findViewById(id);
	}

	/** Types the name and taps Play Demo; returns that button. */
	static Button playDemo(EnterDetails details, String name) {
		((EditText) details.findViewById(R.id.edit_name)).setText(name);
		Button demo = button(details, R.id.btn_play_demo);
		demo.performClick();
		return demo;
	}

	@Test
	public void demoSpeaksNameThenGreetingThenClip() throws Exception {
		EnterDetails details = open(R.raw.english_good_wearingseatbuckle, null);
		Button demo = playDemo(details, "Sam");

		assertEquals("Sam", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		assertEquals("Stop Demo", demo.getText().toString());
		assertFalse(button(details, R.id.btn_save).isEnabled());
		// The greeting starts on its own after the name is spoken, within 4000 ms of wall time, so
		// this wait comes before the looper steps.
		waitFor(4000, () -> playing() != null);
		assertEquals(created(R.raw.englishfemalevoice), playing());
		idleFor(CLIP_MS);
		assertEquals(openedByFd(R.raw.english_good_wearingseatbuckle), playing());
		idleFor(CLIP_MS);
		assertEquals("Play Demo", demo.getText().toString());
		Button save = button(details, R.id.btn_save);
		assertTrue(save.isEnabled());
		// Alpha 1.0 shows that save is drawn fully enabled again once the demo ends.
		assertEquals(1.0f, save.getAlpha(), 0);
		save.performClick();
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(MainCallingScreen.class.getName(), next.getComponent().getClassName());
		// 20000 ms is the delay sent when no delay button was tapped.
		assertEquals(20000, next.getIntExtra("time", 0));
		assertEquals("Sam", next.getStringExtra("name"));
	}

	@Test
	public void spanishDemoPlaysSpanishGreetingThenSavedFile() throws Exception {
		setSpanish(true);
		EnterDetails details = open(0, "/sdcard/FakeCall/spanish_good_school.mp3");
		playDemo(details, "Ana");

		waitFor(4000, () -> playing() != null);
		assertEquals(created(R.raw.spanishfemalevoice), playing());
		idleFor(CLIP_MS);
		assertEquals(DataSource.toDataSource("/sdcard/FakeCall/spanish_good_school.mp3"), playing());
		idleFor(CLIP_MS);
		assertTrue(button(details, R.id.btn_save).isEnabled());
	}

	@Test
	public void stopDemoStopsBeforeTheGreeting() throws Exception {
		EnterDetails details = open(R.raw.english_good_wearingseatbuckle, null);
		Button demo = playDemo(details, "Sam");
		// A second tap on the same button stops the demo; after the sleep, nothing plays even
		// where the greeting would otherwise have started.
		demo.performClick();

		assertEquals("Play Demo", demo.getText().toString());
		assertTrue(button(details, R.id.btn_save).isEnabled());
		Thread.sleep(2500);
		idleFor(100);
		assertNull(playing());
	}

	@Test
	public void unplayableClipClosesWithAMessage() throws Exception {
		// Makes the raw clip opened by MediaPlayer.create throw when prepared; the screen hits
		// this while starting, so the toast and finish happen inside start.
		ShadowMediaPlayer.addException(created(R.raw.english_good_wearingseatbuckle), new IOException("unplayable"));
		EnterDetails details = start(EnterDetails.class,
				new Intent(app, EnterDetails.class).putExtra("audiotone", R.raw.english_good_wearingseatbuckle));
		assertEquals("Error occured please go back", ShadowToast.getTextOfLatestToast());
		assertTrue(details.isFinishing());
	}

	@Test
	public void emptyNameIsRefusedOnBothButtons() {
		EnterDetails details = open(R.raw.english_good_wearingseatbuckle, null);
		button(details, R.id.btn_play_demo).performClick();
		// The double space is part of the screen's exact toast text.
		assertEquals("Please enter  name", ShadowToast.getTextOfLatestToast());
		assertEquals("Play Demo", button(details, R.id.btn_play_demo).getText().toString());
		// Reset so that the second check can't pass on the toast from the first button.
		ShadowToast.reset();
		button(details, R.id.btn_save).performClick();
		assertEquals("Please enter  name", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void saveSendsTheSelectedDelay() {
		EnterDetails details = open(R.raw.english_bad_notwearingseatbelt, null);
		((EditText) details.findViewById(R.id.edit_name)).setText("Sam");
		button(details, R.id.btn_10sec).performClick();
		// The tapped delay button gets the selected background, and the other delay buttons keep
		// the plain one.
		assertEquals(R.drawable.page4_btn3, shadowOf(button(details, R.id.btn_10sec).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.page4_btn2, shadowOf(button(details, R.id.btn_20sec).getBackground()).getCreatedFromResId());
		button(details, R.id.btn_save).performClick();

		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(MainCallingScreen.class.getName(), next.getComponent().getClassName());
		// 10000 ms for the 10-second button; the clip id and name travel with it unchanged.
		assertEquals(10000, next.getIntExtra("time", 0));
		assertEquals(R.raw.english_bad_notwearingseatbelt, next.getIntExtra("audiotone", 0));
		assertEquals("Sam", next.getStringExtra("name"));
		assertTrue(details.isFinishing());
	}
}
