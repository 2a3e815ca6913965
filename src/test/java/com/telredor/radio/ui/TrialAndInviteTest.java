/*
 * Runs on Robolectric directly, without OlderMainTestBase, against the backend that setUp starts
 * through OlderAppBackend. Each test signs in either through the EmailLogin activity or through
 * the network library. It then follows the chain of started activities with next() and open(),
 * which wait for the intent, check its target class and build that activity. Accounts made with
 * getUserRegister live in the backend's store, which the lapsed-VIP test edits through server
 * before signing in.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.R;
import com.telredor.radio.bean.LoginResultBean;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.register.ChooseShareTypeActivity;
import com.telredor.radio.register.EmailLogin;
import com.telredor.radio.register.GetTimeByInvitationCodeActivity;
import com.telredor.radio.register.LoginTimeShowActivity;
import com.telredor.radio.register.ShareInvitationCodeActivity;
import com.telredor.radio.register.ShareToWeiboActivity;
import com.telredor.radio.register.TimeShowActivity;
import com.telredor.radio.register.TryListenActivity;
import com.telredor.radio.utils.TorvoFenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;
import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older app's trial time: a new listener starts the trial, takes more time with a friend's invitation code,
 * and keeps it at the next sign-in; a listener whose VIP ran out sees the time left after signing in; a listener
 * shares an own invitation code (the share stand-in answers).
 */
@RunWith(RobolectricTestRunner.class)
public class TrialAndInviteTest {

