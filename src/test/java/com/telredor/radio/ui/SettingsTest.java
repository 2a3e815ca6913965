/*
 * Drives the settings menu of a signed-in VIP account through the main-screen helpers of
 * OlderMainTestBase, then checks what each screen shows or stores. Robolectric does not run a
 * started activity by itself, so whenever a screen opens as its own activity, the test takes the
 * intent main started and builds that activity with setup(). The sleep-timer test first starts a
 * channel so there is playback to stop. The VIP test creates an order and marks it paid before
 * opening the VIP screen.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.net.LanbeliaNetLib;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older settings of a VIP shop: the account, a toggle, the version check and the about page; the sleep timer
 * stops what plays; the VIP state and its pay records.
 */
public class SettingsTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	@Override
	protected boolean vip() {
		return true;
	}

	@Test
	public void settingsAndAbout() {
		menu("设置");
		screen(SettingsUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "cafe_owner");
		tap(R.id.playManageButton_togglebutton);
		// The default of false makes this check fail if the toggle never wrote the key.
		assertTrue(prefs.getBoolean("IS_3G_OPEN", false));
		tap("检查新版本");
		assertTrue(waitUntil(() -> "该Apk已是最新版本!".equals(OlderAppBackend.toast())));

		tap("关于我们");
		// The about page is a separate activity, so its intent is taken from main's list of
		// started activities and built here.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
		assertEquals("4.1.9", ((TextView) about.findViewById(R.id.about_us_layout_version)).getText().toString());
		about.findViewById(R.id.about_us_layout_service_item).performClick();
		assertEquals("服务条款", ((TextView) about.findViewById(R.id.tital)).getText().toString());
		assertEquals(View.VISIBLE, about.findViewById(R.id.about_us_webview).getVisibility());
	}

	@Test
	public void sleepTimerStopsPlayback() {
		// Waits until the channel grid exists and holds at least one item, since the tap below
		// needs a channel to find.
		assertTrue(waitUntil(() -> main.findViewById(R.id.ui_now_channel_gridview) != null
				&& ((GridView) main.findViewById(R.id.ui_now_channel_gridview)).getCount() > 0));
		tap(R.id.item_new_channel_broadcast_layout);
		assertTrue("not playing", waitUntil(() -> player.isPlay()));

		menu("设置");
		tap("睡眠定时");
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SleepTimeSettingUI.class.getName(), intent.getComponent().getClassName());
		SleepTimeSettingUI sleep = Robolectric.buildActivity(SleepTimeSettingUI.class, intent).setup().get();
		sleep.findViewById(R.id.sleep_time_start_time_button).performClick();   // the wheel stands at 15 minutes
		assertTrue(sleep.isFinishing());
		// The label is expected at 14:59, one second under the 15 minutes chosen, once the
		// countdown runs; playback must still be going at that point.
		assertTrue(waitUntil(() -> "14:59".equals(((TextView) main.findViewById(R.id.setting_time_manager_leave_time)).getText().toString())));
		assertTrue(player.isPlay());

		// Advancing the main looper's clock by the full 15 minutes lets the timer fire without
		// real waiting; afterwards playback stops and the label is cleared to empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
		assertTrue("still playing", waitUntil(() -> !player.isPlay()));
		assertEquals("", ((TextView) main.findViewById(R.id.setting_time_manager_leave_time)).getText().toString());
	}

	@Test
	public void vipStateAndPayRecords() throws Exception {
		LanbeliaNetLib.getInstance(app).getPayVip("com.telredor.radio.biz12m", "1");   // the year's order, which the test marks paid
		// Takes the last order in the store, relying on the order just made being appended last,
		// and marks it SUCCESS before the VIP screen reads it.
		server.store.orders.get(server.store.orders.size() - 1).state = "SUCCESS";
		menu("设置");
		tap(R.id.user_update_account_layout);
		screen(VipUserStateUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "VIP用户");
		// A one-year VIP may show either 364 or 365 days left, and the pattern accepts both.
		assertTrue(((TextView) main.findViewById(R.id.vip_user_state_expritise_time_text)).getText().toString().matches("36[45]天后"));

		tap("支付记录");
		screen(VipPayRecordUI.class);
		shown(main.findViewById(R.id.vip_pay_record_listview), "1年");
		assertFalse(main.titalTV.getText().toString().isEmpty());

		VipUserStateUI state = new VipUserStateUI();   // another screen on top, kept on the back stack
		state.setFragmentInterface(main);
		main.startFragment(state);
		screen(VipUserStateUI.class);
		// Going back must restore the pay-record screen with its list still filled.
		main.back();
		screen(VipPayRecordUI.class);
		shown(main.findViewById(R.id.vip_pay_record_listview), "1年");
	}
}
