package com.telredor.radio.ui;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.lanbelia.utils.SharedPreferencesUtil;
import com.melrarex.radio.service.PerpareDataService;
import com.melrarex.radio.service.TorvoFenPlayerService;
import com.melrarex.radio.service.UDPService;
import com.telredor.radio.R;
import com.telredor.radio.adapter.SectionComposerAdapter;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older main screen: its side menu lists the items and switches the content; the now-channel list plays a
 * channel through TorvoFenPlayerService. The services are bound as Android binds them for MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private BackendServer server;
	private Application app;
	private TorvoFenPlayerService player;
	private ActivityController<MainActivity> controller;
	private final java.util.List<ServiceController<?>> services = new java.util.ArrayList<>();

	@Before
	public void setUp() throws Exception {
		server = OlderAppBackend.start();
		app = RuntimeEnvironment.getApplication();
		SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(app);
		prefs.setBoolean("is_user_login", false);
		prefs.setBoolean("FIRST_LAUNCH", false);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		player = start(TorvoFenPlayerService.class);
		PerpareDataService prepare = start(PerpareDataService.class);
		UDPService udp = start(UDPService.class);
		ShadowApplication shadowApp = shadowOf(app);
		shadowApp.setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.telredor.radio.play").setPackage(app.getPackageName()),
				new ComponentName(app, TorvoFenPlayerService.class), player.onBind(null));
		shadowApp.setComponentNameAndServiceForBindServiceForIntent(
				new Intent(app, PerpareDataService.class).setAction("com.telredor.radio.service"),
				new ComponentName(app, PerpareDataService.class), prepare.onBind(null));
		shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, UDPService.class),
				new ComponentName(app, UDPService.class), udp.onBind(null));
		AndroidUpnpServiceImpl upnp = start(AndroidUpnpServiceImpl.class);
		shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AndroidUpnpServiceImpl.class),
				new ComponentName(app, AndroidUpnpServiceImpl.class), upnp.onBind(null));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	private <T extends android.app.Service> T start(Class<T> service) {
		ServiceController<T> c = Robolectric.buildService(service).create();
		services.add(c);
		return c.get();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		for (ServiceController<?> c : services) {
			c.destroy();
		}
	}

	@Test
	public void sideMenuListsItemsAndSwitchesScreens() {
		MainActivity main = controller.get();
		ListView menu = (ListView) main.findViewById(android.R.id.list);
		SectionComposerAdapter items = (SectionComposerAdapter) menu.getAdapter();
		assertTrue("menu not loaded", OlderAppBackend.idleUntil(() -> position(items, "意见反馈") >= 0));
		assertTrue(position(items, "现在频道") >= 0);
		assertTrue(main.getCurrentFragement() instanceof NowChannelUI);

		View row = items.getView(position(items, "意见反馈"), null, menu);
		row.findViewById(R.id.item_left_composer_above_layout).performClick();
		assertTrue("screen not switched", OlderAppBackend.idleUntil(() -> main.getCurrentFragement() instanceof FeedbackUI));
		assertEquals("意见反馈", main.titalTV.getText().toString());
	}

	@Test
	public void nowChannelListPlaysChannelThroughPlayer() {
		MainActivity main = controller.get();
		assertTrue(OlderAppBackend.idleUntil(() -> main.findViewById(R.id.ui_now_channel_gridview) != null
				&& ((GridView) main.findViewById(R.id.ui_now_channel_gridview)).getCount() > 0));
		GridView grid = (GridView) main.findViewById(R.id.ui_now_channel_gridview);
		View cell = grid.getAdapter().getView(0, null, grid);
		cell.findViewById(R.id.item_new_channel_broadcast_layout).performClick();
		assertTrue("channel not playing", OlderAppBackend.idleUntil(() -> player.isPlay()
				&& player.getCurrent_play_path() != null && player.getCurrent_play_path().startsWith(server.baseUrl())));
	}

	private static int position(SectionComposerAdapter items, String name) {
		for (int i = 0; i < items.getCount(); i++) {
			if (items.getItem(i) != null && name.equals(items.getItem(i).name)) {
				return i;
			}
		}
		return -1;
	}
}
