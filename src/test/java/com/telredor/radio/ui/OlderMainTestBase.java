package com.telredor.radio.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.melrarex.radio.service.TorvoFenPlayerService;
import com.telredor.radio.R;
import com.telredor.radio.adapter.SectionComposerAdapter;
import com.telredor.radio.bean.LoginResultBean;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.utils.TorvoFenUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import standin.backend.Store;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older main screen against the backend stand-in, on the phone that Device sets up; signed in as account() (as
 * the e-mail login keeps a session) or signed out, on a tall screen. Taps go where a finger's would: to the first clickable view from the one touched up, or to the list holding the row.
 */
@RunWith(RobolectricTestRunner.class)
// the older app's Application (the manifest names the current app's, which extends it); a tall screen: lists show all their rows
@Config(application = com.telredor.radio.LavaApplication.class, qualifiers = "w360dp-h1600dp")
public abstract class OlderMainTestBase {

	protected BackendServer server;
	protected Application app;
	protected SharedPreferencesUtil prefs;
	protected TorvoFenPlayerService player;
	protected ActivityController<MainActivity> controller;
	protected MainActivity main;
	private final List<ActivityController<?>> activities = new ArrayList<>();

	/** Account and password to sign in with before the main screen starts; none by default. */
	protected String[] account() {
		return null;
	}

	/** Whether the test makes account() a VIP (for a year) before it signs in; no stand-in seeds one. */
	protected boolean vip() {
		return false;
	}

	@Before
	public void setUp() throws Exception {
		server = OlderAppBackend.start();
		app = RuntimeEnvironment.getApplication();
		prefs = SharedPreferencesUtil.getInstance(app);
		prefs.setBoolean("is_user_login", false);
		prefs.setBoolean("FIRST_LAUNCH", false);
		if (account() != null) {
			server.store.userByAccount(account()[0]).vipUntil = vip() ? System.currentTimeMillis() + 365 * Store.DAY : 0;
			signIn(account()[0], account()[1]);
		}

		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		shadowOf(Looper.getMainLooper()).idle();   // the services it binds are created and connected
		player = ReflectionHelpers.getField(main, "torvoFenPlayer");
	}

	/** Keeps a session for the account, as the e-mail login does. */
	protected void signIn(String account, String password) throws Exception {
		LoginResultBean login = LanbeliaNetLib.getInstance(app).getUserLogin(account, password);
		prefs.setString("luid", login.luid);
		TorvoFenUtil.saveUserLoginInfo(prefs, login.userBean, "", "");
	}

	@After
	public void tearDown() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			activities.get(i).pause().stop().destroy();
		}
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		shadowOf(Looper.getMainLooper()).idle();   // the services it unbound end
	}

	/** The side menu's item of that name (loaded from the backend), tapped. */
	protected void menu(String name) {
		ListView menu = (ListView) main.findViewById(android.R.id.list);
		SectionComposerAdapter items = (SectionComposerAdapter) menu.getAdapter();
		assertTrue("no menu item " + name, waitUntil(() -> position(items, name) >= 0));
		View row = items.getView(position(items, name), null, menu);
		row.findViewById(R.id.item_left_composer_above_layout).performClick();
		settle();
	}

	protected static int position(SectionComposerAdapter items, String name) {
		for (int i = 0; i < items.getCount(); i++) {
			if (items.getItem(i) != null && name.equals(items.getItem(i).name)) {
				return i;
			}
		}
		return -1;
	}

	/** Waits for the current screen to be of that class. */
	protected <T> T screen(Class<T> type) {
		assertTrue("not on " + type.getSimpleName() + " but " + main.getCurrentFragement(),
				waitUntil(() -> type.isInstance(main.getCurrentFragement())));
		return type.cast(main.getCurrentFragement());
	}

	/** Waits for a view showing the text in the content, then taps it. */
	protected void tap(String text) {
		tap(shown(main.findViewById(R.id.content_frame_bg), text));
	}

	/** Waits for a view of the id in the content (the first one), then taps it. */
	protected void tap(int id) {
		tap(shown(main.findViewById(R.id.content_frame_bg), id));
	}

	protected static View shown(View root, Object textOrId) {
		View[] found = new View[1];
		waitUntil(() -> (found[0] = find(root, textOrId)) != null);
		if (found[0] == null) {
			List<String> texts = new ArrayList<>();
			texts(root, texts);
			fail("nothing shows " + textOrId + " among " + texts);
		}
		return found[0];
	}

	private static void texts(View v, List<String> out) {
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	protected static View find(View v, Object textOrId) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (textOrId instanceof Integer ? v.getId() == (Integer) textOrId
				: v instanceof TextView && textOrId.toString().contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), textOrId);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	protected static void tap(View v) {
		for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
			if (c.isClickable()) {
				c.performClick();
				break;
			}
			if (c.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) c.getParent();
				int position = list.getPositionForView(c);
				list.performItemClick(c, position, list.getItemIdAtPosition(position));
				break;
			}
		}
		settle();
	}

	/** Runs the main looper for a moment (what a tap posts, and answers already in). */
	protected static void settle() {
		long end = System.currentTimeMillis() + 300;
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	/**
	 * Runs the main looper, its clock going with the wall clock (the screens post delayed work), until the
	 * condition holds (60 s at most, for a loaded machine); whether it holds.
	 */
	protected static boolean waitUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return done.getAsBoolean();
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Waits for the app to start an activity of that class (those of other classes it started before are passed
	 * over), then creates and shows it; it is destroyed after the test.
	 */
	protected <T extends Activity> T started(Class<T> type) {
		Intent[] started = new Intent[1];
		assertTrue(type.getSimpleName() + " not started", waitUntil(() -> {
			Intent i;
			while (started[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null) {
				if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
					started[0] = i;
				}
			}
			return started[0] != null;
		}));
		ActivityController<T> c = Robolectric.buildActivity(type, started[0]).setup();
		activities.add(c);
		settle();
		return c.get();
	}
}