	private Application app;
	private SharedPreferencesUtil prefs;
	/**
	 * Holds the running backend so a test can reach its store.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = OlderAppBackend.start();
		app = RuntimeEnvironment.getApplication();
		prefs = SharedPreferencesUtil.getInstance(app);
		// Clears the sign-in flag before each test, so the login screens are reached as signed
		// out.
		prefs.setBoolean("is_user_login", false);
	}

	@Test
	public void trialTimeAndInvitationCode() throws Exception {
		// Registers a fresh account through the network library; hapn.ok is the error field
		// expected in the reply.
		assertEquals("hapn.ok", LanbeliaNetLib.getInstance(app).getUserRegister("trial@example.com", "secret1").result.err);
		EmailLogin login = Robolectric.buildActivity(EmailLogin.class).setup().get();
		((TextView) login.findViewById(R.id.et_email_user)).setText("trial@example.com");
		((TextView) login.findViewById(R.id.et_email_password)).setText("secret1");
		login.findViewById(R.id.bt_login).performClick();
		// A new account's sign-in is expected to open the trial screen.
		TryListenActivity trial = next(login, TryListenActivity.class);

		GetTimeByInvitationCodeActivity code = open(trial, R.id.tv_get_time_by_invitation_code, GetTimeByInvitationCodeActivity.class);
		((TextView) code.findViewById(R.id.et_invitation_code)).setText("NOSUCHCODE");
		code.findViewById(R.id.tv_invitation_code_submit).performClick();
		// Waits for any toast first and compares its text afterwards, so a slow reply and a wrong
		// message fail separately.
		assertTrue(OlderMainTestBase.waitUntil(() -> OlderAppBackend.toast() != null));
		assertEquals("未发现有效充值码或邀请码 请确认使用的为有效充值码或邀请码", OlderAppBackend.toast());
		((TextView) code.findViewById(R.id.et_invitation_code)).setText("INV1001");
		code.findViewById(R.id.tv_invitation_code_submit).performClick();
		TimeShowActivity shown = next(code, TimeShowActivity.class);
		assertEquals("使用用户cafe_owner送给您的邀请码，获得更多试听时长", text(shown, R.id.tv_time_show_des1));
		// The accepted code is expected to show 15.0 as the trial time.
		assertEquals("15.0", text(shown, R.id.tv_show_time));
		shown.findViewById(R.id.iv_start_hear).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());

		// Signing in again through the library shows whether the backend kept the time the code
		// gave, not only the screen.
		LoginResultBean again = LanbeliaNetLib.getInstance(app).getUserLogin("trial@example.com", "secret1");
		assertEquals(0, again.utype);   // still a trial listener, with the time the code gave
		assertEquals("15.0", again.remaining_time);
	}

	@Test
	public void lapsedVipSignsInToTrialTime() throws Exception {
		assertEquals("hapn.ok", LanbeliaNetLib.getInstance(app).getUserRegister("lapsed@example.com", "secret1").result.err);
		// The store is changed directly, so the sign-in that follows sees a VIP that has already
		// ended.
		server.store.userByAccount("lapsed@example.com").vipUntil = System.currentTimeMillis() - Store.DAY;   // VIP ended yesterday
		EmailLogin login = Robolectric.buildActivity(EmailLogin.class).setup().get();
		((TextView) login.findViewById(R.id.et_email_user)).setText("lapsed@example.com");
		((TextView) login.findViewById(R.id.et_email_password)).setText("secret1");
		login.findViewById(R.id.bt_login).performClick();
		LoginTimeShowActivity left = next(login, LoginTimeShowActivity.class);
		// The sign-in must store a nonzero VIP_EXPIRES; 0 is the default when the key is missing.
		assertTrue(prefs.getLong("VIP_EXPIRES", 0) > 0);
		assertEquals(app.getString(R.string.tv_become_vip), text(left, R.id.tv_become_vip));
		assertEquals(app.getString(R.string.tv_time_show_des8), text(left, R.id.tv_remaining_prompt));
		// A lapsed VIP is expected to see 10.0 left, against the 15.0 the invitation code gave in
		// the test above.
		assertEquals("10.0", text(left, R.id.tv_remaining_time));
		assertTrue(left.findViewById(R.id.tv_continue_hear).isShown());
	}

	@Test
	public void shareInvitationCode() throws Exception {
		// Signs in through the library and saves luid and the user info in preferences, so the
		// share screen runs as this account without the login screens.
		LoginResultBean login = LanbeliaNetLib.getInstance(app).getUserLogin("owner1002@example.com", "pass1002");
		prefs.setString("luid", login.luid);
		TorvoFenUtil.saveUserLoginInfo(prefs, login.userBean, "", "");

		ShareInvitationCodeActivity mine = Robolectric.buildActivity(ShareInvitationCodeActivity.class).setup().get();
		// The account's own code is filled in after the screen is built, so the test polls the
		// field's text.
		assertTrue(OlderMainTestBase.waitUntil(() -> "INV1002".equals(text(mine, R.id.tv_input_invitation_code))));
		ChooseShareTypeActivity choose = open(mine, R.id.tv_submit_invitation_code, ChooseShareTypeActivity.class);
		choose.findViewById(R.id.ll_share_copy_link).performClick();
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copying the link is expected to put on the clipboard a URL ending in this account's
		// invite path.
		assertTrue(clip.getText().toString().endsWith("/invite/INV1002"));

		ShareToWeiboActivity weibo = open(choose, R.id.ll_share_sina, ShareToWeiboActivity.class);
		assertEquals("新浪微博", text(weibo, R.id.tv_weibo_name));
		assertTrue(text(weibo, R.id.et_share_to_weibo).startsWith("new_shop邀请您加入"));
		weibo.findViewById(R.id.tv_submit_share_content).performClick();
		// Sending the share is expected to fail and report this in a toast.
		assertTrue(OlderMainTestBase.waitUntil(() -> "分享失败".equals(OlderAppBackend.toast())));
	}

	/**
	 * Clicks the view with that id and returns the activity that the click started.
	 */
	private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		return next(from, type);
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// peek leaves the intent in place, so the get below still takes it; if nothing starts in
		// time, the test fails with the message nothing started.
		assertTrue("nothing started", OlderMainTestBase.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the returned activity has its views in place.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
