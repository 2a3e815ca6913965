package com.telredor.radio.ui;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lanbelia.utils.CacheUtils;
import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.R;
import com.telredor.radio.register.LoginModeSelector;
import com.telredor.radio.register.LoginTimeShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older start: the welcome checks for an update, prefetches the now-channel list, fetches the splash ad and
 * opens it; the ad's "enter" leads by the user's state, and the trial screen hands a push's program on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.telredor.radio.LavaApplication.class)   // the older app's (the manifest names the current app's, which extends it)
public class LavaWelcomeActivityTest {

	private Application app;
	private SharedPreferencesUtil prefs;

	@Before
	public void setUp() throws Exception {
		OlderAppBackend.start();
		app = RuntimeEnvironment.getApplication();
		prefs = SharedPreferencesUtil.getInstance(app);
		prefs.setBoolean("is_user_login", false);
		// Signed out and not VIP, so the first test's ad leads to the login choice.
		prefs.setInt("IS_VIP", 0);
	}

	@Test
	public void welcomeChecksUpdateShowsAdThenLoginChoice() {
		LavaWelcomeActivity welcome = Robolectric.buildActivity(LavaWelcomeActivity.class).setup().get();
		ShadowApplication shadowApp = shadowOf(app);
		// idleUntil runs only the looper's tasks that are already due, without moving its clock,
		// and sleeps 10 ms between rounds so that network answers can arrive.
		assertTrue("no splash ad opened", OlderAppBackend.idleUntil(() -> shadowApp.peekNextStartedActivity() != null));
		// Taking the Intent also removes it from the queue, so enterFromAd's later read gets what
		// the ad starts.
		Intent ad = shadowApp.getNextStartedActivity();
		assertEquals(AboutLavaDeviceAdActivity.class.getName(), ad.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// Non-null means the welcome stored the now-channel list in the cache before handing over.
		assertNotNull("now channels not prefetched", new CacheUtils(app).getCacheData("now_channel"));

		assertEquals(LoginModeSelector.class.getName(), enterFromAd(ad));
	}

	@Test
	public void adEntersMainScreenForVipAndRemainingTimeForOthers() {
		// The same Intent is used for each route, so only the prefs set below decide where enter
		// leads.
		Intent ad = new Intent(app, AboutLavaDeviceAdActivity.class).putExtra("addServer", true);
		prefs.setBoolean("is_user_login", true);
		// Signed in and VIP: enter goes straight to the main screen.
		prefs.setInt("IS_VIP", 1);
		assertEquals(MainActivity.class.getName(), enterFromAd(ad));
		// Signed in without VIP: the remaining-time screen comes first.
		prefs.setInt("IS_VIP", 0);
		assertEquals(LoginTimeShowActivity.class.getName(), enterFromAd(ad));

		Uri program = Uri.parse("lavaradio://play/program/201");   // a push's, which the ad hands on
		LoginTimeShowActivity left = Robolectric.buildActivity(LoginTimeShowActivity.class, new Intent(app, LoginTimeShowActivity.class).putExtra("uri", program)).setup().get();
		left.findViewById(R.id.tv_continue_hear).performClick();
		// The continue button must pass the same Uri on, so that the push's program is not lost.
		assertEquals(program, shadowOf(left).getNextStartedActivity().getParcelableExtra("uri"));
	}

	/**
	 * Builds the ad from the given Intent, taps enter, checks that the page finishes and returns
	 * the class the app started next. It reads the application's queue, so an Intent left unread
	 * there would be returned instead.
	 */
	private String enterFromAd(Intent ad) {
		AboutLavaDeviceAdActivity page = Robolectric.buildActivity(AboutLavaDeviceAdActivity.class, ad).setup().get();
		page.findViewById(R.id.iv_into_lava).performClick();
		assertTrue(page.isFinishing());
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}
}
