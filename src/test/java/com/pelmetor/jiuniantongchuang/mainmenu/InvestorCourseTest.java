/*
 * Robolectric tests of the investors' area and the course screens reached from the home tab,
 * reusing HomeTest's static helpers and the inherited SERVER data. The investor test pages through
 * a pull-to-refresh list and opens a profile. It checks the profile's scroll-dependent top bar and
 * the intent its share button sends. The course tests sign up through a form that checks its
 * fields in a fixed order and watch the server record the enrolment. They also check that a
 * recycled list row clears the fields its course lacks.
 */
package com.pelmetor.jiuniantongchuang.mainmenu;

import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.fetch;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.home;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.list;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.next;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.pull;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.rows;
import static com.pelmetor.jiuniantongchuang.mainmenu.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.gson.JsonObject;
import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The investors' area with a profile and its share, and the courses with sign-up and the organiser's number. */
public class InvestorCourseTest extends AppTestBase {

	@Test
	public void job22InvestorsPageByPageAndAProfileWithShare() throws Exception {
		MainActivity main = home();
		main.findViewById(R.id.main_invest_vote).performClick();
		InvesterAreaActivity area = Robolectric.buildActivity(InvesterAreaActivity.class, next(main, InvesterAreaActivity.class))
				.setup().get();
		final ListView list = list(area, R.id.invester_area_listview);
		// The first page holds 10 investors.
		waitUntil(() -> rows(list).getCount() == 10);
		assertEquals("陈远", text(list, 0, R.id.invest_person));
		assertEquals("1号投资人", text(list, 0, R.id.invest_show_title));
		assertEquals("远景资本", text(list, 0, R.id.invest_description));
		assertEquals("关注早期互联网项目", text(list, 0, R.id.tv_invester_huati));
		// A pull up asks for the next page and adds one row, the eleventh investor; a pull down
		// reloads from page one, back to 10.
		pull(area.findViewById(R.id.invester_area_listview), false);
		waitUntil(() -> rows(list).getCount() == 11);
		assertEquals("高翔", text(list, 10, R.id.invest_person));
		pull(area.findViewById(R.id.invester_area_listview), true);
		waitUntil(() -> rows(list).getCount() == 10);

		// The refresh header comes first, so position 1 is data row 0, the investor with id i1.
		list.performItemClick(null, 1, 0);
		Intent open = next(area, InvesterInfoActivity.class);
		assertEquals("i1", open.getStringExtra("info"));
		final InvesterInfoActivity profile = Robolectric.buildActivity(InvesterInfoActivity.class, open).setup().get();
		// The profile fills in from a server request, so the test waits on the name before reading
		// the other fields.
		waitUntil(() -> "陈远".equals(text(profile, R.id.invester_info_name)));
		assertEquals("远景资本  合伙人", text(profile, R.id.invester_comp_name));
		assertEquals("所在领域:  互联网", text(profile, R.id.invester_suozai_filed));
		assertEquals("投资领域:  互联网,教育", text(profile, R.id.advenage_tv));
		assertEquals("天使轮、A轮", text(profile, R.id.invester_lfs));
		assertEquals("看重创始团队的学习能力。", text(profile, R.id.invester_content).trim());

		ScrollView scroll = (ScrollView) profile.findViewById(R.id.scroll);
		scroll.scrollTo(0, 0); // from wherever focusing the comment box left it
		// At 100 pixels down the top bar shows, and back at 0 it hides again, so the bar follows
		// the scroll position both ways.
		scroll.scrollTo(0, 100);
		assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_top).getVisibility());
		scroll.scrollTo(0, 0);
		assertEquals(View.GONE, profile.findViewById(R.id.ll_top).getVisibility());

		profile.findViewById(R.id.report_img).performClick();
		// Sharing starts a chooser, and the ACTION_SEND intent it offers is held in its
		// EXTRA_INTENT extra.
		Intent share = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("陈远", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text has two lines: the company, then a link whose page must hold the
		// profile's text.
		String[] text = share.getStringExtra(Intent.EXTRA_TEXT).split("\n");
		assertEquals("远景资本", text[0]);
		assertTrue(fetch(text[1]).contains("看重创始团队的学习能力。"));
	}

	@Test
	public void job23CourseSignUpThenCompletedAndTheCallSheet() throws Exception {
		// Logging in as the second test account makes the enrolment belong to user u2, as checked
		// below.
		logIn("13800000002");
		MainActivity main = home();
		main.findViewById(R.id.main_invest_project).performClick();
		CourseScheduleActivity courses = Robolectric
				.buildActivity(CourseScheduleActivity.class, next(main, CourseScheduleActivity.class)).setup().get();
		final ListView list = list(courses, R.id.course_schedule_listview);
		waitUntil(() -> rows(list).getCount() == 3);
		assertEquals("商业模式设计", text(list, 0, R.id.schedule_title));
		assertEquals("从用户需求到收入模型", text(list, 0, R.id.schedule_description));
		assertEquals("2016-07-02", text(list, 0, R.id.start_date));
		assertEquals("09:00开课", text(list, 0, R.id.start_time));

		// Position 1 passes over the refresh header and opens course row 0, whose id k1 the
		// enrolment later carries.
		list.performItemClick(null, 1, 0);
		CourseInfoActivity course = Robolectric.buildActivity(CourseInfoActivity.class, next(courses, CourseInfoActivity.class))
				.setup().get();
		course.findViewById(R.id.phone_now).performClick();
		// The phone button opens a dialog sheet; its first item shows the organiser's number with
		// its dash.
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("请拨打电话联系我们", ((android.widget.TextView) sheet.findViewById(R.id.txt_title)).getText().toString());
		ViewGroup items = (ViewGroup) sheet.findViewById(R.id.lLayout_content);
		assertEquals("021-55501234", ((android.widget.TextView) items.getChildAt(0)).getText().toString());
		items.getChildAt(0).performClick();
		// A tap on that item starts a call whose tel: URI holds only the digits, without the dash.
		Intent call = shadowOf(course).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02155501234", call.getDataString());

		course.findViewById(R.id.become_now).performClick();
		// The next screen starts asynchronously after the tap, so the test waits until an activity
		// has been started before taking it.
		waitUntil(() -> shadowOf(course).peekNextStartedActivity() != null);
		BecomeStudentNowActivity form = Robolectric
				.buildActivity(BecomeStudentNowActivity.class, next(course, BecomeStudentNowActivity.class)).setup().get();
		String[] refusals = { "请输入姓名", "请填写联系电话", "请填写企业名" };
		int[] fields = { R.id.name_et_now, R.id.phone_et_now, R.id.qiye_name_et_now };
		String[] values = { "李红", "13800000002", "红星科技" };
		// Each pass taps submit while field i is still empty, expects that field's refusal and
		// then fills it; so the form checks name, then phone, then company, in that order.
		for (int i = 0; i < 3; i++) {
			form.findViewById(R.id.become_hy_now_btn).performClick();
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
		// No enrolment exists while the form refuses, so the submission below is the one that
		// creates it.
		assertNull(SERVER.find("enrolments", "phone", "13800000002"));
		form.findViewById(R.id.become_hy_now_btn).performClick();
		// The form finishes once the submission has gone through and then opens the completed
		// screen.
		waitUntil(form::isFinishing);
		next(form, EnrollCompletedActivity.class);
		JsonObject enrolment = SERVER.find("enrolments", "phone", "13800000002");
		assertNotNull(enrolment);
		assertEquals("k1", enrolment.get("courseId").getAsString());
		assertEquals("u2", enrolment.get("userId").getAsString());
		assertEquals("红星科技", enrolment.get("companyname").getAsString());

		// Now that this account is enrolled, the same button leads to the completed screen instead
		// of the form.
		course.findViewById(R.id.become_now).performClick();
		waitUntil(() -> shadowOf(course).peekNextStartedActivity() != null);
		EnrollCompletedActivity done = Robolectric
				.buildActivity(EnrollCompletedActivity.class, next(course, EnrollCompletedActivity.class)).setup().get();
		assertEquals("报名成功", text(done, R.id.activity_title_tv));
	}

	/** A course with no start date, bound into the row of one that has one, shows no date. */
	@Test
	public void aRecycledCourseRowShowsNoOtherDate() throws Exception {
		// Removing k2's start date makes row 1 differ from row 0, which keeps its date.
		SERVER.find("courses", "id", "k2").remove("startDate");
		final ListView list = list(Robolectric.buildActivity(CourseScheduleActivity.class).setup().get(), R.id.course_schedule_listview);
		waitUntil(() -> rows(list).getCount() == 3);
		// Row 0's view is passed as the convert view for row 1, as a scrolling ListView recycles
		// rows; the date and time must come back empty rather than keep row 0's values.
		View row = rows(list).getView(1, rows(list).getView(0, null, list), list);
		assertEquals("融资实战", ((android.widget.TextView) row.findViewById(R.id.schedule_title)).getText().toString());
		assertEquals("", ((android.widget.TextView) row.findViewById(R.id.start_date)).getText().toString());
		assertEquals("", ((android.widget.TextView) row.findViewById(R.id.start_time)).getText().toString());
	}
}
