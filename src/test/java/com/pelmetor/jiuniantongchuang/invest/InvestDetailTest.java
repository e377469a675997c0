/*
 * Tests the project detail screen against the test server SERVER: each test builds the detail for
 * a project id, waits until its name is shown, taps its controls, and then checks both the
 * screen's texts and drawables and the server's rows. The helper follow takes the next Intent a
 * screen started and builds that activity with it, so a test walks from screen to screen and each
 * new screen gets the extras it was started with. A test that needs a user calls logIn before it
 * builds the detail; the vote test builds a second detail after logging in instead of reusing the
 * guest's one. The tall screen qualifiers let ListViews lay out every row as a child, so the
 * childCount checks see whole lists.
 */
package com.pelmetor.jiuniantongchuang.invest;

import static com.pelmetor.jiuniantongchuang.invest.InvestListTest.bg;
import static com.pelmetor.jiuniantongchuang.invest.InvestListTest.assertFollowed;
import static com.pelmetor.jiuniantongchuang.invest.InvestListTest.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.investfragment.BecomeStudentActivity;
import com.pelmetor.jiuniantongchuang.investfragment.BidActivity;
import com.pelmetor.jiuniantongchuang.investfragment.InvestInfoActivity;
import com.pelmetor.jiuniantongchuang.investfragment.WangzhiActivity;
import com.pelmetor.jiuniantongchuang.investfragment.XieyiActivity;
import com.pelmetor.jiuniantongchuang.mainmenu.InvesterInfoActivity;
import com.pelmetor.jiuniantongchuang.usercenter.BecameStudentNotPassedActivity;
import com.pelmetor.jiuniantongchuang.usercenter.BecameStudentPassingActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A project's detail: votes, follows, its contents, website and share, buying packs and applying to be a student. */
@Config(qualifiers = "w360dp-h1600dp")
public class InvestDetailTest extends AppTestBase {

