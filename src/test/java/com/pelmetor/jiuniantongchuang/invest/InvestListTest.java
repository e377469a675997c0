/*
 * Tests the invest tab of MainActivity: a ViewPager of four stage pages, each a fragment holding a
 * PullToRefreshListView of projects, together with the vote, follow and buy controls in their
 * rows, all checked against SERVER. investTab builds the app on that tab, page waits for a page's
 * fragment and rows, and names, row and text read what a list holds and shows. The static
 * package-level helpers investTab, page, row, bg, has and assertFollowed are also used by
 * InvestDetailTest. The tall screen makes each list lay out all its rows as children, which row
 * depends on.
 */
package com.pelmetor.jiuniantongchuang.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.bean.InvestBean;
import com.pelmetor.jiuniantongchuang.investfragment.MyConcernReleaseInvestActivity;
import com.pelmetor.jiuniantongchuang.usercenter.SettingActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invest tab: its four stage pages, pull-down, and the votes and follows in the project rows. */
@Config(qualifiers = "w360dp-h1600dp")
public class InvestListTest extends AppTestBase {
	/**
	 * Index i holds the list's id inside page i's fragment view. ptr searches only that fragment's
	 * view, so equal ids on two pages resolve separately.
	 */
	private static final int[] LISTS = { R.id.invest_list, R.id.investdone_list, R.id.investsuccess_list, R.id.investdone_list };

