/*
 * Covers the user centre tab, its settings screens and the message centre. It also provides
 * userTab, follow and text, which the other user centre tests import statically. Navigation is
 * checked by reading the next started intent from the Robolectric shadow and, where the screen
 * itself matters, building it with that intent. Two tests check that a reply arriving after the
 * activity is destroyed, or on a session the server has reset, starts no screen. The message
 * centre test drives the pager with synthetic swipes and checks the tab colours.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.ActivityLoginPhone;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre tab (job 26), settings (28) and the message centre (29). */
public class UserCenterTest extends AppTestBase {

	/** MainActivity with its "我的" tab chosen, as a user opens the user centre. */
	static MainActivity userTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_usercenter_radiobtn).performClick();
		// Idles so the user tab's fragment is in place before callers look up its views.
		idleFor(100);
		return main;
	}

	/** Follows the screen that from started last: checks its class and builds it with that intent. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// setup runs create, start and resume, so the returned screen's views exist.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void headerAndEntriesWhenLoggedOut() throws Exception {
		MainActivity main = userTab();
		assertEquals("未登录", text(main, R.id.tv_usercenter_name));
		// Each of these entries needs a login, so with none, every one starts the phone login
		// screen.
		for (int entry : new int[] { R.id.usercenter_gerenxinxi, R.id.my_concern_btn, R.id.my_release_btn,
				R.id.my_invest_project, R.id.concern_news_btn, R.id.usercenter_become_student }) {
			main.findViewById(entry).performClick();
			assertEquals(ActivityLoginPhone.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// The message icon opens its screen even when logged out.
		main.findViewById(R.id.bt_usercenter_message_icon).performClick();
		assertEquals(MessageMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.usercenter_contact_btn).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		assertEquals("工作时间  08:00~18:00", ((TextView) sheet.findViewById(R.id.txt_title)).getText().toString());
		LinearLayout items = (LinearLayout) sheet.findViewById(R.id.lLayout_content);
		// The sheet holds exactly two items, read by position below.
		assertEquals(2, items.getChildCount());
		assertEquals("客服邮箱:support@mail.example", ((TextView) items.getChildAt(0)).getText().toString());
		assertEquals("BP邮箱:bp@mail.example", ((TextView) items.getChildAt(1)).getText().toString());
	}

	@Test
	public void headerShowsTheLoggedInUser() throws Exception {
		logIn("13800000001");
		MainActivity main = userTab();
		assertEquals("王明", text(main, R.id.tv_usercenter_name));
		String headPic = MyApplication.getInstance().userBean.getHeadPic();
		assertEquals("/img/u1.png", headPic);
		// The avatar path is appended to the image server's base URL, and the reply must be a PNG.
		HttpURLConnection avatar = (HttpURLConnection) new URL(HttpAPI.SERVER_URL_IMG + headPic).openConnection();
		assertEquals(200, avatar.getResponseCode());
		assertEquals("image/png", avatar.getContentType());

		main.findViewById(R.id.usercenter_gerenxinxi).performClick();
		UsercenterInfoActivity info = follow(main, UsercenterInfoActivity.class);
		waitUntil(() -> text(info, R.id.tv_personal_information_yonghunicheng).equals("小明"));
	}

	/** The server's answer to an entry that the user left before it came opens nothing, and nothing crashes. */
	@Test
	public void anAnswerAfterTheUserLeftOpensNothing() throws Exception {
		logIn("13800000001");
		for (int entry : new int[] { R.id.usercenter_become_student, R.id.usercenter_qiyexinxi, R.id.bt_release_project }) {
			// A new controller per entry, because each one is destroyed inside the loop.
			ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
			main.get().findViewById(R.id.main_usercenter_radiobtn).performClick();
			idleFor(100);
			main.get().findViewById(entry).performClick();
			// The activity is destroyed before the click's server reply can arrive, and the idle
			// lets that reply come in afterwards.
			main.pause().stop().destroy();
			idleFor(300);
			// null means the late reply started no screen.
			assertNull(shadowOf(main.get()).getNextStartedActivity());
		}
	}

	/** Becoming a student on a session that the server no longer knows opens nothing, and nothing crashes. */
	@Test
	public void becomeStudentOnALapsedSessionOpensNothing() throws Exception {
		logIn("13800000001");
		MainActivity main = userTab();
		SERVER.reset(); // the server forgets its sessions
		main.findViewById(R.id.usercenter_become_student).performClick();
		idleFor(300);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void registrationScreenOpens() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.bt_next_register).performClick();
		// Next with empty fields must leave the registration screen open.
		assertFalse(register.isFinishing());
	}

	@Test
	public void settingsShowAndClearTheCacheAndOpenAboutAndVersion() throws Exception {
		MainActivity main = userTab();
		// A 3 KB file in the cache dir gives the size shown in settings a known floor.
		File cached = new File(main.getCacheDir(), "page.bin");
		FileOutputStream out = new FileOutputStream(cached);
		out.write(new byte[3 * 1024]);
		out.close();
		main.findViewById(R.id.bt_usercenter_seting_icon).performClick();
		SettingActivity settings = follow(main, SettingActivity.class);
		String size = text(settings, R.id.tv_clear_size); // our file and what the image cache holds
		// The shown size also counts whatever else is cached, so only a lower bound of 3 is
		// checked, and the number before KB must parse as a double.
		assertTrue(size, size.endsWith("KB") && Double.parseDouble(size.replace("KB", "")) >= 3);

		// Clearing turns the label into 0K and deletes the file written above.
		settings.findViewById(R.id.bt_seting_only_use_wifi).performClick();
		assertEquals("已清除", ShadowToast.getTextOfLatestToast());
		assertEquals("0K", text(settings, R.id.tv_clear_size));
		assertFalse(cached.exists());

		settings.findViewById(R.id.bt_seting_about_us).performClick();
		UsercenterAboutUsActivity about = follow(settings, UsercenterAboutUsActivity.class);
		about.findViewById(R.id.bt_title_left_about_us).performClick();
		assertTrue(about.isFinishing());

		settings.findViewById(R.id.bt_seting_current_version).performClick();
		VersionActivity version = follow(settings, VersionActivity.class);
		assertEquals("当前版本", text(version, R.id.activity_title_tv));
		version.findViewById(R.id.activity_title_left_tv).performClick();
		assertTrue(version.isFinishing());
	}

	@Test
	public void messageCentreSwitchesTabsByTapAndSwipe() throws Exception {
		MainActivity main = userTab();
		main.findViewById(R.id.bt_usercenter_message_icon).performClick();
		MessageMainActivity messages = follow(main, MessageMainActivity.class);
		ViewPager pager = (ViewPager) messages.findViewById(R.id.message_viewpager);
		TextView messageTv = (TextView) messages.findViewById(R.id.message_tv), noticeTv = (TextView) messages.findViewById(R.id.notice_tv);
		int blue = messages.getResources().getColor(R.color.title_blue), gray = messages.getResources().getColor(R.color.title_gray);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());

		// Tapping the notice tab moves the pager to page 1 and swaps the two title colours.
		messages.findViewById(R.id.notice_tab).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(blue, noticeTv.getCurrentTextColor());
		assertEquals(gray, messageTv.getCurrentTextColor());

		swipe(pager, 0.1f, 0.9f); // to the right: back to the first page
		// A swipe settles with an animation, so the page is awaited rather than read at once.
		waitUntil(() -> pager.getCurrentItem() == 0);
		assertEquals(blue, messageTv.getCurrentTextColor());
		assertEquals(gray, noticeTv.getCurrentTextColor());
		assertTrue(shows((ViewGroup) pager, "暂无通知"));
		swipe(pager, 0.9f, 0.1f);
		waitUntil(() -> pager.getCurrentItem() == 1);
		assertEquals(blue, noticeTv.getCurrentTextColor());
		assertTrue(shows((ViewGroup) pager, "暂无系统消息"));

		messages.findViewById(R.id.activity_title_left_tv).performClick();
		assertTrue(messages.isFinishing());
	}

	/** A finger drawn quickly across the pager, from one fraction of its width to another. */
	private static void swipe(View pager, float from, float to) {
		// All events share the down time t. Five moves follow, 10 apart, at even fractions of the
		// way, then the release at t+60. From 0.9 to 0.1 on a 1000-wide pager, x runs 900, 740,
		// 580, 420, 260, 100.
		long t = SystemClock.uptimeMillis();
		// y is the vertical middle, so the swipe is purely horizontal.
		float w = pager.getWidth(), y = pager.getHeight() / 2f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * from, y, 0));
		for (int i = 1; i <= 5; i++)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (from + (to - from) * i / 5), y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * to, y, 0));
	}

	/**
	 * Depth-first search for a TextView whose text equals the string exactly, returning true at
	 * the first match.
	 */
	private static boolean shows(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
			if (v instanceof ViewGroup && shows((ViewGroup) v, text)) return true;
		}
		return false;
	}
}
