/*
 * Drives the project and investor detail screens through Robolectric to test comments end to end.
 * The tests check both what the lists show and the rows the test SERVER holds. Most tests follow
 * one path: open a screen with project or investor, find a laid-out row by its text with row, and
 * open a follow-on screen with open or thread. They then send text through post and look the
 * stored comment up with comment. post hands the finished screen's result back to the detail
 * screen, and the tests wait for its list to show the change before reading counts. The tall
 * screen from @Config keeps rows laid out, which row and thread need because they only search a
 * list's laid-out children.
 */
package com.pelmetor.jiuniantongchuang.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.investfragment.CommendActivity;
import com.pelmetor.jiuniantongchuang.investfragment.CommendInfoActivity;
import com.pelmetor.jiuniantongchuang.investfragment.CommendReplyActivity;
import com.pelmetor.jiuniantongchuang.investfragment.InvestInfoActivity;
import com.pelmetor.jiuniantongchuang.mainmenu.InvesterInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Comments on projects and investors: posting, replying from a row and from the thread, likes. */
@Config(qualifiers = "w360dp-h1600dp")
public class CommentTest extends AppTestBase {

	/** A project's detail, once its comments have arrived. */
	private static InvestInfoActivity project(String id) throws Exception {
		// Builds the screen with the project id in the "info" extra and runs it through setup. It
		// returns only once the comment list has a laid-out row, so callers can search it straight
		// away.
		InvestInfoActivity a = Robolectric.buildActivity(InvestInfoActivity.class, new Intent().putExtra("info", id)).setup().get();
		waitUntil(() -> comments(a, R.id.commend_list).getChildCount() > 0);
		return a;
	}

	/**
	 * Same as project, but for an investor's screen, which uses its own comment list id.
	 */
	private static InvesterInfoActivity investor(String id) throws Exception {
		InvesterInfoActivity a = Robolectric.buildActivity(InvesterInfoActivity.class, new Intent().putExtra("info", id)).setup().get();
		waitUntil(() -> comments(a, R.id.commend_list_invester).getChildCount() > 0);
		return a;
	}

