/*
 * Tests the paid messages for an upgraded user. A tap on a clip screen looks the message up
 * through Parse, downloads its file into FakeCall on external storage, and starts EnterDetails
 * with that path as url1. Each downloaded file must match parse/placeholder.wav byte for byte, and
 * the saved copy answers the same tap while offline. The error test sets up a client whose
 * interceptor redirects requests to missing URLs and checks that a toast appears and the spinner
 * closes. tapAndFollow waits up to 20000 ms because the lookup and download go over the network.
 */
package com.jaldalor.fakecall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.parse.Parse;
import com.parse.http.ParseHttpRequest;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An upgraded user's paid messages come from the Parse server that parse/start runs on
 * this machine, and are kept on external storage.
 */
public class PaidMessageTest extends AppTestBase {

	/** Taps a paid message and waits for EnterDetails; returns the file that it is given. */
	static String tapAndFollow(Activity clips, int button) throws Exception {
		clips.findViewById(button).performClick();
		Intent[] next = new Intent[1];
		// Assigning inside the lambda keeps the intent, because getNextStartedActivity removes it
		// from the queue.
		waitFor(20000, () -> (next[0] = shadowOf(clips).getNextStartedActivity()) != null);
		assertEquals(EnterDetails.class.getName(), next[0].getComponent().getClassName());
		return next[0].getStringExtra("url1");
	}

	void assertDownloaded(String path, String name) throws Exception {
		assertEquals(Environment.getExternalStorageDirectory() + "/FakeCall/" + name, path);
		// Every paid message on the server is the same placeholder file, so each download is
		// compared with it.
		assertArrayEquals(Files.readAllBytes(Paths.get("parse/placeholder.wav")), Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void goodKidMessagesDownloadInEachLanguageThenPlayFromTheSavedCopy() throws Exception {
		setUpgraded(true);
		SelectAudio_goodkid english = start(SelectAudio_goodkid.class, new Intent(app, SelectAudio_goodkid.class));
		assertDownloaded(tapAndFollow(english, R.id.behavingmallpolice), "english_good_mall_police.mp3");
		setSpanish(true);
		SelectAudio_goodkid spanish = start(SelectAudio_goodkid.class, new Intent(app, SelectAudio_goodkid.class));
		String path = tapAndFollow(spanish, R.id.homework);
		assertDownloaded(path, "spanish_good_homework.mp3");

		setOffline();
		// While offline, the same tap must give the same path, so the saved copy is used without a
		// download.
		assertEquals(path, tapAndFollow(spanish, R.id.homework));
	}

	@Test
	public void badKidMessagesDownloadInEachLanguage() throws Exception {
		setUpgraded(true);
		SelectAudio_badkid english = start(SelectAudio_badkid.class, new Intent(app, SelectAudio_badkid.class));
		assertDownloaded(tapAndFollow(english, R.id.notbehavinggeneral), "english_bad_general.mp3");
		setSpanish(true);
		SelectAudio_badkid spanish = start(SelectAudio_badkid.class, new Intent(app, SelectAudio_badkid.class));
		assertDownloaded(tapAndFollow(spanish, R.id.notcleaninguproom), "spanish_bad_cleaning_up_room.mp3");
	}

	@Test
	public void goodKidLookupOrDownloadErrorToastsAndClosesTheSpinner() throws Exception {
		// This machine's server answers "not found" for the row, then for the row's file.
		boolean[] rowFound = { false };
		// Resets the client that FakeCallApplication set up, so it can be started again with the
		// interceptor.
		resetClients();
		Parse.initialize(new Parse.Configuration.Builder(app).applicationId(app.getString(R.string.parse_application_id))
				.clientKey(app.getString(R.string.parse_client_key)).server(app.getString(R.string.parse_server_url))
				.addNetworkInterceptor(chain -> {
					ParseHttpRequest request = chain.getRequest();
					String url = request.getUrl();
					// File URLs always go to a missing URL, and class lookups do so only while
					// rowFound is false; the first pass therefore fails on the lookup and the
					// second on the download.
					return chain.proceed(url.contains("/files/") || (!rowFound[0] && url.contains("/classes/"))
							? new ParseHttpRequest.Builder(request).setUrl(url + "-gone").build() : request);
				}).build());
		// The client retries a failed download four times; short waits keep the test quick.
		Method retryDelay = Class.forName("com.parse.ParseRequest").getMethod("setDefaultInitialRetryDelay", long.class);
		retryDelay.setAccessible(true);
		// The retry delay is static, so it is set to 10 ms here and put back to 1000 ms in
		// finally, keeping the short wait out of later tests.
		retryDelay.invoke(null, 10L);
		try {
			setUpgraded(true);
			SelectAudio_goodkid clips = start(SelectAudio_goodkid.class, new Intent(app, SelectAudio_goodkid.class));
			for (boolean found : new boolean[] { false, true }) {
				rowFound[0] = found;
				ShadowToast.reset();
				clips.findViewById(R.id.behavingschool).performClick();
				waitFor(20000, () -> ShadowToast.getTextOfLatestToast() != null);
				assertEquals("Error occured please try later", ShadowToast.getTextOfLatestToast());
				// The progress dialog must be dismissed after the error, and no EnterDetails may
				// be started.
				assertFalse(ShadowDialog.getLatestDialog().isShowing());
				assertNull(shadowOf(clips).getNextStartedActivity());
			}
		} finally {
			retryDelay.invoke(null, 1000L);
		}
	}

	@Test
	public void offlineWithoutSavedCopyToasts() {
		setUpgraded(true);
		setOffline();
		SelectAudio_badkid clips = start(SelectAudio_badkid.class, new Intent(app, SelectAudio_badkid.class));
		clips.findViewById(R.id.notbehavingschool).performClick();
		// With no network and no saved copy, the toast appears at once, without waiting, and no
		// screen starts.
		assertEquals("No Internet Connectivity", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(clips).getNextStartedActivity());
	}
}