	/**
	 * The project id travels in the "info" extra. The method returns once the name field is
	 * non-empty, which means the server's detail has been bound, and then idles 100 ms more for
	 * work posted after that.
	 */
	static InvestInfoActivity detail(String projId) throws Exception {
		InvestInfoActivity a = Robolectric.buildActivity(InvestInfoActivity.class,
				new Intent().putExtra("info", projId)).setup().get();
		waitUntil(() -> text(a, R.id.project_name_tv).length() > 0);
		idleFor(100);
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Reads a TextView inside one row view, such as a ListView child, so that ids repeated across
	 * rows resolve within that row.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * getNextStartedActivity consumes the Intent, unlike peek, so each started screen is followed
	 * once. The activity is built with that same Intent, so its extras arrive; if nothing was
	 * started, next is null and the call fails.
	 */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * Resetting first keeps an equal toast from an earlier tap from ending the wait at once. The
	 * expected toast marks the moment the server has answered.
	 */
	private static void tap(Activity a, int id, String toast) throws Exception {
		ShadowToast.reset();
		a.findViewById(id).performClick();
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void job14VoteAndWithdrawFromTheDetail() throws Exception {
		InvestInfoActivity guest = detail("p1");
		// As a guest the prompt is shown straight away, with no server call, so it is checked
		// without waiting.
		guest.findViewById(R.id.dianzan_liner).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		logIn("13800000001");
		InvestInfoActivity a = detail("p1");
		// The count goes 2 → 3 on voting and back to 2 on withdrawing, and the heart drawable
		// flips with it; the votes table gains u1's row for p1 and loses it again.
		assertEquals("2", text(a, R.id.dianzan_tv));
		assertEquals(R.drawable.dianzan, bg(a.findViewById(R.id.dianzan_check_box)));
		tap(a, R.id.dianzan_liner, "投票成功");
		assertEquals("3", text(a, R.id.dianzan_tv));
		assertEquals(R.drawable.dianzan_click, bg(a.findViewById(R.id.dianzan_check_box)));
		assertTrue(has("votes", "u1", "projId", "p1"));
		tap(a, R.id.dianzan_liner, "取消投票");
		assertEquals("2", text(a, R.id.dianzan_tv));
		assertEquals(R.drawable.dianzan, bg(a.findViewById(R.id.dianzan_check_box)));
		assertFalse(has("votes", "u1", "projId", "p1"));
	}

	/** Share and the website on a project, and share on an investor, whose detail has not come (here: is gone). */
	@Test
	public void sharingAndTheWebsiteBeforeTheDetailCrashNothing() throws Exception {
		InvestInfoActivity a = Robolectric.buildActivity(InvestInfoActivity.class, new Intent().putExtra("info", "p9")).setup().get();
		InvesterInfoActivity i = Robolectric.buildActivity(InvesterInfoActivity.class, new Intent().putExtra("info", "i99")).setup().get();
		// Idles long enough for any answer, then taps share, website and report. None of them may
		// start an activity while the detail is absent.
		idleFor(500);
		a.findViewById(R.id.activity_title_right_tv).performClick();
		a.findViewById(R.id.wangzhi_button).performClick();
		i.findViewById(R.id.report_img).performClick();
		assertEquals(null, shadowOf(a).getNextStartedActivity());
		assertEquals(null, shadowOf(i).getNextStartedActivity());
	}

	@Test
	public void job15FollowAndUnfollowFromTheDetail() throws Exception {
		logIn("13800000001");
		InvestInfoActivity a = detail("p3"); // followed by u3 only
		// Following raises the count from 1 to 2, and unfollowing lowers it back. assertFollowed
		// also checks the user centre's list, in order.
		assertEquals("1", text(a, R.id.guanzhu_tv));
		tap(a, R.id.shoucang_liner, "关注成功");
		assertEquals("2", text(a, R.id.guanzhu_tv));
		assertEquals(R.drawable.shoucang_click, bg(a.findViewById(R.id.shoucang_check_box)));
		assertFollowed("智能健康手环", "学而在线课堂");
		tap(a, R.id.shoucang_liner, "取消关注");
		assertEquals("1", text(a, R.id.guanzhu_tv));
		assertEquals(R.drawable.shoucang, bg(a.findViewById(R.id.shoucang_check_box)));
		assertFollowed("学而在线课堂");
	}

	@Test
	public void job16DetailWebsiteAndShare() throws Exception {
		InvestInfoActivity a = detail("p2");
		assertEquals("学而在线课堂", text(a, R.id.project_name_tv));
		assertEquals("教育", text(a, R.id.lingyu_show_tv));
		assertEquals("在线职业教育", text(a, R.id.company_description));
		assertEquals("直播小班课", text(a, R.id.womendeyoshi));
		assertEquals("学而教育", text(a, R.id.gongsi_name));
		assertEquals("￥100万", text(a, R.id.touzizonger_tv));
		assertEquals("￥30万", text(a, R.id.yitouzi_tv));
		assertEquals("2人", text(a, R.id.yirengou_num));
		assertEquals("A轮", text(a, R.id.rongzilunci_tv));
		// The share raised is 30万 of 100万, so 30%.
		assertEquals("已募捐30%", text(a, R.id.yimuzi_tv));
		View banner = a.findViewById(R.id.main_menu_banner);
		assertEquals(1, ((ViewPager) banner.findViewById(R.id.adv_pager)).getAdapter().getCount());
		ListView founders = (ListView) a.findViewById(R.id.chuangshi_tuandui);
		assertEquals("钱学", text(founders.getChildAt(0), R.id.founder_name));
		ListView dynamics = (ListView) a.findViewById(R.id.xiangmu_dongtai);
		// childCount counts the laid-out rows, which equal all rows here because of the tall
		// screen.
		assertEquals(2, dynamics.getChildCount());
		assertEquals("付费学员突破一万人", text(dynamics.getChildAt(0), R.id.xiangmu_neirong));
		ListView top = (ListView) a.findViewById(R.id.top_invester_list);
		assertEquals(2, top.getChildCount());
		assertEquals("陈远", text(top.getChildAt(0), R.id.top_invest_person));
		assertEquals("￥领投20万", text(top.getChildAt(0), R.id.top_invest_show_title));

		a.findViewById(R.id.wangzhi_button).performClick();
		// The website button opens WangzhiActivity, whose WebView loads the project's site.
		WangzhiActivity site = follow(a, WangzhiActivity.class);
		assertEquals("http://www.xueer.example",
				shadowOf((WebView) site.findViewById(R.id.agreement_webview)).getLastLoadedUrl());

		a.findViewById(R.id.activity_title_right_tv).performClick();
		// Share starts a chooser wrapping an ACTION_SEND Intent. The greedy (?s).*\n pattern
		// removes everything up to the last newline, leaving the text's last line, the link;
		// fetching it must give a page with the project's name.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("学而在线课堂", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String link = send.getStringExtra(Intent.EXTRA_TEXT).replaceAll("(?s).*\n", "");
		assertTrue(get(link).contains("学而在线课堂"));
	}

	/**
	 * A plain HTTP GET that asserts status 200. The \A delimiter makes the Scanner's single token
	 * the whole body; an empty body makes next throw NoSuchElementException.
	 */
	static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/** The bid screen that the detail's buy button opens, for an approved student. */
	private static BidActivity bid(InvestInfoActivity a) throws Exception {
		a.findViewById(R.id.buy_invest_tv).performClick();
		// The buy tap starts its screen only after the server answers, so the test waits on peek,
		// which does not consume the Intent.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return follow(a, BidActivity.class);
	}

	@Test
	public void job17BuyPacksAsAnApprovedStudent() throws Exception {
		logIn("13800000001");
		InvestInfoActivity a = detail("p2"); // 5万 a pack, 14 of 20 packs left
		BidActivity bid = bid(a);
		assertEquals("本次投资1个包为5万元整", text(bid, R.id.touzibaodanjia_tv));
		// 14 packs left × 5万 = 70万.
		assertEquals("剩余可投金额：70万元", text(bid, R.id.shengyutouzi_tv));
		// Three adds and one delete leave 2 packs; the amount is 2 × 5万 = 10万.
		for (int i = 0; i < 3; i++) bid.findViewById(R.id.add_tv).performClick();
		bid.findViewById(R.id.delete_tv).performClick();
		assertEquals("2", text(bid, R.id.count_et));
		assertEquals("10万元", text(bid, R.id.touzijinger_tv));
		((EditText) bid.findViewById(R.id.count_et)).setText("4");
		tap(bid, R.id.comfirm_buy_btn, "认购成功");
		assertTrue(bid.isFinishing());
		assertEquals(1001, shadowOf(bid).getResultCode());
		// The packs of every u1 row for p2 are summed; they must equal the 4 bought.
		assertEquals(4, SERVER.rows("investments").stream()
				.filter(i -> i.get("userId").getAsString().equals("u1") && i.get("projId").getAsString().equals("p2"))
				.mapToInt(i -> i.get("acount").getAsInt()).sum());

		// Hands result 1001 to the detail as the bid screen would, which makes the detail reload:
		// 30万 + 4 × 5万 = 50万, that is 50%, and the buyers go from 2 to 3.
		shadowOf(a).receiveResult(new Intent(a, BidActivity.class), 1001, null);
		waitUntil(() -> text(a, R.id.yitouzi_tv).equals("￥50万"));
		assertEquals("3人", text(a, R.id.yirengou_num));
		assertEquals("已募捐50%", text(a, R.id.yimuzi_tv));
		idleFor(100);
		ListView top = (ListView) a.findViewById(R.id.top_invester_list);
		// The adapter count covers every ranked investor, including any not laid out.
		assertEquals(3, top.getAdapter().getCount());
		assertEquals("王明", text(top.getChildAt(1), R.id.top_invest_person));

		// 10 packs are left: 11 are refused by the screen, and 8 by the server once others have bought 5 of them
		BidActivity more = bid(a);
		((EditText) more.findViewById(R.id.count_et)).setText("11");
		more.findViewById(R.id.comfirm_buy_btn).performClick();
		// 11 exceeds the 10 packs the screen knows of, so it is refused locally with no server
		// call.
		assertEquals("超出最大投资金额", ShadowToast.getTextOfLatestToast());
		// Changing t1 on the server shrinks what is left without the screen knowing. So 8 passes
		// the screen's check (8 ≤ 10), but the server refuses it and the bid screen stays open.
		SERVER.find("investments", "id", "t1").addProperty("acount", 9);
		((EditText) more.findViewById(R.id.count_et)).setText("8");
		tap(more, R.id.comfirm_buy_btn, "认购失败");
		assertFalse(more.isFinishing());
		// The refused buy adds no row.
		assertEquals(7, SERVER.rows("investments").size());
	}

	@Test
	public void job18ApplyToBecomeAStudentThenTheBuyButtonsFollowTheStatus() throws Exception {
		logIn("13800000002"); // never applied
		InvestInfoActivity a = detail("p2");
		a.findViewById(R.id.buy_invest_tv).performClick();
		// For a user who is not a student, the buy tap shows a dialog after the server answers.
		// Its positive button starts the application form.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您还不是学员", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
		dialog.findViewById(R.id.btn_pos).performClick();
		BecomeStudentActivity form = follow(a, BecomeStudentActivity.class);

		form.findViewById(R.id.xieyi_tv).performClick();
		// The risk notice link opens XieyiActivity; its WebView's page is fetched to check its
		// title.
		XieyiActivity risk = follow(form, XieyiActivity.class);
		assertTrue(get(shadowOf((WebView) risk.findViewById(R.id.agreement_webview)).getLastLoadedUrl()).contains("投资风险揭示书"));

		((EditText) form.findViewById(R.id.name_et)).setText("李红");
		((EditText) form.findViewById(R.id.phone_et)).setText("13800000002");
		// Without an id card number the form refuses to submit and shows a toast.
		form.findViewById(R.id.become_hy_btn).performClick();
		assertEquals("请填写身份证号码", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.verify_et)).setText("110101199001011234");
		((EditText) form.findViewById(R.id.qiye_name_et)).setText("红星文创");
		form.findViewById(R.id.become_hy_btn).performClick();
		// A complete form is sent and, once answered, leads to the under-review page. The server
		// then holds status "3" for u2 and the application with the id number.
		waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		follow(form, BecameStudentPassingActivity.class);
		assertEquals("3", SERVER.find("users", "id", "u2").get("status").getAsString());
		assertEquals("110101199001011234", SERVER.find("applications", "userId", "u2").get("idcardNum").getAsString());

		// under review: the list's buy button opens the review page
		MainActivity main = InvestListTest.investTab();
		ListView all = InvestListTest.page(main, 0);
		idleFor(200);
		InvestListTest.row(all, "学而在线课堂").findViewById(R.id.invest_confirm_btn).performClick();
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		follow(main, BecameStudentPassingActivity.class);

		// The same detail a is reused: each buy tap asks the server again, so the page opened
		// follows the status changed here.
		SERVER.find("users", "id", "u2").addProperty("status", "2"); // rejected
		buyFromDetail(a, BecameStudentNotPassedActivity.class);
		SERVER.find("users", "id", "u2").addProperty("custRole", "1"); // approved
		SERVER.find("users", "id", "u2").addProperty("status", "1");
		buyFromDetail(a, BidActivity.class);
	}

	/**
	 * Taps buy, waits for the screen started after the server's answer, and asserts its class.
	 */
	private static void buyFromDetail(InvestInfoActivity a, Class<? extends Activity> page) throws Exception {
		a.findViewById(R.id.buy_invest_tv).performClick();
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		follow(a, page);
	}
}
