/*
 * Drives MainActivity under Robolectric against the SERVER that the base class provides. One test
 * stores an account, waits for the home tab to fill from the server's replies and checks that the
 * server accepts the resulting token. Another clicks through the bottom bar, the home headers and
 * the back button. A third recreates a covered activity after a "switch" broadcast. The helpers
 * look up each tab fragment by its class name used as the tag, so a tab counts as shown only when
 * that tagged fragment exists and is visible; assertTab also requires exactly one of the four tabs
 * to be visible.
 */
package com.pelmetor.jiuniantongchuang.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.bean.ModelBean;
import com.pelmetor.jiuniantongchuang.investfragment.InvestFragment;
import com.pelmetor.jiuniantongchuang.mainmenu.MainMenuFragment;
import com.pelmetor.jiuniantongchuang.news.NewsFragment;
import com.pelmetor.jiuniantongchuang.usercenter.UserFragment;
import com.pelmetor.jiuniantongchuang.utils.SpUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the start (job 1) and the moves between the four tabs and out of the app (job 2). */
public class StartTest extends AppTestBase {

	/** Job 1: the home tab shows the seed's banner, notices, hot news and hot projects; the stored account logs in. */
	@Test
	public void startOpensHomeFromServerAndLogsInWithStoredAccount() throws Exception {
		// Both credentials are saved before the activity is built, so the stored-account login can
		// read them during setup; the password is copied from the seeded users row u1 rather than
		// written out.
		SpUtils.saveSP(RuntimeEnvironment.getApplication(), "account", "13800000001");
		SpUtils.saveSP(RuntimeEnvironment.getApplication(), "password", SERVER.find("users", "id", "u1").get("pwd").getAsString());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager banner = (ViewPager) main.findViewById(R.id.adv_pager);
		ViewGroup notices = (ViewGroup) main.findViewById(R.id.hot_adver_lay);
		ListView news = (ListView) main.findViewById(R.id.hot_news_list);
		ListView projects = (ListView) main.findViewById(R.id.redianxiangmu_list);
		// One wait covers every asynchronous load together: banner, notices, both lists and the
		// login flag. The banner's adapter is null-checked first because the pager has none until
		// its data arrives.
		waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0 && notices.getChildCount() > 0
				&& news.getAdapter().getCount() > 0 && projects.getAdapter().getCount() > 0 && MyApplication.getInstance().isLogin);

		assertEquals("首页", text(main, R.id.activity_title_tv));
		assertTrue(shown(main, MainMenuFragment.class));
		assertEquals(4, banner.getAdapter().getCount()); // the seed's four banner news
		assertEquals("早期项目如何打动天使投资人", text(main, R.id.title));
		// startsWith lets later notices follow the first; texts joins every TextView under the
		// layout in child order with no separator.
		assertTrue(texts(notices).startsWith("第五期创业训练营开始报名"));
		assertEquals(3, news.getAdapter().getCount());
		// getView builds the third and last row with no recycled view, so its texts can be
		// searched without scrolling.
		assertTrue(texts(news.getAdapter().getView(2, null, news)).contains("B轮之后：从增长到盈利"));
		assertEquals(3, projects.getAdapter().getCount());
		assertTrue(texts(projects.getAdapter().getView(0, null, projects)).contains("云医助手"));