	static MainActivity investTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_invest_radiobtn).performClick();
		idleFor(100);
		return main;
	}

	/** The list of page i of the pager, once its rows have arrived. */
	static ListView page(final MainActivity main, final int i) throws Exception {
		// "android:switcher:<pager id>:<i>" is the tag FragmentPagerAdapter gives its pages. The
		// wait ends once page i's fragment exists, has a view, and its adapter holds at least one
		// project.
		waitUntil(() -> {
			Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + i);
			return f != null && f.getView() != null && names(list(main, i)).size() > 0;
		});
		return list(main, i);
	}

	private static ListView list(MainActivity main, int i) {
		return ptr(main, i).getRefreshableView();
	}

	/**
	 * Needs page i's fragment to exist; call it after page, or f is null.
	 */
	private static PullToRefreshListView ptr(MainActivity main, int i) {
		Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + i);
		return (PullToRefreshListView) f.getView().findViewById(LISTS[i]);
	}

	/**
	 * Keeps only InvestBean items, skipping other item types the adapter yields, in adapter order.
	 */
	static List<String> names(ListView list) {
		List<String> out = new ArrayList<String>();
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++)
			if (a.getItem(i) instanceof InvestBean) out.add(((InvestBean) a.getItem(i)).getProjName());
		return out;
	}

	/** The row of a project as the list shows it. */
	static View row(ListView list, String projName) throws Exception {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.invest_project_name_tv);
			if (name != null && projName.equals(name.getText().toString())) return list.getChildAt(i);
		}
		throw new AssertionError(projName + " not shown");
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finger drawn across a view, from (x0, y0) to (x1, y1). */
	static void drag(View v, int x0, int y0, int x1, int y1) {
		// A DOWN event, ten MOVEs 10 ms apart at even steps, then UP at t + 110. For the pull from
		// y 20 to 600, step 1 is at 20 + 580 × 1 / 10 = 78, using integer division.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/**
	 * The resource id the view's background drawable was created from, as recorded by the shadow.
	 */
	static int bg(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/**
	 * True if any row of the table has this userId and this field value. Every row must carry both
	 * properties, since getAsString is called on each.
	 */
	static boolean has(String table, String userId, String field, String value) {
		for (JsonObject o : SERVER.rows(table))
			if (userId.equals(o.get("userId").getAsString()) && value.equals(o.get(field).getAsString())) return true;
		return false;
	}

	@Test
	public void job13BrowseByStageByTabOrSwipeAndPullDown() throws Exception {
		MainActivity main = investTab();
		ViewPager pager = (ViewPager) main.findViewById(R.id.id_viewpager);
		// Page 0 lists all six projects; the stage tabs and a swipe then show pages 1 to 3.
		assertEquals(Arrays.asList("云医助手", "学而在线课堂", "智能健康手环", "智能音箱", "明创协同平台", "云医问诊"), names(page(main, 0)));
		main.findViewById(R.id.id_found).performClick();
		assertEquals(Arrays.asList("云医助手", "明创协同平台"), names(page(main, 1)));
		assertEquals(main.getResources().getColor(R.color.blue), ((TextView) main.findViewById(R.id.id_found)).getCurrentTextColor());
		main.findViewById(R.id.id_contact).performClick();
		assertEquals(Arrays.asList("学而在线课堂", "智能健康手环", "云医问诊"), names(page(main, 2)));
		// A drag from near the right edge to the left pages from 2 to 3, and the tab colours
		// follow the page.
		drag(pager, pager.getWidth() - 10, 200, 40, 200);
		waitUntil(() -> pager.getCurrentItem() == 3);
		assertEquals(main.getResources().getColor(R.color.blue), ((TextView) main.findViewById(R.id.id_contact1)).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.black), ((TextView) main.findViewById(R.id.id_contact)).getCurrentTextColor());
		ListView succeeded = page(main, 3);
		assertEquals(Arrays.asList("智能音箱"), names(succeeded));
		assertEquals("已募捐100%", text(row(succeeded, "智能音箱"), R.id.progress_tv));

		// After p6's status changes on the server, pulling down page 3 reloads it and a second
		// project joins the list.
		SERVER.find("projects", "id", "p6").addProperty("projStatus", "4");
		drag(ptr(main, 3), 100, 20, 100, 600);
		waitUntil(() -> names(succeeded).size() == 2);
		assertEquals(Arrays.asList("智能音箱", "云医问诊"), names(succeeded));
	}

	@Test
	public void job14VoteAndWithdrawFromTheList() throws Exception {
		logIn("13800000004"); // has voted for 云医助手 (2 votes), not for 明创协同平台 (1 vote)
		MainActivity main = investTab();
		main.findViewById(R.id.id_found).performClick();
		ListView voting = page(main, 1);
		// Lets the rows bind this user's vote state before they are read.
		idleFor(200);
		View yunyi = row(voting, "云医助手");
		assertEquals(R.drawable.dianzan_click, bg(yunyi.findViewById(R.id.toupiao_image)));

		yunyi.findViewById(R.id.vote_liner).performClick();
		waitUntil(() -> "取消投票".equals(ShadowToast.getTextOfLatestToast()));
		idleFor(200);
		// Looks the row up again because the vote rebinds the list: 2 votes become 1.
		yunyi = row(voting, "云医助手");
		assertEquals("1", text(yunyi, R.id.num_toupiao));
		assertEquals(R.drawable.dianzan, bg(yunyi.findViewById(R.id.toupiao_image)));
		assertFalse(has("votes", "u4", "projId", "p1"));

		row(voting, "明创协同平台").findViewById(R.id.vote_liner).performClick();
		waitUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
		idleFor(200);
		View mingchuang = row(voting, "明创协同平台");
		assertEquals("2", text(mingchuang, R.id.num_toupiao));
		assertEquals(R.drawable.dianzan_click, bg(mingchuang.findViewById(R.id.toupiao_image)));
		assertTrue(has("votes", "u4", "projId", "p5"));
		// Voting for 明创协同平台 takes it from 1 to 2 and leaves 云医助手's 1 unchanged.
		assertEquals("1", text(row(voting, "云医助手"), R.id.num_toupiao));
	}

	@Test
	public void job14LoggedOutUserIsAskedToLogIn() throws Exception {
		MainActivity main = investTab();
		main.findViewById(R.id.id_found).performClick();
		ListView voting = page(main, 1);
		row(voting, "明创协同平台").findViewById(R.id.vote_liner).performClick();
		// The guest prompt shows at once; after 300 ms the count is still 1 and p5 still has its
		// single vote row.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		idleFor(300);
		assertEquals("1", text(row(voting, "明创协同平台"), R.id.num_toupiao));
		assertEquals(1, SERVER.rows("votes").stream().filter(v -> v.get("projId").getAsString().equals("p5")).count());
	}

	/** After a logout the user browses on as a guest: a buy on the raising page offers the student sign-up. */
	@Test
	public void buyOnTheRaisingPageAfterLogout() throws Exception {
		logIn("13800000001");
		// Logs out through the settings screen's button before the tab is built.
		Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.bt_seting_exit_login).performClick();
		MainActivity main = investTab();
		main.findViewById(R.id.id_contact).performClick();
		row(page(main, 2), "学而在线课堂").findViewById(R.id.invest_confirm_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** A raised row's view, reused for a raising project, shows the buy button again. */
	@Test
	public void aRecycledRaisedRowBuysAgain() throws Exception {
		MainActivity main = investTab();
		ListView all = page(main, 0);
		// Adapter positions include the list's header views, while names skips them, so the header
		// count is added. Passing raised as convertView makes the adapter rebind that view.
		View raised = all.getAdapter().getView(all.getHeaderViewsCount() + names(all).indexOf("智能音箱"), null, all);
		assertEquals(View.GONE, raised.findViewById(R.id.invest_confirm_btn).getVisibility());
		View raising = all.getAdapter().getView(all.getHeaderViewsCount() + names(all).indexOf("学而在线课堂"), raised, all);
		assertEquals(View.VISIBLE, raising.findViewById(R.id.invest_confirm_btn).getVisibility());
	}

	/** In a project's ranking of investors, the fourth one, bound into the first one's row, shows no rank badge. */
	@Test
	public void aRecycledRankRowShowsNoBadge() throws Exception {
		// Moving t5 and t6 to p2, and t6 to u5, gives p2 four ranked investors. Binding position 3
		// into the first row's view must clear the badge drawable it had.
		SERVER.find("investments", "id", "t5").addProperty("projId", "p2");
		JsonObject t6 = SERVER.find("investments", "id", "t6");
		t6.addProperty("projId", "p2");
		t6.addProperty("userId", "u5");
		ListView top = (ListView) InvestDetailTest.detail("p2").findViewById(R.id.top_invester_list);
		assertEquals(4, top.getAdapter().getCount());
		View first = top.getAdapter().getView(0, null, top);
		assertEquals(R.drawable.numy, bg(first.findViewById(R.id.num_top_img)));
		top.getAdapter().getView(3, first, top);
		assertNull(first.findViewById(R.id.num_top_img).getBackground());
	}

	@Test
	public void job15FollowAndUnfollowFromTheList() throws Exception {
		logIn("13800000001"); // follows 学而在线课堂
		MainActivity main = investTab();
		ListView all = page(main, 0);
		idleFor(200);
		// This user follows 学而在线课堂 only, so only its checkbox starts checked.
		assertTrue(((CheckBox) row(all, "学而在线课堂").findViewById(R.id.guanzhu_icon)).isChecked());
		assertFalse(((CheckBox) row(all, "智能健康手环").findViewById(R.id.guanzhu_icon)).isChecked());

		row(all, "智能健康手环").findViewById(R.id.guanzhu_icon).performClick();
		waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(has("follows", "u1", "projId", "p3"));
		assertFollowed("智能健康手环", "学而在线课堂");

		row(all, "学而在线课堂").findViewById(R.id.guanzhu_icon).performClick();
		waitUntil(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(has("follows", "u1", "projId", "p2"));
		// Lets the list rebind before the checkboxes are read again from fresh row lookups.
		idleFor(200);
		assertFalse(((CheckBox) row(all, "学而在线课堂").findViewById(R.id.guanzhu_icon)).isChecked());
		assertTrue(((CheckBox) row(all, "智能健康手环").findViewById(R.id.guanzhu_icon)).isChecked());
		assertFollowed("智能健康手环");
	}

	/** The user centre's list of followed projects comes to show these names. */
	static void assertFollowed(String... names) throws Exception {
		// A fresh screen is built on each call. The wait compares whole lists, so both names and
		// order must match.
		MyConcernReleaseInvestActivity mine = Robolectric.buildActivity(MyConcernReleaseInvestActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.my_invest_listview)).getRefreshableView();
		waitUntil(() -> names(list).equals(Arrays.asList(names)));
	}
}
