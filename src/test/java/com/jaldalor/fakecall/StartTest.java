/*
 * Drives the app from its launcher entry under Robolectric, using timing and start helpers from
 * AppTestBase. One test resolves the launch intent, waits for the splash to finish and checks the
 * next screen's controls and its trailing banner. The other test leaves one splash by Back and
 * recreates another, then expects a single start in all.
 */
package com.jaldalor.fakecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.google.ads.doubleclick.DfpAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The launcher activity of the manifest shows the splash, then SelectKid. */
public class StartTest extends AppTestBase {

	@Test
	public void launcherShowsSplashThenSelectKidWithBanner() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Checks first that the manifest's launcher is the splash, before any timing begins.
		assertEquals(Splashscreen.class.getName(), launch.getComponent().getClassName());
		long started = now();
		Splashscreen splash = start(Splashscreen.class, launch);

		waitFor(8000, () -> splash.isFinishing());
		// The splash must stay for at least four seconds. The eight-second wait above is the upper
		// bound.
		assertTrue(now() - started >= 4000);
		SelectKid kid = follow(splash, SelectKid.class);

		assertNotNull(kid.findViewById(R.id.ll_good));
		assertNotNull(kid.findViewById(R.id.ll_bad));
		assertNotNull(kid.findViewById(R.id.settings));
		LinearLayout main = kid.findViewById(R.id.mainlayout);
		// The ad view must be the main layout's last child, so any view appended after it breaks
		// this check.
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof DfpAdView);
	}

	@Test
	public void splashLeftByBackOpensNothingAndTurnedOpensSelectKidOnce() throws Exception {
		ActivityController<Splashscreen> left = Robolectric.buildActivity(Splashscreen.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// recreate() tears the activity down and builds it again, as a rotation would.
		Robolectric.buildActivity(Splashscreen.class).setup().recreate();

		// A real sleep past the splash delay, then a short idle so posted work runs before the
		// count.
		Thread.sleep(5000);
		idleFor(100);
		assertEquals(1, started());
	}
}
