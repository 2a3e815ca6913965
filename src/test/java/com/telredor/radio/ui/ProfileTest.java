/*
 * Exercises a shop's own pages from the main activity (profile editor, feedback form and the
 * background-music service page) and checks each result against what the backend returns or logs.
 * account() registers a new shop, so the profile starts from the values the first test reads
 * before editing. Popups are reached through the window manager's newest view, dialogs and
 * started-for-result intents through Robolectric shadows. Results are fed back with receiveResult
 * in the order the app asks for them: the pick result first, then the crop result.
 */
package com.telredor.radio.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.bean.HomePageInfoBean;
import com.telredor.radio.net.LanbeliaNetLib;
import com.telredor.radio.view.ShareDialog2;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A shop's own page from the side menu: its profile edited and a new avatar uploaded; feedback sent (an empty one
 * refused); the background-music service page shared to Sina Weibo, which fails (the share stand-in answers onError).
 */
public class ProfileTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		try {   // a shop of its own, as the profile it edits is nobody else's
			// Any registration failure is rethrown unchecked, so setup stops here instead of
			// running the test without an account.
			LanbeliaNetLib.getInstance(app).getUserRegister("profile@example.com", "secret1");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return new String[] {"profile@example.com", "secret1"};
	}

	@Test
	public void editProfileAndUploadAvatar() throws Exception {
		main.findViewById(R.id.layout_personal_login_layout).performClick();
		screen(CustomerCenterUI.class);
		// The profile loads asynchronously; the other fields are read once the nickname has
		// arrived.
		assertTrue(waitUntil(() -> "profile".equals(text(R.id.user_nickname))));
		assertEquals("1990年01月01日", text(R.id.user_birthday_date));
		assertEquals("男", text(R.id.user_sex));
		assertEquals("profile@example.com", text(R.id.user_login_email_name));

		tap(R.id.user_nickname);
		((TextView) main.findViewById(R.id.user_nickname)).setText("Corner Bakery");
		tap(R.id.user_sex_rel);
		tap(shown(popup(), "女"));
		tap(R.id.user_birthday_date_rel);
		DatePickerDialog picker = (DatePickerDialog) dialog();
		// DatePicker months are zero-based: month 4 is May, hence 05 in the displayed date.
		picker.updateDate(1988, 4, 9);
		tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("1988年05月09日", text(R.id.user_birthday_date));
		assertEquals("保存", main.rightButton.getText().toString());
		tap(main.rightButton);
		// The save answers asynchronously, so the toast is polled; the saved profile is then read
		// back from the server rather than from the screen.
		assertTrue(waitUntil(() -> "个人信息修改成功".equals(OlderAppBackend.toast())));
		assertTrue(waitUntil(() -> "Corner Bakery".equals(prefs.getString("user_name"))));
		HomePageInfoBean saved = LanbeliaNetLib.getInstance(app).getHomePageInfoBean(prefs.getString("user_id"));
		assertEquals("Corner Bakery", saved.uname);
		assertEquals("1988年05月09日", saved.birthday);
		assertEquals("女", saved.sex);

		tap(R.id.ivHead);
		tap(shown(popup(), "相册"));
		// Choosing the album entry starts a pick intent; the crop intent exists only after the
		// pick result is delivered, so the two results must be fed in this order.
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals("content://media/external/images/media/7", crop.intent.getDataString());
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));
		assertTrue(waitUntil(() -> "头像上传成功".equals(OlderAppBackend.toast())));
		String avatar = LanbeliaNetLib.getInstance(app).getHomePageInfoBean(prefs.getString("user_id")).purl;
		assertTrue(waitUntil(() -> avatar.equals(prefs.getString("user_pic"))));
		try (InputStream in = new URL(avatar).openStream()) {
			// At most 64 KiB is read; readNBytes returns the count actually read, and only that
			// prefix is compared, so an avatar larger than the buffer would not match the file.
			byte[] uploaded = new byte[64 * 1024];
			int n = in.readNBytes(uploaded, 0, uploaded.length);
			byte[] file = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "newpic.jpg").toPath());
			assertArrayEquals(file, java.util.Arrays.copyOf(uploaded, n));
		}
	}

	@Test
	public void sendFeedback() {
		menu("意见反馈");
		screen(FeedbackUI.class);
		Spanned mail = (Spanned) ((TextView) main.findViewById(R.id.freed_back_send_email)).getText();
		// Only the first foreground colour span in the mail text is checked.
		assertEquals(0xFF2A8CE6, mail.getSpans(0, mail.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		assertEquals("提交", main.rightButton.getText().toString());
		// An empty body is refused with a toast shown at once, so no waiting is needed here.
		tap(main.rightButton);
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		((TextView) main.findViewById(R.id.freed_back_boddy)).setText("The music stops at noon.");
		((TextView) main.findViewById(R.id.freed_back_email_edittext)).setText("13800000009");
		tap(main.rightButton);
		assertTrue(waitUntil(() -> "您的意见已反馈".equals(OlderAppBackend.toast())));
		// A successful send clears the body; the sent request is then taken from the server's log,
		// the last matching entry winning.
		assertEquals("", text(R.id.freed_back_boddy));
		Map<String, String> sent = null;
		for (Map<String, String> m : server.store.logs) {
			if ("other._advise".equals(m.get("path"))) {
				sent = m;
			}
		}
		// Only a prefix is checked because the sent content continues after the body with a line
		// break.
		assertTrue(sent.get("content").startsWith("The music stops at noon.\r\n"));
		assertEquals("13800000009", sent.get("contract"));

		shadowOf(app).checkActivities(true);   // no installed app takes the QQ link
		// With no activity able to take the link, the tap must leave the feedback screen in place.
		tap(R.id.feedback_qq);
		screen(FeedbackUI.class);
	}

	@Test
	public void shareServicePageToWeiboFails() {
		menu("背景音乐服务");
		screen(AboutBusinessUI.class);
		// The URL is read from the WebView shadow's last loaded URL, since nothing renders in the
		// test.
		assertEquals("http://www.music-station.example/m/business/",
				shadowOf((WebView) main.findViewById(R.id.about_business_webview)).getLastLoadedUrl());
		assertEquals("分享", main.rightButton.getText().toString());
		tap(main.rightButton);
		Dialog share = null;
		// Keeps the last ShareDialog2 among all shown dialogs, so an earlier share dialog is
		// passed over.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			share = d instanceof ShareDialog2 ? d : share;
		}
		tap(shown(share.getWindow().getDecorView(), "新浪微博"));

		screen(ShareToThirdUI.class);
		assertEquals("新浪微博", main.titalTV.getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.share_imageview).getVisibility());
		String words = text(R.id.edittext_for_share_to_third_id);
		assertTrue(words.startsWith("我安装了@TorvoFen"));
		// The counter shows the text's current length over a limit of 200.
		assertEquals(words.length() + "/200", text(R.id.share_number_mount));
		tap(main.rightButton);
		assertTrue(waitUntil(() -> "分享失败".equals(OlderAppBackend.toast())));
		// After the failed share the app returns to the service page, where the share image is
		// hidden again.
		screen(AboutBusinessUI.class);
		assertEquals(View.GONE, main.findViewById(R.id.share_imageview).getVisibility());
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** The newest window (a popup's). */
	private static View popup() {
		// Reads the window manager's private view list by reflection; its last entry is the most
		// recently added window, here the popup just opened.
		List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		return views.get(views.size() - 1);
	}
}
