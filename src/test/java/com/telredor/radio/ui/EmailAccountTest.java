package com.telredor.radio.ui;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.R;
import com.telredor.radio.bean.LoginResultBean;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.register.CheckPassword;
import com.telredor.radio.register.EmailForgetPassword;
import com.telredor.radio.register.EmailLogin;
import com.telredor.radio.register.LoginModeSelector;
import com.telredor.radio.register.RegisterEmailUser;
import com.telredor.radio.register.SubmitNewEmail;
import com.telredor.radio.register.TryListenActivity;
import com.telredor.radio.register.UpdateUserPassword;
import com.telredor.radio.utils.TorvoFenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older app's e-mail account screens against the backend stand-in: log in and register (a malformed
 * address is refused before any request), reset the password, change the password and the e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailAccountTest {

	private Application app;
	private SharedPreferencesUtil prefs;

	@Before
	public void setUp() throws Exception {
		// Must run before getInstance: it nulls the static fields in which the older app's
		// singletons keep an earlier test's application, preferences and database.
		OlderAppBackend.start();
		app = RuntimeEnvironment.getApplication();
		prefs = SharedPreferencesUtil.getInstance(app);
		// Signed out, so a later check that this flag turned true shows that the screen under test
		// signed the user in.
		prefs.setBoolean("is_user_login", false);
	}

	@Test
	public void logInAndRegisterByEmail() {
		// setup() takes the selector through create, start and resume so that its entries can be
		// clicked.
		LoginModeSelector selector = Robolectric.buildActivity(LoginModeSelector.class).setup().get();
		EmailLogin login = open(selector, R.id.tv_login_email, EmailLogin.class);
		type(login, R.id.et_email_user, "owner1002");
		type(login, R.id.et_email_password, "pass1002");
		login.findViewById(R.id.bt_login).performClick();
		// Without an '@' the address is refused locally: the info line shows at once, with no
		// request and no wait.
		assertTrue(login.findViewById(R.id.liner_login_opertion_info).isShown());
		assertEquals("邮箱格式不正确，请重新输入", text(login, R.id.tv_user_login_opertion_info));

		type(login, R.id.et_email_user, "owner1002@example.com");
		login.findViewById(R.id.bt_login).performClick();
		// A valid address goes to the server, so started polls the looper until the login screen
		// starts its next activity.
		Intent next = started(login);
		assertEquals(TryListenActivity.class.getName(), next.getComponent().getClassName());   // a trial listener (utype 0)
		assertTrue(prefs.getBoolean("is_user_login", false));
		assertEquals("new_shop", prefs.getString("user_name"));

		// The same selector opens the register screen; login was built as a separate activity, so
		// the selector is still in place.
		RegisterEmailUser register = open(selector, R.id.tv_register_email, RegisterEmailUser.class);
		// No dot after '@': the register screen refuses it with its own message, a different one
		// from the login screen's.
		type(register, R.id.et_email_user, "newshop@example");
		type(register, R.id.et_email_password, "secret1");
		type(register, R.id.et_email_confirm_password, "secret1");
		register.findViewById(R.id.bt_login).performClick();
		assertEquals("邮箱格式不正确", text(register, R.id.tv_user_login_opertion_info));

		// The earlier login set this flag, so it is cleared to show that registering alone signs
		// the user in.
		prefs.setBoolean("is_user_login", false);
		type(register, R.id.et_email_user, "newshop@example.com");
		register.findViewById(R.id.bt_login).performClick();
		// The screen finishes and saves the address only after the server answers, so the test
		// waits for both together.
		assertTrue("not registered", OlderMainTestBase.waitUntil(() -> register.isFinishing()
				&& "newshop@example.com".equals(prefs.getString("user_email"))));
		assertTrue(prefs.getBoolean("is_user_login", false));
		// A fresh login with the new credentials shows that the server stored the account.
		LoginResultBean again = login("newshop@example.com", "secret1");
		assertEquals("hapn.ok", again.result.err);
	}

	@Test
	public void resetAndChangePasswordAndEmail() throws Exception {
		EmailForgetPassword forget = Robolectric.buildActivity(EmailForgetPassword.class).setup().get();
		type(forget, R.id.et_email_forget_user, "nobody@example.com");
		forget.findViewById(R.id.bt_send).performClick();
		assertTrue(OlderMainTestBase.waitUntil(() -> forget.findViewById(R.id.liner_forget_opertion_info).isShown()));
		// The server's refusal is shown with the unknown address appended.
		assertEquals("没有这个账户nobody@example.com", text(forget, R.id.tv_user_forget_opertion_info));
		type(forget, R.id.et_email_forget_user, "owner1002@example.com");
		forget.findViewById(R.id.bt_send).performClick();   // "发送失败, 重试": the first tap resets the button
		forget.findViewById(R.id.bt_send).performClick();
		assertTrue("reset mail not sent", OlderMainTestBase.waitUntil(forget::isFinishing));

		// The account is created directly through the network library. signIn then saves its
		// session in prefs as a login would, so the password screens find a signed-in user.
		assertEquals("hapn.ok", LanbeliaNetLib.getInstance(app).getUserRegister("changer@example.com", "secret1").result.err);
		signIn("changer@example.com", "secret1");
		UpdateUserPassword password = Robolectric.buildActivity(UpdateUserPassword.class).setup().get();
		type(password, R.id.et_email_old_password, "secret1");
		type(password, R.id.et_email_password, "newpass1");
		type(password, R.id.et_email_confirm_password, "newpass1");
		password.findViewById(R.id.bt_submit).performClick();
		assertTrue("password not changed", OlderMainTestBase.waitUntil(password::isFinishing));
		// A login with the new password shows that the change reached the server.
		assertEquals("hapn.ok", login("changer@example.com", "newpass1").result.err);

		// A one-element array lets the anonymous receiver hand the broadcast's value back to the
		// test.
		String[] updated = new String[1];
		// The e-mail change is reported by an "UPDATE_EMAIL" broadcast that carries the new
		// address. The receiver is registered before the change so that it catches it.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				updated[0] = intent.getStringExtra("email");
			}
		}, new IntentFilter("UPDATE_EMAIL"));
		// CheckPassword receives the current address as an extra and asks for the password before
		// the address can be changed.
		CheckPassword check = Robolectric.buildActivity(CheckPassword.class,
				new Intent(app, CheckPassword.class).putExtra("email", "changer@example.com")).setup().get();
		type(check, R.id.et_email_password, "newpass1");
		check.findViewById(R.id.bt_save).performClick();
		// The Intent that CheckPassword started is passed on to build SubmitNewEmail, so its
		// extras reach the next screen.
		Intent next = started(check);
		assertEquals(SubmitNewEmail.class.getName(), next.getComponent().getClassName());
		SubmitNewEmail submit = Robolectric.buildActivity(SubmitNewEmail.class, next).setup().get();
		type(submit, R.id.et_email_user, "changed@example.com");
		// The repeat differs, so the change is refused locally; the login below with the old
		// address shows that the server kept it.
		type(submit, R.id.et_email_repeat, "chnaged@example.com");
		submit.findViewById(R.id.bt_update_email).performClick();
		assertEquals("两次输入的邮箱不一致，请重新输入", text(submit, R.id.tv_user_login_opertion_info));
		assertEquals("hapn.ok", login("changer@example.com", "newpass1").result.err);   // the address is still the old one
		type(submit, R.id.et_email_user, "changed@example.com");
		type(submit, R.id.et_email_repeat, "changed@example.com");
		submit.findViewById(R.id.bt_update_email).performClick();
		// The screen reports the new address by broadcast; waiting on it covers the server round
		// trip.
		assertTrue("e-mail not changed", OlderMainTestBase.waitUntil(() -> "changed@example.com".equals(updated[0])));
		assertEquals("hapn.ok", login("changed@example.com", "newpass1").result.err);
	}

	/**
	 * Asserts the started class before building it, so a wrong navigation fails here with both
	 * class names.
	 */
	private <T extends Activity> T open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Peeks until an Intent is queued; getNextStartedActivity then removes it, so a later read
	 * cannot see the same one again.
	 */
	private static Intent started(Activity from) {
		assertTrue("nothing started", OlderMainTestBase.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
		return shadowOf(from).getNextStartedActivity();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Wraps the library's checked exceptions in AssertionError, so a failed request fails the test
	 * and callers need no throws clause.
	 */
	private LoginResultBean login(String email, String password) {
		try {
			return LanbeliaNetLib.getInstance(app).getUserLogin(email, password);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private void signIn(String email, String password) {
		LoginResultBean login = login(email, password);
		prefs.setString("luid", login.luid);
		TorvoFenUtil.saveUserLoginInfo(prefs, login.userBean, "", "");
	}
}