		// The token's user id and token, joined by an underscore, form the authorization header
		// that callerOf sends. The last check therefore proves the server maps that header back to
		// the same mobile.
		ModelBean token = MyApplication.getInstance().modelBean;
		assertEquals("u1", token.getUserId());
		assertEquals("13800000001", MyApplication.getInstance().userBean.getMobile());
		assertEquals("13800000001", callerOf(token.getUserId() + "_" + token.getToken()).get("mobile").getAsString());
	}

	/** Job 2: the bottom bar and the home tab's hot-news and hot-project headers move between tabs; two backs exit. */
	@Test
	public void tabsMoveFromBottomBarAndHomeHeaders() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Kept so the test can check that the user tab hides the title bar and the home tab shows
		// it again.
		View title = main.findViewById(R.id.frameLayout_title);

		// tab clicks and then idles, so the fragment transaction has run before assertTab reads
		// the fragment manager.
		tab(main, R.id.main_news_radiobtn);
		assertTab(main, NewsFragment.class, "资讯");
		tab(main, R.id.main_invest_radiobtn);
		assertTab(main, InvestFragment.class, "投资");
		assertTrue(main.findViewById(R.id.activity_title_right_tv).getBackground() != null); // the add-project icon
		tab(main, R.id.main_usercenter_radiobtn);
		assertTrue(shown(main, UserFragment.class));
		assertEquals(View.GONE, title.getVisibility());
		tab(main, R.id.main_menu_radiobtn);
		assertTab(main, MainMenuFragment.class, "首页");
		assertEquals(View.VISIBLE, title.getVisibility());

		// The header switches tabs from inside the home fragment. The wait covers that switch, and
		// the bottom bar's news button must end up checked too.
		main.findViewById(R.id.hot_news_rel).performClick();
		waitUntil(() -> shown(main, NewsFragment.class));
		assertTab(main, NewsFragment.class, "资讯");
		assertTrue(((RadioButton) main.findViewById(R.id.main_news_radiobtn)).isChecked());
		// Back to home first, because the hot-project header is part of the home tab's layout.
		tab(main, R.id.main_menu_radiobtn);
		main.findViewById(R.id.hot_project_rel).performClick();
		waitUntil(() -> shown(main, InvestFragment.class));
		assertTab(main, InvestFragment.class, "投资");
		assertTrue(((RadioButton) main.findViewById(R.id.main_invest_radiobtn)).isChecked());
		assertTrue(main.findViewById(R.id.activity_title_right_tv).getBackground() != null);

		// The first back only shows the toast and keeps the activity; the second, straight after,
		// finishes it.
		main.onBackPressed();
		assertEquals("再按一次退出玖年同窗", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** Issue 27: a home covered by another screen follows a tab switch; recreated, it shows that one page only. */
	@Test
	public void coveredThenRecreatedHomeShowsOnePage() throws Exception {
		// Pausing, stopping and saving state before the broadcast makes the tab switch arrive
		// while another screen covers the home.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().pause().stop()
				.saveInstanceState(new Bundle());
		home.get().sendBroadcast(new Intent("switch"));
		idleFor(50);
		// recreate rebuilds the activity from the saved state. The test expects the news tab
		// alone, not restored fragments next to freshly added ones.
		home.restart().resume().recreate();
		idleFor(50);
		assertTab(home.get(), NewsFragment.class, "资讯");
		ViewGroup pages = (ViewGroup) home.get().findViewById(R.id.main_fragment_content);
		// Counts the visible direct children of the content container; two or more would mean
		// pages overlap.
		int shownPages = 0;
		for (int i = 0; i < pages.getChildCount(); i++)
			if (pages.getChildAt(i).getVisibility() == View.VISIBLE) shownPages++;
		assertEquals(1, shownPages);
	}

	private static void tab(MainActivity main, int id) throws Exception {
		main.findViewById(id).performClick();
		idleFor(50);
	}

	private static void assertTab(MainActivity main, Class<? extends Fragment> type, String title) {
		assertTrue(type.getSimpleName() + " shown", shown(main, type));
		assertEquals(title, text(main, R.id.activity_title_tv));
		// A fragment that is missing from the manager counts as hidden; exactly one of the four
		// tabs may be visible.
		int shownTabs = 0;
		for (Class<?> t : new Class<?>[] { MainMenuFragment.class, NewsFragment.class, InvestFragment.class, UserFragment.class })
			if (main.getSupportFragmentManager().findFragmentByTag(t.getName()) != null
					&& main.getSupportFragmentManager().findFragmentByTag(t.getName()).isVisible()) shownTabs++;
		assertEquals(1, shownTabs);
	}

	private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
		Fragment f = main.getSupportFragmentManager().findFragmentByTag(type.getName());
		return f != null && f.isVisible();
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Recursively concatenates the text of every TextView under v, depth first in child order. A
	 * view that is neither a TextView nor a ViewGroup adds nothing.
	 */
	private static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText().toString();
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** The user the server knows by this authorization header (its viewCustomer reply), as a proof that it holds the token. */
	public static JsonObject callerOf(String authorization) throws Exception {
		// The URL is built on the test server's own origin, with the same path the app uses to
		// view a customer.
		HttpURLConnection c = (HttpURLConnection) new URL(SERVER.origin() + "/svc/app/cust/tCustCustomerBase/viewCustomer")
				.openConnection();
		c.setRequestProperty("authorization", authorization);
		// The \A delimiter makes next return the whole body as one token. The try closes both
		// scanner and stream, and an error status throws from getInputStream.
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
			JsonObject reply = JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
			// Any code other than 10000 fails here, before the data object is returned.
			assertEquals(10000, reply.get("code").getAsInt());
			return reply.getAsJsonObject("data");
		}
	}
}
