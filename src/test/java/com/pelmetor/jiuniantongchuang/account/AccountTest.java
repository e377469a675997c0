/*
 * Drives the account screens the way a user does. Each test builds an activity, types into its
 * fields, clicks, and follows the intent it starts by building the next activity from that intent,
 * while checks read users and SMS codes back from SERVER. Screens that were asked for an SMS code
 * are recorded, so the @After can stop their countdown threads before the base class drains the
 * main looper. The private helpers share the common steps: a covered home, following an intent,
 * fetching a code, setting a password and checking agreement pages.
 */
package com.pelmetor.jiuniantongchuang.account;

import static com.pelmetor.jiuniantongchuang.start.StartTest.callerOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.ActivityLoginPhone;
import com.pelmetor.jiuniantongchuang.activity.Forget1PhoneYanzheng;
import com.pelmetor.jiuniantongchuang.activity.Forget2PhoneChongzhi;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.activity.Register2PhonePwd;
import com.pelmetor.jiuniantongchuang.activity.RegisterPhone;
import com.pelmetor.jiuniantongchuang.activity.SelectDomainActivity;
import com.pelmetor.jiuniantongchuang.activity.XieyiActivity2;
import com.pelmetor.jiuniantongchuang.activity.XieyiActivity3;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.ModelBean;
import com.pelmetor.jiuniantongchuang.investfragment.BecomeStudentActivity;
import com.pelmetor.jiuniantongchuang.investfragment.XieyiActivity;
import com.pelmetor.jiuniantongchuang.usercenter.ReleaseProjectActivity;
import com.pelmetor.jiuniantongchuang.usercenter.SettingActivity;
import com.pelmetor.jiuniantongchuang.usercenter.XieyiActivity1;
import com.pelmetor.jiuniantongchuang.utils.SpUtils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: log in (job 3), register (4), reset the password (5), agreements (6), log out (7). */
public class AccountTest extends AppTestBase {
	/**
	 * JUnit makes a new instance for each test, so this list only holds screens on which smsCode
	 * tapped the code button in the current test.
	 */
	private final List<Activity> countingDown = new ArrayList<>();

	/**
	 * A code screen counts down on a thread of its own for a minute after the test; that thread is stopped here,
	 * so that none of its updates lands in a later test before Robolectric has set that test up; the last ones
	 * land when the base's @After, which runs after this one, runs the main looper.
	 */
	@After
	public void stopCountdowns() throws Exception {
		for (Activity screen : countingDown) {
			// The screen's private field "thread" is read by reflection; every screen recorded
			// here must have one holding the started thread.
			Field field = screen.getClass().getDeclaredField("thread");
			field.setAccessible(true);
			Thread thread = (Thread) field.get(screen);
			// The handler is set before the interrupt, so the throw that ends the interrupted
			// sleep is swallowed, and join() waits until the thread has ended.
			thread.setUncaughtExceptionHandler((t, e) -> {
			}); // the screen's thread ends an interrupted sleep by throwing
			thread.interrupt();
			thread.join();
		}
	}

