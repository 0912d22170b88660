/*
 * Checks two things. The settings screen, reached from SelectKid, stores the language choice in
 * the pref preferences and highlights the chosen row. The free buttons of both clip screens send
 * the English or the Spanish raw clip, as that setting says. touch sends a single ACTION_DOWN and
 * background reads a row's ColorDrawable color. freeClips goes from SelectKid to a clip screen and
 * collects the audiotone extra that each tapped button sends to EnterDetails.
 */
package com.jaldalor.fakecall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** The language setting and the free messages that follow it. */
public class LanguageAndFreeMessageTest extends AppTestBase {

	/**
	 * Only ACTION_DOWN is sent, with no ACTION_UP, so the language rows must react to the touch
	 * itself and not to a click.
	 */
	static void touch(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	static int background(Activity activity, int id) {
		// The cast expects each row's background to be a plain color.
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	SettingActivity openSettings() {
		SelectKid kid = start(SelectKid.class, new Intent(app, SelectKid.class));
		kid.findViewById(R.id.settings).performClick();
		return follow(kid, SettingActivity.class);
	}

	@Test
	public void settingsStoreTheLanguageAndShowTheChoice() {
		SettingActivity settings = openSettings();
		// English is highlighted when nothing has been stored.
		assertEquals(Color.BLUE, background(settings, R.id.ll_english));

		touch(settings.findViewById(R.id.ll_spanish));
		// Choosing Spanish stores true under the key english.
		assertTrue(app.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("english", false));
		assertEquals(Color.BLUE, background(settings, R.id.ll_spanish));
		assertEquals(Color.WHITE, background(settings, R.id.ll_english));
		assertEquals(Color.WHITE, ((TextView) settings.findViewById(R.id.tv_spanish)).getCurrentTextColor());

		// A new settings screen reads the stored choice back and highlights it.
		SettingActivity reopened = openSettings();
		assertEquals(Color.BLUE, background(reopened, R.id.ll_spanish));
		touch(reopened.findViewById(R.id.ll_english));
		assertFalse(app.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("english", true));
		assertEquals(Color.BLUE, background(reopened, R.id.ll_english));
	}

	/** Taps each free button of the screen and returns the clip that EnterDetails is given. */
	int[] freeClips(Class<? extends Activity> screen, int... buttons) {
		SelectKid kid = start(SelectKid.class, new Intent(app, SelectKid.class));
		// ll_good opens the good-kid screen, and any other screen class is reached through ll_bad.
		kid.findViewById(screen == SelectAudio_goodkid.class ? R.id.ll_good : R.id.ll_bad).performClick();
		Activity clips = follow(kid, screen);
		int[] sent = new int[buttons.length];
		for (int i = 0; i < buttons.length; i++) {
			clips.findViewById(buttons[i]).performClick();
			// Each tap must start EnterDetails at once; the intent is taken off the queue so the
			// next tap's intent is read fresh.
			Intent next = shadowOf(clips).getNextStartedActivity();
			assertEquals(EnterDetails.class.getName(), next.getComponent().getClassName());
			sent[i] = next.getIntExtra("audiotone", 0);
		}
		return sent;
	}

	@Test
	public void freeGoodKidMessagesFollowTheLanguage() {
		int[] good = { R.id.wearingseatbucckle, R.id.wearingbicyclehelmet, R.id.wearinglifejacket };
		assertArrayEquals(new int[] { R.raw.english_good_wearingseatbuckle,
				R.raw.english_good_wearingbicyclehelmet, R.raw.english_good_wearinglifejacket },
				freeClips(SelectAudio_goodkid.class, good));
		// The same buttons, run again after switching to Spanish, must send the Spanish clips in
		// the same order.
		setSpanish(true);
		assertArrayEquals(new int[] { R.raw.spanish_good_wearingseatbuckle,
				R.raw.spanish_good_wearingbicyclehelmet, R.raw.spanish_good_wearinglifejacket },
				freeClips(SelectAudio_goodkid.class, good));
	}

	@Test
	public void freeBadKidMessagesFollowTheLanguage() {
		int[] bad = { R.id.notwearingseatbucckle, R.id.notwearingbicyclehelmet, R.id.notwearinglifejacket };
		assertArrayEquals(new int[] { R.raw.english_bad_notwearingseatbelt,
				R.raw.english_bad_notwearingbicyclehelmet, R.raw.english_bad_notwearinglifejacket },
				freeClips(SelectAudio_badkid.class, bad));
		setSpanish(true);
		assertArrayEquals(new int[] { R.raw.spanish_bad_notwearingseatbelt,
				R.raw.spanish_bad_notwearingbicyclehelmet, R.raw.spanish_bad_notwearinglifejacket },
				freeClips(SelectAudio_badkid.class, bad));
	}
}
