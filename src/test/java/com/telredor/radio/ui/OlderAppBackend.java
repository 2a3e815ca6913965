package com.telredor.radio.ui;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.telredor.radio.Device;
import com.telredor.radio.R;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.telredor.radio.net.LanbeliaNetLib;
import com.torvofen.download.MyDBController;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the older app's tests: one server for the whole run (the older API's and the
 * download host's settings are read once, as the app reads them) on the phone that Device sets up, and the
 * main looper run until something happened.
 */
final class OlderAppBackend {

	private static BackendServer server;

	private OlderAppBackend() {
	}

	/** Starts the server once and points the app's host settings at it; resets what an app boot must not inherit. */
	static synchronized BackendServer start() throws IOException {
		if (server == null) {
			server = BackendServer.start(0);
			System.setProperty("lanbelia.host", server.legacyHost());
			System.setProperty("download.host", server.downloadHost());
		}
		System.setProperty("portal.host", server.legacyHost());   // read at each avatar upload
		Device.setUp(server);
		reset(EventBus.class, "defaultInstance");
		// the older app's singletons keep the context, preferences and database of the app they were made for
		reset(SharedPreferencesUtil.class, "myContext", "saveInfo", "saveEditor");
		reset(LanbeliaNetLib.class, "mLib");
		reset(MyDBController.class, "mInstance");
		return server;
	}

	private static void reset(Class<?> type, String... statics) {
		try {
			for (String name : statics) {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The text of the last toast (the older app's toasts have their own view), or null. */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		TextView message = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.lava_toast_message);
		return message == null ? null : message.getText().toString();
	}

	/** Runs the main looper until the condition holds (60 s at most, for a loaded machine); whether it holds. */
	static boolean idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return done.getAsBoolean();
	}
}