	/** Job 3: the button waits for both fields, the eye shows the password, a wrong password is refused, the right one logs in. */
	@Test
	public void logInWithPhoneAndPassword() throws Exception {
		ActivityLoginPhone login = Robolectric.buildActivity(ActivityLoginPhone.class).setup().get();
		Button button = (Button) login.findViewById(R.id.bt_login_button_login);
		TextView pwd = (TextView) login.findViewById(R.id.et_login_account_login);
		// The login button stays disabled until both the account and the password fields have
		// text.
		assertFalse(button.isEnabled());
		type(login, R.id.et_account_login, "13800000002");
		assertFalse(button.isEnabled());
		type(login, R.id.et_login_account_login, "654321");
		assertTrue(button.isEnabled());

		// Each eye tap toggles the input type, so two taps bring back the password variation.
		login.findViewById(R.id.bt_eye_login).performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT, pwd.getInputType());
		login.findViewById(R.id.bt_eye_login).performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());

		// The typed password is not the seed's password, so the button's own label turns into the
		// error and the screen stays open.
		button.performClick();
		waitUntil(() -> "用户名或密码错误!!!".equals(button.getText().toString()));
		assertFalse(MyApplication.getInstance().isLogin);
		assertFalse(login.isFinishing());
		// Editing the password after a refusal restores the label, and an empty field disables the
		// button again.
		type(login, R.id.et_login_account_login, "");
		assertFalse(button.isEnabled());
		assertEquals("登录", button.getText().toString());

		type(login, R.id.et_login_account_login, "123456");
		button.performClick();
		waitUntil(login::isFinishing);
		assertTrue(MyApplication.getInstance().isLogin);
		// After a login, the account and the server's stored pwd value for that user are kept in
		// preferences.
		assertEquals("13800000002", SpUtils.getSp(login, "account"));
		assertEquals(SERVER.find("users", "mobile", "13800000002").get("pwd").getAsString(), SpUtils.getSp(login, "password"));
		// The header built from the session's user id and token must resolve, through callerOf, to
		// this mobile.
		assertEquals("13800000002", callerOf(header()).get("mobile").getAsString());
	}

	/** Job 4, after a logout: phone and SMS code, the password twice, domains; the new account then logs in. */
	@Test
	public void registerAfterLogoutThenLogIn() throws Exception {
		// The test logs in, leaves a covered home behind and logs out from the settings, so
		// registration starts logged out with an older home still open.
		logIn("13800000001");
		ActivityController<MainActivity> old = coveredHome();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.bt_seting_exit_login).performClick();

		ActivityLoginPhone login = Robolectric.buildActivity(ActivityLoginPhone.class).setup().get();
		login.findViewById(R.id.bt_register_button_login).performClick();
		RegisterPhone phone = follow(login, RegisterPhone.class);
		String mobile = "13900000009";
		type(phone, R.id.et_account_register, mobile);
		String code = smsCode(phone, R.id.bt_get_code_register, mobile);
		// The wrong code is chosen to differ from the real one: 111111 if the real code is 000000,
		// else 000000.
		type(phone, R.id.et_code_register, code.equals("000000") ? "111111" : "000000");
		phone.findViewById(R.id.bt_next_register).performClick();
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(phone).peekNextStartedActivity());
		type(phone, R.id.et_code_register, code);
		phone.findViewById(R.id.bt_next_register).performClick();

		Register2PhonePwd pwd = follow(phone, Register2PhonePwd.class);
		// Each refused pair returns its toast and starts no screen; setPassword resets toasts
		// first, so each result comes from that tap alone.
		assertEquals("密码过于简单,请不要输入纯数字、字母或者符号", setPassword(pwd, "123456", "123456"));
		assertEquals("请输入6~16位密码", setPassword(pwd, "abc12", "abc12"));
		assertEquals("两次密码不一致", setPassword(pwd, "abc123", "abc124"));
		assertNull(shadowOf(pwd).peekNextStartedActivity());
		setPassword(pwd, "abc123", "abc123");

		SelectDomainActivity domains = follow(pwd, SelectDomainActivity.class);
		ViewGroup tags = (ViewGroup) domains.findViewById(R.id.select_lingyu);
		// The test waits until there is one tag per domain row on the server. Confirm stays
		// disabled while no tag is chosen.
		waitUntil(() -> tags.getChildCount() == SERVER.rows("domains").size());
		assertFalse(domains.findViewById(R.id.bt_confirm_selectDomain).isEnabled());
		tags.getChildAt(0).performClick();
		tags.getChildAt(2).performClick();
		domains.findViewById(R.id.bt_confirm_selectDomain).performClick();
		oneHomeLeft(old, started(domains, MainActivity.class));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		JsonObject user = SERVER.find("users", "mobile", mobile);
		// Tag positions 0 and 2 are saved as the domain ids 1 and 3 and their names, joined with
		// commas.
		assertEquals("1,3", user.get("zzlyid").getAsString());
		assertEquals("互联网,教育", user.get("zzly").getAsString());

		// The new account must then log in with the password set during registration.
		logInWith(mobile, "abc123");
		waitUntil(() -> MyApplication.getInstance().isLogin);
		assertEquals(mobile, callerOf(header()).get("mobile").getAsString());
	}

	/** Job 5: phone and SMS code (a wrong one refused), the new password twice; then only the new password logs in. */
	@Test
	public void resetForgottenPassword() throws Exception {
		// A home is left covered before the reset, so oneHomeLeft can check that the reset's final
		// step finishes it.
		ActivityController<MainActivity> home = coveredHome();
		ActivityLoginPhone login = Robolectric.buildActivity(ActivityLoginPhone.class).setup().get();
		login.findViewById(R.id.bt_forget_code_login).performClick();
		Forget1PhoneYanzheng forget = follow(login, Forget1PhoneYanzheng.class);
		String mobile = "13800000002";
		type(forget, R.id.et_account_forget1, mobile);
		String code = smsCode(forget, R.id.bt_get_code_forget1, mobile);
		forget.findViewById(R.id.bt_next_forget1).performClick();
		// The toast is checked without waiting, so an empty code is refused on the screen before
		// any request.
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.et_code_forget1, code.equals("000000") ? "111111" : "000000");
		forget.findViewById(R.id.bt_next_forget1).performClick();
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(forget).peekNextStartedActivity());
		type(forget, R.id.et_code_forget1, code);
		forget.findViewById(R.id.bt_next_forget1).performClick();

		Forget2PhoneChongzhi reset = follow(forget, Forget2PhoneChongzhi.class);
		type(reset, R.id.et_reset_login_account_forget2, "newpass1");
		type(reset, R.id.et_reset_login_account2_forget2, "newpass1");
		reset.findViewById(R.id.bt_yes_forget2).performClick();
		oneHomeLeft(home, started(reset, MainActivity.class));
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		// The old seed password is now refused and the new one is accepted.
		ActivityLoginPhone old = logInWith(mobile, "123456");
		waitUntil(() -> "用户名或密码错误!!!".equals(text(old, R.id.bt_login_button_login)));
		assertFalse(MyApplication.getInstance().isLogin);
		logInWith(mobile, "newpass1");
		waitUntil(() -> MyApplication.getInstance().isLogin);
		assertEquals(mobile, callerOf(header()).get("mobile").getAsString());
	}

	/** Issue 27: a registration that the server refuses (the mobile is taken) shows no success and opens no home. */
	@Test
	public void refusedRegistrationIsNotShownAsDone() throws Exception {
		// The screen is built directly with the extras that the password screen would pass, for a
		// mobile that the seed already registers.
		Intent taken = new Intent().putExtra("Key_MobilePhone", "13800000001").putExtra("Key_UserPassword", "abc123");
		SelectDomainActivity domains = Robolectric.buildActivity(SelectDomainActivity.class, taken).setup().get();
		ViewGroup tags = (ViewGroup) domains.findViewById(R.id.select_lingyu);
		waitUntil(() -> tags.getChildCount() > 0);
		tags.getChildAt(0).performClick();
		domains.findViewById(R.id.bt_confirm_selectDomain).performClick();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
		// A refused registration starts no activity.
		assertNull(shadowOf(domains).peekNextStartedActivity());
	}

	/** Issue 27: a mobile of the current 16x or 19x series gets its code on both code screens. */
	@Test
	public void currentMobileSeriesGetCodes() throws Exception {
		RegisterPhone phone = Robolectric.buildActivity(RegisterPhone.class).setup().get();
		type(phone, R.id.et_account_register, "19900000009");
		smsCode(phone, R.id.bt_get_code_register, "19900000009");
		// The forgot-password flow needs an existing account, so a seed user's mobile is changed
		// on the server to a 166 number first.
		SERVER.find("users", "mobile", "13800000003").addProperty("mobile", "16600000003");
		Forget1PhoneYanzheng forget = Robolectric.buildActivity(Forget1PhoneYanzheng.class).setup().get();
		type(forget, R.id.et_account_forget1, "16600000003");
		smsCode(forget, R.id.bt_get_code_forget1, "16600000003");
	}

	/** Job 6: each agreement screen, opened from its button, loads its page from the server. */
	@Test
	public void agreementsLoadTheirPages() throws Exception {
		RegisterPhone register = Robolectric.buildActivity(RegisterPhone.class).setup().get();
		// The first two agreements open from the register screen without a login; the other two
		// screens are opened after logIn.
		register.findViewById(R.id.bt_xieyi_yonghufuwu).performClick();
		assertPage(follow(register, XieyiActivity3.class), "/app/static/book/3.html", "星河学苑用户服务协议");
		register.findViewById(R.id.bt_xieyi_yonghushiyong).performClick();
		assertPage(follow(register, XieyiActivity2.class), "/app/static/book/2.html", "服务使用协议");

		logIn("13800000001");
		BecomeStudentActivity student = Robolectric.buildActivity(BecomeStudentActivity.class).setup().get();
		student.findViewById(R.id.xieyi_tv).performClick();
		assertPage(follow(student, XieyiActivity.class), "/jntc/static/book/1.html", "投资风险揭示书");
		ReleaseProjectActivity release = Robolectric.buildActivity(ReleaseProjectActivity.class).setup().get();
		release.findViewById(R.id.bt_rongzixieyi).performClick();
		assertPage(follow(release, XieyiActivity1.class), "/site/static/book/4.html", "融资申请协议");
	}

	/** Job 7: logging out in the settings clears the login and the stored account; the user centre shows 未登录. */
	@Test
	public void logOutFromSettings() throws Exception {
		logIn("13800000001");
		// The logIn step leaves a session; building MainActivity logs in again from the stored
		// account, which replaces modelBean, so the wait is on the reference change.
		ModelBean before = MyApplication.getInstance().modelBean;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		waitUntil(() -> MyApplication.getInstance().modelBean != before); // the auto-login with the stored account
		main.findViewById(R.id.main_usercenter_radiobtn).performClick();
		idleFor(50);
		assertEquals("王明", text(main, R.id.tv_usercenter_name));

		main.findViewById(R.id.bt_usercenter_seting_icon).performClick();
		SettingActivity setting = follow(main, SettingActivity.class);
		// The home is paused and stopped while the settings screen covers it, and resumed after
		// logout, so the user centre rereads the login state.
		controller.pause().stop();
		setting.findViewById(R.id.bt_seting_exit_login).performClick();
		assertTrue(setting.isFinishing());
		controller.restart().resume();
		assertFalse(MyApplication.getInstance().isLogin);
		assertEquals("", SpUtils.getSp(main, "account"));
		assertEquals("", SpUtils.getSp(main, "password"));
		assertEquals("未登录", text(main, R.id.tv_usercenter_name));
	}

	/** A home that another screen covers: paused, stopped and its state saved, as the system leaves it. */
	private static ActivityController<MainActivity> coveredHome() {
		// setup() creates, starts and resumes the home; the later calls take it to the covered
		// state.
		return Robolectric.buildActivity(MainActivity.class).setup().pause().stop().saveInstanceState(new Bundle());
	}

	/** Issue 17: the finish-all step closes the covered home too; the new home's headers then switch tabs. */
	private static void oneHomeLeft(ActivityController<MainActivity> old, Intent next) throws Exception {
		// Only a finished home is destroyed, as the system would do.
		if (old.get().isFinishing()) {
			old.destroy(); // as the system does to a finished activity
		}
		MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// idleFor(50) lets the work posted by each header click run before the tab check.
		home.findViewById(R.id.hot_news_rel).performClick();
		idleFor(50);
		assertTrue(((RadioButton) home.findViewById(R.id.main_news_radiobtn)).isChecked());
		home.findViewById(R.id.hot_project_rel).performClick();
		idleFor(50);
		assertTrue(((RadioButton) home.findViewById(R.id.main_invest_radiobtn)).isChecked());
		// The old home must have been finished by the flow, not by this helper.
		assertTrue(old.get().isFinishing());
	}

	private static String header() {
		ModelBean m = MyApplication.getInstance().modelBean;
		// The header is the user id and the token joined by an underscore.
		return m.getUserId() + "_" + m.getToken();
	}

	/**
	 * This does not wait for the answer; callers wait for the outcome they expect.
	 */
	private static ActivityLoginPhone logInWith(String mobile, String password) {
		ActivityLoginPhone login = Robolectric.buildActivity(ActivityLoginPhone.class).setup().get();
		type(login, R.id.et_account_login, mobile);
		type(login, R.id.et_login_account_login, password);
		login.findViewById(R.id.bt_login_button_login).performClick();
		return login;
	}

	/** Taps "获取验证码" and reads the code that the server "sent" to the mobile. */
	private String smsCode(Activity screen, int button, String mobile) throws Exception {
		screen.findViewById(button).performClick();
		// The screen is recorded right after the tap that starts its countdown, so stopCountdowns
		// can stop it.
		countingDown.add(screen);
		// The toast is checked at once, then the test waits until the server holds a code for this
		// mobile.
		assertEquals("正在获取验证码", ShadowToast.getTextOfLatestToast());
		waitUntil(() -> SERVER.smsCode(mobile) != null);
		return SERVER.smsCode(mobile);
	}

	/** Types the password twice, taps "下一步" and returns the toast it shows (null for none). */
	private static String setPassword(Register2PhonePwd screen, String first, String second) {
		// Toasts are reset first, so a null result means this tap showed none.
		ShadowToast.reset();
		type(screen, R.id.et_login_account_register2, first);
		type(screen, R.id.et_login_account2_register2, second);
		screen.findViewById(R.id.bt_next_register2).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for the screen to start the next one, checks its class and starts it with that intent. */
	private static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
		return Robolectric.buildActivity(type, started(from, type)).setup().get();
	}

	private static Intent started(Activity from, Class<? extends Activity> type) throws Exception {
		// The peek waits without consuming; getNextStartedActivity then takes the intent off the
		// queue, so a later follow from the same screen sees the next one.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	private static void assertPage(Activity screen, String path, String title) throws Exception {
		// The WebView must have loaded the server origin plus the page path.
		String url = shadowOf((WebView) screen.findViewById(R.id.agreement_webview)).getLastLoadedUrl();
		assertEquals(SERVER.origin() + path, url);
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
			// The "\\A" delimiter makes the Scanner return the whole body as one token, which must
			// contain the title.
			assertTrue(s.useDelimiter("\\A").next().contains(title));
		}
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
