/*
 * Checks the followed, released and invested project lists that the user centre opens. The four
 * arrays are indexed by the same i, so the entry button, screen class, list and empty view of one
 * list must stay at the same position. openAndPull opens a list, drags it down with synthetic
 * touch events to start a refresh, and waits for the refresh to end. The tests then read the
 * wrapped adapter, tap the first row and check the info extra on the detail intent, or check that
 * the empty view shows.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import static com.pelmetor.jiuniantongchuang.usercenter.UserCenterTest.follow;
import static com.pelmetor.jiuniantongchuang.usercenter.UserCenterTest.text;
import static com.pelmetor.jiuniantongchuang.usercenter.UserCenterTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.investfragment.InvestInfoActivity;
import com.pelmetor.jiuniantongchuang.investfragment.MyConcernReleaseInvestActivity;
import com.pelmetor.jiuniantongchuang.investfragment.MyReleaseInvestActivity;
import com.pelmetor.jiuniantongchuang.investfragment.MyReleaseInvestPojectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My followed, released and invested projects, from the user centre's entries (job 30). */
public class MyProjectsTest extends AppTestBase {
	private static final int[] ENTRIES = { R.id.my_concern_btn, R.id.my_release_btn, R.id.my_invest_project };
	private static final Class<?>[] SCREENS = { MyConcernReleaseInvestActivity.class, MyReleaseInvestActivity.class,
			MyReleaseInvestPojectActivity.class };
	private static final int[] LISTS = { R.id.my_invest_listview, R.id.my_released_listview, R.id.my_releaseinvest_listview };
	private static final int[] EMPTY = { R.id.no_news_concerned, R.id.no_news_released, R.id.no_news_releaseinvested };

	/** Opens list i from the user centre and pulls it down once; returns the screen when the server's answer is shown. */
	private static Activity openAndPull(MainActivity main, int i) throws Exception {
		main.findViewById(ENTRIES[i]).performClick();
		Activity screen = follow(main, SCREENS[i].asSubclass(Activity.class));
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(LISTS[i]);
		// All events share the down time t, and their event times rise with y, so the list sees
		// one continuous drag.
		long t = SystemClock.uptimeMillis();
		// The press starts at y 20. The moves run 60, 100 … 980 (24 of them, at times t+6 to
		// t+98), and the release is at 1000 and t+100, a drag of 980 pixels.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
		for (int y = 60; y <= 1000; y += 40)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 10, MotionEvent.ACTION_MOVE, 50, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 1000, 0));
		// Checked straight after the release, so a failure means the drag never started a refresh,
		// not that the server was slow.
		assertTrue(list.isRefreshing());
		waitUntil(() -> !list.isRefreshing());
		return screen;
	}

	private static ListView rows(Activity screen, int i) {
		return ((PullToRefreshListView) screen.findViewById(LISTS[i])).getRefreshableView();
	}

	private static ListAdapter adapter(ListView rows) {
		// The pull-to-refresh list wraps its adapter because of its header row; counting the
		// wrapped adapter leaves the header out.
		return ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
	}

	/** Taps the first row (after the pull-to-refresh header) and returns the detail's intent. */
	private static Intent tapFirst(Activity screen, ListView rows) {
		// Position getHeaderViewsCount is the first data row, since header rows take the earliest
		// positions; the view is null and the id is 0.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		// getNextStartedActivity takes the intent off the queue, so each tap's intent is read
		// once.
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(InvestInfoActivity.class.getName(), detail.getComponent().getClassName());
		return detail;
	}

	@Test
	public void listsShowTheUsersProjectsAndOpenTheirDetail() throws Exception {
		logIn("13800000001");
		MainActivity main = userTab();

		Activity followed = openAndPull(main, 0);
		ListView rows = rows(followed, 0);
		assertEquals(1, adapter(rows).getCount());
		View row = adapter(rows).getView(0, null, rows);
		assertEquals("学而在线课堂", ((TextView) row.findViewById(R.id.my_concern_project_title)).getText().toString());
		assertEquals(View.GONE, followed.findViewById(EMPTY[0]).getVisibility());
		Intent detail = tapFirst(followed, rows);
		assertEquals("p2", detail.getStringExtra("info"));
		InvestInfoActivity info = Robolectric.buildActivity(InvestInfoActivity.class, detail).setup().get();
		// The detail screen loads its project from the server by the info id, hence the wait on
		// its name.
		waitUntil(() -> text(info, R.id.project_name_tv).equals("学而在线课堂"));

		Activity released = openAndPull(main, 1);
		rows = rows(released, 1);
		assertEquals(1, adapter(rows).getCount());
		row = adapter(rows).getView(0, null, rows);
		assertEquals("明创协同平台", ((TextView) row.findViewById(R.id.my_release_project_title)).getText().toString());
		assertEquals("p5", tapFirst(released, rows).getStringExtra("info"));

		Activity invested = openAndPull(main, 2);
		rows = rows(invested, 2);
		assertEquals(2, adapter(rows).getCount()); // p6 (10) then p4 (40), newest investment first
		row = adapter(rows).getView(1, null, rows);
		assertEquals("40", ((TextView) row.findViewById(R.id.my_invest_project_total)).getText().toString());
		assertEquals("创投创投成功", ((TextView) row.findViewById(R.id.my_invest_project_projstatus)).getText().toString());
		// Row 0 is p6, the newest investment, so the first tap opens it.
		assertEquals("p6", tapFirst(invested, rows).getStringExtra("info"));
	}

	/** Issue 20: a released project that was not approved has its badge and opens the not-passed page, whose button opens the release form. */
	@Test
	public void aRejectedProjectOpensTheNotPassedPage() throws Exception {
		// The seed row is changed before login and the pull, so the released list's reply carries
		// projStatus 5.
		SERVER.find("projects", "id", "p5").addProperty("projStatus", "5");
		logIn("13800000001");
		Activity released = openAndPull(userTab(), 1);
		ListView rows = rows(released, 1);
		ImageView badge = (ImageView) adapter(rows).getView(0, null, rows).findViewById(R.id.my_release_imageViewsTatusRel);
		// getCreatedFromResId reports which drawable resource the badge was created from.
		assertEquals(R.drawable.publishstatus5, shadowOf(badge.getDrawable()).getCreatedFromResId());
		// The tap is made by hand rather than through tapFirst, because this row opens a different
		// screen than InvestInfoActivity.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		Activity page = follow(released, ProjectNotPassedActivity.class);
		page.findViewById(R.id.bt_project_not_passed_fabuxiangmu).performClick();
		assertEquals(ReleaseProjectActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aUserWithNoProjectsSeesTheEmptyViews() throws Exception {
		// This account is expected to own no projects, so each list stays empty after its pull and
		// shows its own empty view.
		logIn("13800000002");
		MainActivity main = userTab();
		for (int i = 0; i < 3; i++) {
			// One MainActivity opens all three screens in turn; each openAndPull reads the next
			// intent started from it.
			Activity screen = openAndPull(main, i);
			assertEquals(0, adapter(rows(screen, i)).getCount());
			assertEquals(View.VISIBLE, screen.findViewById(EMPTY[i]).getVisibility());
		}
	}
}
