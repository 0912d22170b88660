package com.jaldalor.fakecall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.inappbilling.util.IabHelper;
import com.parse.Parse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/**
 * Host set-up for the app under Robolectric: media info for every data source, a fresh Parse
 * client and billing stand-in for each test, and helpers that follow an activity to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** Length of every clip that the host's MediaPlayer plays. */
	static final int CLIP_MS = 1000;

	Application app;
	/** Every MediaPlayer that the app creates, in order. */
	final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void setUpHost() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(CLIP_MS, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// A raw clip played through its file descriptor is known by its offset in the package.
		DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void resetClients() throws Exception {
		IabHelper.setPaidForTest(false);
		// Parse.initialize runs once per process, so each test's Application needs the client
		// reset. The Application starts before a test can grant ACCESS_NETWORK_STATE, so the
		// command cache has no connectivity listener and its shutdown throws; by then the
		// queue is dropped, and the second call resets the rest.
		java.lang.reflect.Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		try {
			destroy.invoke(null);
		} catch (java.lang.reflect.InvocationTargetException e) {
			destroy.invoke(null);
		}
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** Starts the activity that the given one asked for last, as the system would. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertNotNull("no activity started from " + from, next);
		org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
		return start(type, next);
	}

	/** Runs the main looper until the condition holds, for at most the given time. */
	static void waitFor(long millis, Callable<Boolean> condition) throws Exception {
		long end = now() + millis;
		while (!condition.call()) {
			if (now() > end)
				throw new AssertionError("condition not met in " + millis + " ms");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** As waitFor, with the main looper's clock following wall time, as on a device. */
	static void waitInRealTime(long millis, Callable<Boolean> condition) throws Exception {
		long last = now(), end = last + millis;
		while (!condition.call()) {
			if (now() > end)
				throw new AssertionError("condition not met in " + millis + " ms");
			Thread.sleep(20);
			long time = now();
			idleFor(time - last);
			last = time;
		}
	}

	/** Wall-clock time: Robolectric's clock, which System.currentTimeMillis gives here, stands still. */
	static long now() {
		return java.time.Instant.now().toEpochMilli();
	}

	/** Advances the main looper's clock, running what falls due, such as a clip's end. */
	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** How many activities were started and not yet followed; counting takes them. */
	int started() {
		int count = 0;
		while (shadowOf(app).getNextStartedActivity() != null)
			count++;
		return count;
	}

	/** The data source of the player that plays now, or null. */
	DataSource playing() {
		for (MediaPlayer player : players)
			if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED)
				return shadowOf(player).getDataSource();
		return null;
	}

	/** A raw clip as MediaPlayer.create opens it. */
	DataSource created(int rawId) {
		return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + rawId);
	}

	/** A raw clip as a player opens it through its file descriptor. */
	DataSource openedByFd(int rawId) {
		return DataSource.toDataSource("raw@" + app.getResources().openRawResourceFd(rawId).getStartOffset());
	}

	static boolean hasBanner(Activity activity) {
		android.view.ViewGroup main = activity.findViewById(R.id.mainlayout);
		for (int i = 0; main != null && i < main.getChildCount(); i++)
			if (main.getChildAt(i) instanceof com.google.ads.doubleclick.DfpAdView)
				return true;
		return false;
	}

	void setOffline() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	void setSpanish(boolean spanish) {
		app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("english", spanish).commit();
	}

	void setUpgraded(boolean upgraded) {
		app.getSharedPreferences("fakecall", Context.MODE_PRIVATE).edit().putBoolean("upgradeflag", upgraded).commit();
	}
}
