/*
 * Robolectric tests of the home tab and the screens it opens, together with static helpers that
 * the other screen tests import. Every test starts from home() and polls with waitUntil until data
 * from the SERVER field inherited from AppTestBase has filled the views. It reads data rows
 * through rows() and text(), then clicks and takes the started intent with next(). pull() fires a
 * pull-to-refresh by calling its listener directly. fetch() reads a page from the server, so a
 * test can check what a web view would load.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.investfragment.InvestInfoActivity;
import com.pelmetor.jiuniantongchuang.news.NewsDetailActivity;
import com.pelmetor.jiuniantongchuang.widget.AdverView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home tab: its rows from the server and where their taps lead; the notice list; the project area; 九年一站. */
public class HomeTest extends AppTestBase {

	/**
	 * Robolectric's setup() creates, starts, resumes and shows MainActivity; every test here and
	 * in the importing tests begins from this.
	 */
	public static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The rows of a list, without the headers that pull-to-refresh and banners add. */
	public static ListAdapter rows(ListView list) {
		// Pull-to-refresh lists and banners add header views, and the ListView's adapter then
		// wraps the data adapter; unwrapping it makes index 0 the first server row rather than a
		// header.
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/**
	 * The layout id names a PullToRefreshListView; the inner ListView it wraps holds the adapter
	 * and takes the item clicks.
	 */
	public static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/** The text that view id shows in row i of the list. */
	public static String text(ListView list, int i, int id) {
		// A null convert view makes the adapter inflate and bind a fresh row, so no earlier row's
		// text can linger in it.
		return ((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The next screen that a started, which must be of the given type. */
	public static Intent next(Activity a, Class<?> type) {
		// getNextStartedActivity removes the intent from the shadow's queue, so successive calls
		// return successive starts; with nothing started it returns null and getComponent throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Pulls down (or up) as a drag that passes the threshold does: the view's refresh listener runs. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void pull(View view, boolean down) throws Exception {
		// The refresh listeners are private fields of PullToRefreshBase, read by reflection so a
		// refresh can run without simulating a touch drag.
		Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		one.setAccessible(true);
		two.setAccessible(true);
		PullToRefreshBase v = (PullToRefreshBase) view;
		// A view with the one-way listener refreshes the same way in both directions; otherwise
		// the two-way listener is chosen by the flag, so one of the two must be set.
		if (one.get(v) != null) ((PullToRefreshBase.OnRefreshListener) one.get(v)).onRefresh(v);
		else if (down) ((PullToRefreshBase.OnRefreshListener2) two.get(v)).onPullDownToRefresh(v);
		else ((PullToRefreshBase.OnRefreshListener2) two.get(v)).onPullUpToRefresh(v);
	}

	public static String fetch(String url) throws Exception {
		// try-with-resources closes both the scanner and the connection's stream, even when
		// reading fails.
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
			// The \A delimiter matches only at the start of input, so the single token is the
			// whole body; an empty body makes next() throw NoSuchElementException.
			return s.useDelimiter("\\A").next();
		}
	}

	/**
	 * While the pager has no adapter this returns 0 instead of failing, so it can be polled before
	 * the banner data arrives.
	 */
	public static int slides(View banner) {
		ViewPager pager = (ViewPager) banner.findViewById(R.id.adv_pager);
		return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	@Test
	public void job8HomeRowsOpenTheirItemsAndPullReloadsHotNews() throws Exception {
		MainActivity main = home();
		final ListView news = (ListView) main.findViewById(R.id.hot_news_list);
		final ListView projects = (ListView) main.findViewById(R.id.redianxiangmu_list);
		final AdverView notices = (AdverView) main.findViewById(R.id.hot_adver_lay);
		final View banner = main.findViewById(R.id.main_menu_banner);
		// Each home section loads from the server on its own, so the test waits for all of them (4
		// slides, 2 notices, 3 news rows, 3 project rows) before any assertion.
		waitUntil(() -> slides(banner) == 4 && notices.getChildCount() == 2 && news.getAdapter().getCount() == 3
				&& projects.getAdapter().getCount() == 3);
		assertEquals("早期项目如何打动天使投资人", text(news, 0, R.id.news_list_title));
		assertEquals("资本寒冬下的融资节奏", text(news, 1, R.id.news_list_title));
		assertEquals("第五期创业训练营开始报名", ((TextView) notices.getChildAt(0)).getText().toString());
		// Project order is the server's, so the title of row 0 is kept in order to look up its id
		// later.
		String project = text(projects, 0, R.id.hot_project_title);

		((ViewPager) banner.findViewById(R.id.adv_pager)).getChildAt(0).performClick();
		// The click just above went to slide 0, whose intent carries the first article's id, title
		// and summary.
		Intent slide = next(main, NewsDetailActivity.class);
		assertEquals("n1", slide.getStringExtra("info"));
		assertEquals("早期项目如何打动天使投资人", slide.getStringExtra("title"));
		assertEquals("十位投资人谈早期项目的看点", slide.getStringExtra("desc"));

		notices.getChildAt(1).performClick();
		Intent notice = next(main, NewsDetailActivity.class);
		assertEquals("g2", notice.getStringExtra("info"));
		assertEquals("六月项目路演日程公布", notice.getStringExtra("title"));

		// This news list has no header views, so position 1 is data row 1, the article with id n2.
		news.performItemClick(null, 1, 1);
		assertEquals("n2", next(main, NewsDetailActivity.class).getStringExtra("info"));

		projects.performItemClick(null, 0, 0);
		// The expected id is found by the title read earlier, so the check holds whatever order
		// the server lists the projects in.
		assertEquals(SERVER.find("projects", "projName", project).get("id").getAsString(),
				next(main, InvestInfoActivity.class).getStringExtra("info"));

		// The server's row is changed before the pull, so the new title can appear only if the
		// pull on the page's scroll view fetches the news again.
		SERVER.find("news", "id", "n1").addProperty("title", "天使投资人的十个问题");
		pull(main.findViewById(R.id.my_main_scroll), true);
		waitUntil(() -> "天使投资人的十个问题".equals(text(news, 0, R.id.news_list_title)));
	}

	/** The home and news tabs' views are built again (as a pager or the system may): their banners show each slide once. */
	@Test
	public void rebuiltTabsShowEachBannerSlideOnce() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.main_news_radiobtn).performClick();
		android.support.v4.app.FragmentManager fm = main.getSupportFragmentManager();
		// Fragments are looked up by the tag they were added with, here the class name; each tab's
		// banner has its own view id.
		for (String tab : new String[] { MainMenuFragment.class.getName(), "com.pelmetor.jiuniantongchuang.news.NewsFragment" }) {
			int id = tab.endsWith("NewsFragment") ? R.id.cycleView : R.id.main_menu_banner;
			// Each banner must be fully loaded first, so that the count after the rebuild is
			// compared with a known 4.
			waitUntil(() -> slides(main.findViewById(id)) == 4);
			android.support.v4.app.Fragment f = fm.findFragmentByTag(tab);
			// Detaching and then attaching destroys and recreates the fragment's view;
			// executePendingTransactions runs each commit at once rather than on a later pass of
			// the looper.
			fm.beginTransaction().detach(f).commit();
			fm.executePendingTransactions();
			fm.beginTransaction().attach(f).commit();
			fm.executePendingTransactions();
			// The old adapter is kept so that the wait can tell when the rebuilt banner has set
			// its own; counting earlier would still see the old pages.
			Object shown = ((ViewPager) main.findViewById(id).findViewById(R.id.adv_pager)).getAdapter();
			waitUntil(() -> ((ViewPager) main.findViewById(id).findViewById(R.id.adv_pager)).getAdapter() != shown);
			// A count above 4 would mean the reloaded slides were added to the earlier ones.
			assertEquals(tab, 4, slides(main.findViewById(id)));
		}
	}

	@Test
	public void job9NoticeListOpensANotice() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.hot_notice_rel).performClick();
		// The notice screen is built from the very intent that the home screen started, so it
		// reads the real extras.
		HotNoticeListActivity notices = Robolectric.buildActivity(HotNoticeListActivity.class, next(main, HotNoticeListActivity.class))
				.setup().get();
		final ListView list = list(notices, R.id.hot_notice_listview);
		waitUntil(() -> rows(list).getCount() == 3);
		assertEquals("最新公告", text(notices, R.id.activity_title_tv));
		assertEquals("六月项目路演日程公布", text(list, 1, R.id.news_list_title));
		assertEquals("每周五下午路演", text(list, 1, R.id.news_list_description));
		assertEquals("公告", text(list, 1, R.id.news_type));

		// The position counts the pull-to-refresh header, so position 2 is data row 1, the notice
		// checked above.
		list.performItemClick(null, 2, 1);
		Intent open = next(notices, NewsDetailActivity.class);
		assertEquals("g2", open.getStringExtra("info"));
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
		// The detail screen loads the notice as a web page; with nobody logged in, the URL carries
		// -1 as the user id.
		String url = shadowOf((android.webkit.WebView) detail.findViewById(R.id.news_detail_web)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/portal/app/news/xwxq?userId=-1&newsId=g2"));
		// Fetching the same URL from the server shows that the page really holds the notice's
		// text.
		assertTrue(fetch(url).contains("六月每周五下午举行项目路演。"));
	}

	@Test
	public void job24ProjectAreaListsTheServersProjects() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.main_become_student).performClick();
		ReleaseProjectAreaActivity area = Robolectric
				.buildActivity(ReleaseProjectAreaActivity.class, next(main, ReleaseProjectAreaActivity.class)).setup().get();
		final ListView list = list(area, R.id.release_project_area_listview);
		waitUntil(() -> rows(list).getCount() > 0);
		// found must end at exactly one matching row; published counts the server projects in the
		// states that the list shows.
		int found = 0, published = 0;
		for (int i = 0; i < rows(list).getCount(); i++)
			if ("学而在线课堂".equals(text(list, i, R.id.invest_title_projname))) {
				assertEquals("教育", text(list, i, R.id.invest_domain_proj));
				assertEquals("100", text(list, i, R.id.tv_invester_total_proj));
				assertEquals("杭州", text(list, i, R.id.tv_loaction_proj));
				assertEquals("学而教育", text(list, i, R.id.invest_person_proj));
				found++;
			}
		assertEquals(1, found);
		// A status counts when it is a substring of "234", so 2, 3 and 4 count and 1 does not; the
		// list must show exactly that many rows.
		for (JsonObject p : SERVER.rows("projects"))
			if ("234".contains(p.get("projStatus").getAsString())) published++;
		assertEquals(published, rows(list).getCount());
	}

	@Test
	public void job25JiunianyizhanOpensAndCloses() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.main_select_domain).performClick();
		JiunianyizhanActivity page = Robolectric.buildActivity(JiunianyizhanActivity.class, next(main, JiunianyizhanActivity.class))
				.setup().get();
		// The left button of the title bar closes the page, which isFinishing reports right after
		// the click.
		page.findViewById(R.id.activity_title_left_bg).performClick();
		assertTrue(page.isFinishing());
	}
}
