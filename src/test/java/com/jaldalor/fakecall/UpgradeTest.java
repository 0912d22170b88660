package com.jaldalor.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.inappbilling.util.IabHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen, the locked messages, the upgrade and the banner. */
public class UpgradeTest extends AppTestBase {

	boolean upgraded() {
		// Reads the private preferences file the app writes, so the test sees the stored outcome;
		// an absent key reads as false.
		return app.getSharedPreferences("fakecall", Context.MODE_PRIVATE).getBoolean("upgradeflag", false);
	}

	/** Taps a locked message and the dialog's button ("Cancel" is the positive one). */
	static AlertDialog tapLocked(Activity clips, int button, int dialogButton) {
		clips.findViewById(button).performClick();
		// Takes the latest dialog, so the click above must be what opened it or the title check
		// fails.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Upgrade", shadowOf(dialog).getTitle().toString());
		dialog.getButton(dialogButton).performClick();
		// Idles the main looper so work posted by the dialog click runs before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void selectKidOpensEachScreenAndUnpaidBillingChangesNothing() {
		SelectKid kid = start(SelectKid.class, new Intent(app, SelectKid.class));
		kid.findViewById(R.id.ll_good).performClick();
		// getNextStartedActivity removes the queued intent, so each check sees only the start from
		// the click just before it.
		assertEquals(SelectAudio_goodkid.class.getName(), shadowOf(kid).getNextStartedActivity().getComponent().getClassName());
		kid.findViewById(R.id.ll_bad).performClick();
		assertEquals(SelectAudio_badkid.class.getName(), shadowOf(kid).getNextStartedActivity().getComponent().getClassName());
		kid.findViewById(R.id.settings).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(kid).getNextStartedActivity().getComponent().getClassName());
		assertFalse(upgraded());
		assertTrue(hasBanner(kid));
	}

	@Test
	public void cancelClosesTheUpgradeDialog() {
		SelectAudio_badkid clips = start(SelectAudio_badkid.class, new Intent(app, SelectAudio_badkid.class));
		AlertDialog dialog = tapLocked(clips, R.id.notbehavingschool, AlertDialog.BUTTON_POSITIVE);
		// The positive button is Cancel, so the dialog closes and no screen starts.
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(clips).getNextStartedActivity());
	}

	@Test
	public void unpaidUpgradeLeavesTheMessagesLocked() {
		SelectAudio_goodkid clips = start(SelectAudio_goodkid.class, new Intent(app, SelectAudio_goodkid.class));
		tapLocked(clips, R.id.homework, AlertDialog.BUTTON_NEGATIVE);
		// Feeds in a cancelled result by hand under InAppTest's request code, then expects the
		// error toast and no upgrade.
		clips.onActivityResult(InAppTest.REQUESTCODE, Activity.RESULT_CANCELED, null);
		assertEquals("Error occured in purchase", ShadowToast.getTextOfLatestToast());
		assertFalse(upgraded());
		assertTrue(hasBanner(clips));
		assertNull(shadowOf(clips).getNextStartedActivity());
	}

	@Test
	public void offlineLockedMessageOnlyToasts() {
		// When offline, a locked message only toasts and never builds the upgrade dialog.
		setOffline();
		SelectAudio_goodkid clips = start(SelectAudio_goodkid.class, new Intent(app, SelectAudio_goodkid.class));
		clips.findViewById(R.id.general).performClick();
		assertEquals("No Internet Connectivity", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void paidUpgradeUnlocksAndDropsTheBanner() {
		// Set before setup so the dialog's purchase succeeds and the item stays owned.
		IabHelper.setPaidForTest(true);
		ActivityController<SelectAudio_badkid> controller = Robolectric.buildActivity(SelectAudio_badkid.class,
				new Intent(app, SelectAudio_badkid.class)).setup();
		SelectAudio_badkid clips = controller.get();
		android.view.View free = clips.findViewById(R.id.notwearingseatbucckle);
		// Before the upgrade, the free message uses the free-button drawable.
		assertEquals(R.drawable.page2_freebtns, shadowOf(free.getBackground()).getCreatedFromResId());

		tapLocked(clips, R.id.notbehavingmallpolice, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(upgraded());
		// The banner and background are checked only after a pause and resume, so the screen is
		// expected to refresh on resume.
		controller.pause().resume();
		assertFalse(hasBanner(clips));
		assertEquals(R.drawable.page2_btns, shadowOf(free.getBackground()).getCreatedFromResId());
		// A screen opened after the upgrade must also show no banner.
		EnterDetails details = start(EnterDetails.class, new Intent(app, EnterDetails.class).putExtra("audiotone", R.raw.englishfemalevoice));
		assertFalse(hasBanner(details));
	}

	@Test
	public void selectKidFindsAnOwnedPurchaseUntilItIsConsumed() {
		IabHelper.setPaidForTest(true);
		SelectAudio_goodkid clips = start(SelectAudio_goodkid.class, new Intent(app, SelectAudio_goodkid.class));
		tapLocked(clips, R.id.general, AlertDialog.BUTTON_NEGATIVE);
		// Clears the stored flag while the item stays owned, so SelectKid must recover the upgrade
		// from the inventory.
		setUpgraded(false);

		SelectKid kid = start(SelectKid.class, new Intent(app, SelectKid.class));
		assertTrue(upgraded());
		assertFalse(hasBanner(kid));

		// A fresh helper still sees the owned item, because the owned map is static.
		new InAppTest(kid, new IabHelper(kid, ""), true).consumeItem();
		setUpgraded(false);
		// With the flag cleared and nothing owned, a new SelectKid stays unpaid and keeps the
		// banner.
		SelectKid again = start(SelectKid.class, new Intent(app, SelectKid.class));
		assertFalse(upgraded());
		assertTrue(hasBanner(again));
	}
}
