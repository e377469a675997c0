/*
 * Robolectric tests of the news tab, the article screen and the user's followed news, reusing
 * HomeTest's helpers and the inherited SERVER data. newsTab() opens the home screen and switches
 * to the news tab. The tests then wait for server data, page and refresh the lists with pull() and
 * check where each tap leads. They also check how read state changes a title's colour and what a
 * share carries.
 */
package com.pelmetor.jiuniantongchuang.news;

import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.fetch;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.home;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.list;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.next;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.pull;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.rows;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.slides;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.ActivityLoginPhone;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The news tab, reading and sharing an article, and the user's followed news. */
public class NewsTest extends AppTestBase {

	private static MainActivity newsTab() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.main_news_radiobtn).performClick();
		// idleFor gives the tab switch time to build the news views before the tests look them up.
		idleFor(100);
		return main;
	}

	private static ViewPager pager(View banner) {
		return (ViewPager) banner.findViewById(R.id.adv_pager);
	}

	/**
	 * Binds a fresh row and returns its title's colour, which is how the tests tell read rows from
	 * unread ones.
	 */
	private static int titleColour(ListView list, int i) {
		return ((TextView) rows(list).getView(i, null, list).findViewById(R.id.news_list_title)).getCurrentTextColor();
	}

	@Test
	public void job10NewsTabBannerPagesAndPulls() throws Exception {
		MainActivity main = newsTab();
		final ListView list = list(main, R.id.news_list);
		final View banner = main.findViewById(R.id.cycleView);
		// The first page of 10 articles and the 4 banner slides both load asynchronously.
		waitUntil(() -> rows(list).getCount() == 10 && slides(banner) == 4);
		assertEquals("早期项目如何打动天使投资人", text(list, 0, R.id.news_list_title));
		assertEquals("李编辑", text(list, 0, R.id.news_editor));
		// The time is shown relative to now, so only its ending is checked.
		assertTrue(text(list, 0, R.id.news_time).endsWith("前"));
		View type = rows(list).getView(0, null, list).findViewById(R.id.news_type);
		// shadowOf(Drawable) reports which resource built the type badge's background, which is
		// then compared.
		assertEquals(R.drawable.zaoqixiangmu, shadowOf(type.getBackground()).getCreatedFromResId());

		// A pull up adds the next page, 3 more rows for 13 in all.
		pull(main.findViewById(R.id.news_list), false);
		waitUntil(() -> rows(list).getCount() == 13);
		assertEquals("创始人股权设计入门", text(list, 10, R.id.news_list_title));
		// The banner's adapter object is kept so the wait below can tell when a pull down has
		// replaced the slides too, not only the rows.
		final Object slidesBefore = pager(banner).getAdapter();
		pull(main.findViewById(R.id.news_list), true);
		waitUntil(() -> rows(list).getCount() == 10 && pager(banner).getAdapter() != slidesBefore);
		assertEquals(4, slides(banner));

		// This list has two header views ahead of the rows, so position 3 is data row 1, the n2
		// article.
		list.performItemClick(null, 3, 0);
		Intent open = next(main, NewsDetailActivity.class);
		assertEquals("n2", open.getStringExtra("info"));
		assertEquals("资本寒冬下的融资节奏", open.getStringExtra("title"));
		pager(banner).getChildAt(0).performClick();
		open = next(main, NewsDetailActivity.class);
		assertEquals("n5", open.getStringExtra("info"));
		assertEquals("大公司如何做内部创业", open.getStringExtra("title"));
	}

	@Test
	public void job11ReadMarkAndShare() throws Exception {
		// As u1, one read is already on the server: row 1 starts in the read colour, and opening
		// an article makes the reads count 2.
		logIn("13800000001");
		MainActivity main = newsTab();
		final ListView list = list(main, R.id.news_list);
		waitUntil(() -> rows(list).getCount() == 10);
		final int unread = titleColour(list, 0), read = titleColour(list, 1);
		assertTrue(unread != read);

		// With two headers, position 2 is data row 0, the n1 article.
		list.performItemClick(null, 2, 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
		assertEquals("新闻详情", text(detail, R.id.activity_title_tv));
		waitUntil(() -> SERVER.rows("reads").size() == 2);
		assertEquals("n1", SERVER.rows("reads").get(1).get("newsId").getAsString());
		String url = shadowOf((WebView) detail.findViewById(R.id.news_detail_web)).getLastLoadedUrl();
		// The page URL is built on HttpAPI.SERVER_URL_IMG from the logged-in user's id and the
		// article's id.
		assertEquals(HttpAPI.SERVER_URL_IMG + "/portal/app/news/xwxq?userId=u1&newsId=n1", url);
		assertTrue(fetch(url).contains("天使投资人最看重团队、市场和产品的早期验证。"));

		detail.findViewById(R.id.activity_title_right_tv).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("早期项目如何打动天使投资人", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The share text is the article's summary, a newline and then the same page URL.
		assertEquals("十位投资人谈早期项目的看点\n" + url, share.getStringExtra(Intent.EXTRA_TEXT));

		detail.finish();
		// Coming back to the list, even with a cancelled result, reloads the read state, after
		// which row 0 shows the read colour.
		shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
		waitUntil(() -> titleColour(list, 0) == read);
	}

	@Test
	public void job12FollowedNewsPagedEmptyAndLoginRequired() throws Exception {
		// A guest who taps the followed-news button is sent to the login screen.
		MainActivity guest = home();
		guest.findViewById(R.id.main_usercenter_radiobtn).performClick();
		idleFor(100);
		guest.findViewById(R.id.concern_news_btn).performClick();
		next(guest, ActivityLoginPhone.class);

		logIn("13800000001");
		MainActivity main = home();
		main.findViewById(R.id.main_usercenter_radiobtn).performClick();
		idleFor(100);
		main.findViewById(R.id.concern_news_btn).performClick();
		MyConcernNews mine = Robolectric.buildActivity(MyConcernNews.class, next(main, MyConcernNews.class)).setup().get();
		final ListView list = list(mine, R.id.refesh_listview);
		waitUntil(() -> rows(list).getCount() == 10);
		assertEquals(View.GONE, mine.findViewById(R.id.no_news_guanzhu).getVisibility());
		pull(mine.findViewById(R.id.refesh_listview), false);
		waitUntil(() -> rows(list).getCount() == 11);
		assertEquals("早期项目如何打动天使投资人", text(list, 0, R.id.news_list_title));
		assertEquals("创始人股权设计入门", text(list, 10, R.id.news_list_title));
		// This list has one header, so position 11 is data row 10, the eleventh followed article.
		list.performItemClick(null, 11, 0);
		assertEquals("n11", next(mine, NewsDetailActivity.class).getStringExtra("info"));

		// All 11 articles are unfollowed through the server's endpoint directly, so the screen
		// learns of it only on its next refresh.
		for (int i = 1; i <= 11; i++)
			fetch(HttpAPI.SERVER_URL_IMG + "/portal/app/news/qxgzxw?userId=u1&newsId=n" + i);
		pull(mine.findViewById(R.id.refesh_listview), true);
		waitUntil(() -> rows(list).getCount() == 0);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.no_news_guanzhu).getVisibility());
		pull(mine.findViewById(R.id.refesh_listview), false);
		// A pull up on an empty list reports that there is nothing more to load.
		waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
	}
}