	private static ListView comments(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** The shown row whose text view textId reads text. */
	private static View row(ListView list, int textId, String text) throws Exception {
		// The short idle lets pending binds settle before the scan. Only children currently laid
		// out are searched, not every adapter item, so a row that is not laid out raises the
		// AssertionError.
		idleFor(100);
		for (int i = 0; i < list.getChildCount(); i++)
			if (text.equals(text(list.getChildAt(i), textId))) return list.getChildAt(i);
		throw new AssertionError(text + " not shown");
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int icon(View row, int id) {
		// Gives the resource id the view's background drawable was created from, which lets like
		// tell the liked icon from the plain one.
		return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The first reply shown under a comment row. */
	private static View firstReply(View commentRow) throws Exception {
		// Replies sit in a nested ListView inside the comment row, and waiting for its first child
		// covers replies that bind after the outer row.
		ListView replies = (ListView) commentRow.findViewById(R.id.lv_user_comment_replys);
		waitUntil(() -> replies.getChildCount() > 0);
		return replies.getChildAt(0);
	}

	/** The screen that `from` started. */
	private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
		// Peeking waits without consuming the started intent; getNextStartedActivity then takes
		// it, so a later open call sees the next start rather than this one.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// The new screen is built from that exact intent, so it gets the same extras the app put
		// in.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Adds text to the screen's field, sends it, and hands the screen's result back to `from`. */
	private static void post(Activity from, Activity screen, int field, int button, String text) throws Exception {
		EditText et = (EditText) screen.findViewById(field);
		// Appends instead of replacing, so text the screen prefilled stays in front; in the thread
		// test, the prefilled mention plus the appended text becomes the content later looked up
		// with comment.
		et.setText(et.getText() + text);
		// Resetting first ensures the awaited toast comes from this send and not from an earlier
		// one.
		ShadowToast.reset();
		screen.findViewById(button).performClick();
		waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		// 1000 is the result code the screen must set on success. The same code and the screen's
		// own intent are then given to from, so its result handling runs as if the screen had
		// returned.
		assertEquals(1000, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		shadowOf(from).receiveResult(screen.getIntent(), 1000, null);
	}

	/** The thread screen opened from the last reply under a comment row, once every reply bound there shows. */
	private static CommendInfoActivity thread(Activity from, ListView list, String comment, int replies) throws Exception {
		ListView shown = (ListView) row(list, R.id.tv_user_comment, comment).findViewById(R.id.lv_user_comment_replys);
		waitUntil(() -> shown.getChildCount() > 0);
		// With 3 replies, bound is 2 and the tap goes to child 1; with 1 reply, bound is 1 and the
		// tap goes to child 0.
		int bound = Math.min(replies, 2); // a row previews the first two replies
		assertEquals(bound, shown.getAdapter().getCount());
		assertEquals(bound, shown.getChildCount());
		// A height above zero shows each previewed reply was actually laid out, not just counted
		// by the adapter.
		for (int i = 0; i < bound; i++) assertTrue(shown.getChildAt(i).getHeight() > 0);
		shown.getChildAt(bound - 1).findViewById(R.id.next_content_liner).performClick();
		CommendInfoActivity thread = open(from, CommendInfoActivity.class);
		ListView lv = (ListView) thread.findViewById(R.id.lv_comment);
		// The thread lists every reply, so its child count must reach the full number, not the
		// preview count.
		waitUntil(() -> lv.getAdapter() != null && lv.getChildCount() == replies);
		assertEquals(comment, text(thread.findViewById(R.id.parent_commend), R.id.tv_user_comment));
		// The parent's reply count is shown as text, hence the string concatenation.
		assertEquals(replies + "", text(thread.findViewById(R.id.parent_commend), R.id.num_commend));
		return thread;
	}

	private static JsonObject comment(String content) {
		// Finds the stored comment by its content among the server's comments rows; the tests use
		// it to check which project, investor or parent a post was filed under.
		return SERVER.find("comments", "content", content);
	}

	@Test
	public void job19CommentOnAProjectAndOnAnInvestor() throws Exception {
		// A guest screen comes first: tapping the comment block without logging in only shows the
		// login toast.
		InvestInfoActivity guest = project("p2");
		guest.findViewById(R.id.commend_layout).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		logIn("13800000001");
		InvestInfoActivity a = project("p2");
		a.findViewById(R.id.commend_layout).performClick();
		post(a, open(a, CommendActivity.class), R.id.commend_et, R.id.activity_title_right_tv, "老师阵容如何？");
		ListView list = comments(a, R.id.commend_list);
		// The new comment must appear at the top, as child 0, under the logged-in user's name.
		waitUntil(() -> text(list.getChildAt(0), R.id.tv_user_comment).equals("老师阵容如何？"));
		assertEquals("小明", text(list.getChildAt(0), R.id.tv_user_name));
		assertEquals("p2", comment("老师阵容如何？").get("projId").getAsString());

		// The investor screen posts inline from its own field and button, with no separate comment
		// screen.
		InvesterInfoActivity i = investor("i1");
		((EditText) i.findViewById(R.id.et_content)).setText("请问关注哪些赛道？");
		ShadowToast.reset();
		i.findViewById(R.id.first).performClick();
		waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		ListView talk = comments(i, R.id.commend_list_invester);
		// A count of 2 is the comment already on the screen plus the new one.
		waitUntil(() -> talk.getAdapter().getCount() == 2);
		// The idle lets the rows rebind before child 0 is read.
		idleFor(200);
		assertEquals("请问关注哪些赛道？", text(talk.getChildAt(0), R.id.tv_user_comment));
		assertEquals("i1", comment("请问关注哪些赛道？").get("newsid").getAsString());
		// the replies stay under their own comment
		assertEquals(0, ((ListView) talk.getChildAt(0).findViewById(R.id.lv_user_comment_replys)).getAdapter().getCount());
		assertEquals("谢谢支持", text(firstReply(row(talk, R.id.tv_user_comment, "陈总的分享很有启发")), R.id.tv_user_comment_reply));
	}

	@Test
	public void job20ReplyFromTheRowAndFromTheThread() throws Exception {
		logIn("13800000001");
		InvestInfoActivity a = project("p2");
		ListView list = comments(a, R.id.commend_list);
		View m5 = row(list, R.id.tv_user_comment, "期待企业版");
		// Tapping the comment row itself, not one of its replies, opens the reply screen for that
		// comment.
		list.performItemClick(m5, list.getPositionForView(m5), 0);
		post(a, open(a, CommendReplyActivity.class), R.id.commend_et, R.id.activity_title_right_tv, "下个月上线");
		waitUntil(() -> text(row(list, R.id.tv_user_comment, "期待企业版"), R.id.num_commend).equals("1"));
		assertEquals("下个月上线", text(firstReply(row(list, R.id.tv_user_comment, "期待企业版")), R.id.tv_user_comment_reply));
		// parent holds the id of the comment replied to, here m5.
		assertEquals("m5", comment("下个月上线").get("parent").getAsString());

		// in the thread, a reply to a reply
		CommendInfoActivity thread = thread(a, list, "直播课的完课率怎么样？", 3);
		ListView replies = (ListView) thread.findViewById(R.id.lv_comment);
		// Tapping the second reply in the thread prefills the field with a mention of that reply's
		// author, which the next line checks.
		replies.performItemClick(replies.getChildAt(1), 1, 0);
		assertEquals("@医生", ((EditText) thread.findViewById(R.id.commend_reply_et)).getText().toString());
		post(a, thread, R.id.commend_reply_et, R.id.commend_btn, " 七成是指付费学员吗");
		// Three replies plus the new one give the count 4.
		waitUntil(() -> text(row(list, R.id.tv_user_comment, "直播课的完课率怎么样？"), R.id.num_commend).equals("4"));
		// A reply to a reply is filed under the top comment m1, not under the reply that was
		// tapped.
		assertEquals("m1", comment("@医生 七成是指付费学员吗").get("parent").getAsString());

		// an investor's thread
		InvesterInfoActivity i = investor("i1");
		ListView talk = comments(i, R.id.commend_list_invester);
		// The thread is opened from the investor's list, and the reply posted there goes back to
		// the investor screen; the count goes from 1 to 2.
		post(i, thread(i, talk, "陈总的分享很有启发", 1), R.id.commend_reply_et, R.id.commend_btn, "同感");
		waitUntil(() -> text(row(talk, R.id.tv_user_comment, "陈总的分享很有启发"), R.id.num_commend).equals("2"));
		// A reply on an investor's thread carries the investor id in newsid, as a top-level
		// comment does.
		assertEquals("i1", comment("同感").get("newsid").getAsString());
	}

	private static boolean liked(String user, String commentId) {
		// True when any commentVotes row pairs this user with this comment; the tests use it to
		// confirm the server recorded or removed a like.
		for (JsonObject o : SERVER.rows("commentVotes"))
			if (o.get("userId").getAsString().equals(user) && o.get("commentId").getAsString().equals(commentId)) return true;
		return false;
	}

	/** Taps a like block and checks the toast, count and icon that follow. */
	private static void like(View row, int block, int count, int image, String toast, String shown, int drawable)
			throws Exception {
		ShadowToast.reset();
		row.findViewById(block).performClick();
		waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		// The idle lets the row rebind after the toast, so the count and icon read are the new
		// ones.
		idleFor(100);
		assertEquals(shown, text(row, count));
		assertEquals(drawable, icon(row, image));
	}

	@Test
	public void job21LikeAndUnlikeInTheListsAndTheThread() throws Exception {
		logIn("13800000003"); // likes none of the comments
		InvestInfoActivity a = project("p2");
		ListView list = comments(a, R.id.commend_list);
		View m5 = row(list, R.id.tv_user_comment, "期待企业版");
		// Liking m5 from the list shows count 1 and the liked icon; the second tap on the same row
		// undoes it back to 0 and the plain icon.
		like(m5, R.id.vote_liner, R.id.num_dianzan, R.id.toupiao_image, "点赞成功", "1", R.drawable.toupiao_yi);
		assertTrue(liked("u3", "m5"));
		like(row(list, R.id.tv_user_comment, "期待企业版"), R.id.vote_liner, R.id.num_dianzan, R.id.toupiao_image, "取消点赞成功", "0", R.drawable.dianzan);
		assertFalse(liked("u3", "m5"));
		// The first preview reply under that comment is m2, as the liked check below confirms.
		View m2 = firstReply(row(list, R.id.tv_user_comment, "直播课的完课率怎么样？"));
		like(m2, R.id.vote_liner_reply, R.id.num_dianzan_reply, R.id.toupiao_image_reply, "点赞成功", "1", R.drawable.toupiao_yi);
		assertTrue(liked("u3", "m2"));

		// the thread: the comment (2 likes) and a reply
		CommendInfoActivity thread = thread(a, list, "直播课的完课率怎么样？", 3);
		View top = thread.findViewById(R.id.parent_commend);
		// The top comment starts at 2 likes, so one like gives 3 and undoing it returns to 2.
		assertEquals("2", text(top, R.id.num_dianzan));
		like(top, R.id.vote_liner, R.id.num_dianzan, R.id.toupiao_image, "点赞成功", "3", R.drawable.toupiao_yi);
		assertTrue(liked("u3", "m1"));
		like(top, R.id.vote_liner, R.id.num_dianzan, R.id.toupiao_image, "取消点赞成功", "2", R.drawable.dianzan);
		assertFalse(liked("u3", "m1"));
		ListView replies = (ListView) thread.findViewById(R.id.lv_comment);
		// The first reply in the thread is m2, which was liked from the list preview. Tapping it
		// here therefore unlikes it to 0, showing that the thread reflects the like made
		// elsewhere.
		like(replies.getChildAt(0), R.id.vote_liner_reply, R.id.num_dianzan_reply, R.id.toupiao_image_reply, "取消点赞成功", "0", R.drawable.dianzan);
		assertFalse(liked("u3", "m2"));
	}

	/** A row reused for an author with no head picture shows the default avatar, not the last author's. */
	@Test
	public void aRecycledRowShowsNoOtherAuthorsAvatar() throws Exception {
		// Drops u4's head picture on the server, so any row bound to u4 has to fall back to the
		// default avatar.
		SERVER.find("users", "id", "u4").remove("headPic");
		InvestInfoActivity a = project("p2");
		ListView list = comments(a, R.id.commend_list);
		ListView thread = (ListView) thread(a, list, "直播课的完课率怎么样？", 3).findViewById(R.id.lv_comment);
		recycle(thread, thread.getChildAt(0), 1, R.id.iv_user_photo_reply); // u1's reply, then u4's
		View m1 = row(list, R.id.tv_user_comment, "直播课的完课率怎么样？"); // by u3
		ListView replies = (ListView) m1.findViewById(R.id.lv_user_comment_replys);
		recycle(replies, firstReply(m1), 1, R.id.iv_user_photo_reply);
		// The comment row m1 is rebound with m5's list position.
		recycle(list, m1, list.getPositionForView(row(list, R.id.tv_user_comment, "期待企业版")), R.id.iv_user_photo);
	}

	/** Once the row shows its author's picture, binds the item at position into it. */
	private static void recycle(ListView list, View row, int position, int photo) throws Exception {
		ImageView avatar = (ImageView) row.findViewById(photo);
		// Waits until the row shows a real picture, so the check after rebinding can only pass if
		// the bind resets the avatar.
		waitUntil(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.default_avatar);
		// Passes the same row as convertView, which is how ListView reuses a row for another item.
		list.getAdapter().getView(position, row, list);
		assertEquals(R.drawable.default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
	}
}
