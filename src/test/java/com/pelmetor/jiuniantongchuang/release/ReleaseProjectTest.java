/*
 * Robolectric tests of the project release form and the gate in front of it, built on the
 * form-driving helpers of the Screens base class and the SERVER data it reaches. The main test
 * fills every field through its sub-screens and uploads a business plan and four photos. It then
 * submits, reads the stored project back from the server and downloads its files. The other tests
 * check which accounts reach the form, the bound on the planned amount and photo results that
 * arrive at a recreated form. The private helpers work the two release entries, feed a file to the
 * business-plan chooser, list released titles, read JSON fields and download bytes.
 */
package com.pelmetor.jiuniantongchuang.release;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.ActivityLoginPhone;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.company.Screens;
import com.pelmetor.jiuniantongchuang.usercenter.ProjectPassedActivity;
import com.pelmetor.jiuniantongchuang.usercenter.ReleaseProjectActivity;
import com.pelmetor.jiuniantongchuang.usercenter.ReleaseProjectPlanedFinanceMainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** Issue 14: release a project (job 34) and the release entries' gate (job 35). */
public class ReleaseProjectTest extends Screens {

	/** Job 34: every field through its sub-screen, the business plan (over 20 MB refused), four photos, the agreement. */
	@Test
	public void releasesProject() throws Exception {
		// This account is user u1 with company c1, the ids that the stored project must carry.
		logIn("13800000001");
		MainActivity main = userCentre();
		final ReleaseProjectActivity form = entry(main, R.id.bt_release_project);
		type(form, R.id.et_project_name_releaseproject, "智投助手");
		picture(form, R.id.iv_photo1_release_project, false);
		picture(form, R.id.iv_photo2_release_project, false);
		picture(form, R.id.iv_photo3_release_project, true);
		picture(form, R.id.iv_photo4_release_project, false);
		wheel(form, R.id.bt_selection_cycles_release_projet, R.id.id_type, 1);
		Activity plan = open(form, R.id.bt_plan_finance_release_project);
		wheel(plan, R.id.bt_choose_currency_PlanedFinance, R.id.id_type, 0);
		type(plan, R.id.sum_amount, "500");
		close(plan, R.id.activity_title_right_tv);
		type(form, R.id.stock_pecent, "10");
		wheel(form, R.id.bt_selectio_location_release_project, R.id.id_province, 0);
		domains(form, R.id.bt_selection_filed_release_projec, 0, 2);
		Activity desc = open(form, R.id.bt_detailed_description_release_project);
		String[] parts = { "市场广阔", "用户刚需", "对手较少", "算法领先", "一年盈利", "智能投资助手" };
		int[] fields = { R.id.et_1_target_market_analysis_detaile_desc, R.id.et_2_user_demand_point_detaile_desc,
				R.id.et_3major_competitors_detaile_desc, R.id.et_4project_main_advantage_detaile_desc,
				R.id.et_5next_step_development_detaile_desc, R.id.et_6_descripton_detaile_desc };
		for (int i = 0; i < parts.length; i++) {
			type(desc, fields[i], parts[i]);
		}
		close(desc, R.id.activity_title_right_tv);
		// The form's summary fields are joined with | so that a single assertion shows all of them
		// at once.
		assertEquals("A轮|500万人民币|北京市-东城区|互联网,教育|已填写", text(form, R.id.tv_selection_cycles_release_projet) + "|"
				+ text(form, R.id.plan_invest_amount_tv) + "|" + text(form, R.id.tv_selectio_location_release_project) + "|"
				+ text(form, R.id.tv_selection_filed_release_projec) + "|" + text(form, R.id.tv_description_release_project));

		File big = new File(form.getCacheDir(), "big.pdf");
		RandomAccessFile sparse = new RandomAccessFile(big, "rw");
		// 21L << 20 is 21 × 1,048,576 = 22,020,096 bytes, over the 20 MB limit; setLength gives
		// the file that length without writing its bytes.
		sparse.setLength(21L << 20);
		sparse.close();
		// The upload count is taken first, so the test can show that the refused file sends
		// nothing.
		int uploads = SERVER.rows("uploads").size();
		businessPlan(form, big);
		assertEquals("文件大小超出20M", toast());
		assertEquals(uploads, SERVER.rows("uploads").size());
		File pdf = new File(form.getCacheDir(), "plan.pdf");
		byte[] bytes = "%PDF-1.4 智投助手商业计划书".getBytes(StandardCharsets.UTF_8);
		Files.write(pdf.toPath(), bytes);
		businessPlan(form, pdf);
		// The file name shows only once the upload has finished; it is the stored name, used below
		// to build the file's path.
		waitUntil(() -> text(form, R.id.tv_bp_name).length() > 0);
		assertEquals("上传成功", toast());

		Activity agreement = open(form, R.id.bt_rongzixieyi);
		// This file's fetch asserts a 200 status and returns the agreement page's bytes, which
		// must not be empty.
		assertTrue(fetch(shadowOf((WebView) agreement.findViewById(R.id.agreement_webview)).getLastLoadedUrl()).length > 0);

		form.findViewById(R.id.btn_release_summit).performClick();
		waitUntil(() -> form.isFinishing());
		// A successful submit finishes the form and opens the passed screen.
		assertEquals(ProjectPassedActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		JsonObject p = SERVER.find("projects", "projName", "智投助手");
		// Wheel row 1, the first currency and domains 0 and 2 are stored as 2, 1 and 1,3, and the
		// new project gets status 1.
		assertEquals("u1|c1|2|1|500|10|北京市|1,3|1", s(p, "userId") + "|" + s(p, "compId") + "|" + s(p, "roundType") + "|"
				+ s(p, "currency") + "|" + s(p, "quota") + "|" + s(p, "stock") + "|" + s(p, "address") + "|"
				+ s(p, "sphereId") + "|" + s(p, "projStatus"));
		JsonObject d = p.getAsJsonObject("tProjProjectDesc");
		// Each of the six description parts is stored under its own key, in the order it was
		// typed.
		assertArrayEquals(parts, new String[] { s(d, "market"), s(d, "demand"), s(d, "compete"), s(d, "advantage"),
				s(d, "plan"), s(d, "description") });
		assertEquals("/jntc/userfiles/app/files/" + text(form, R.id.tv_bp_name), s(p, "bpurl"));
		// The uploaded plan must download byte for byte as it was written.
		assertArrayEquals(bytes, fetch(SERVER.origin() + s(p, "bpurl")));
		// The four photo paths are stored joined by |; each must be a single file name under the
		// images folder and must download.
		String[] photos = s(p, "videoUrl").split("\\|");
		assertEquals(4, photos.length);
		for (String photo : photos) {
			assertTrue(photo, photo.matches("/jntc/userfiles/app/images/[^/|]+"));
			fetch(SERVER.origin() + photo);
		}

		final Activity released = open(main, R.id.my_release_btn);
		// The list loads asynchronously; the new project is listed ahead of the account's earlier
		// one.
		waitUntil(() -> titles(released).contains("智投助手"));
		assertEquals("智投助手|明创协同平台", titles(released));
	}

	/** Job 35: logged out both entries open the login screen; no company or one under review gets its toast. */
	@Test
	public void releaseEntriesLetInOnlyAnAcceptedCompany() throws Exception {
		final MainActivity main = userCentre();
		main.findViewById(R.id.bt_release_project).performClick();
		// Logged out, both the user centre's entry and the invest tab's plus lead to the login
		// screen.
		assertEquals(ActivityLoginPhone.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		plus(main);
		assertEquals(ActivityLoginPhone.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Checking the user-centre tab and idling the main looper lets the tab's pending work run
		// before the entry is clicked.
		logIn("13800000002");
		((RadioButton) main.findViewById(R.id.main_usercenter_radiobtn)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.bt_release_project).performClick();
		// This account has no linked company.
		waitUntil(() -> "请先关联企业信息".equals(toast()));

		logIn("13800000006");
		plus(main);
		// This account's company is still under review, so nothing is started.
		waitUntil(() -> "您的企业信息正在审核中...".equals(toast()));
		assertNull(shadowOf(main).getNextStartedActivity());

		logIn("13800000004");
		plus(main);
		// Only the account with an accepted company reaches the form, and only after its check
		// returns.
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(ReleaseProjectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** A planned amount past the int range gets a prompt, and the screen stays open. */
	@Test
	public void planScreenPromptsForAnAmountTooLarge() throws Exception {
		Activity plan = Robolectric.buildActivity(ReleaseProjectPlanedFinanceMainActivity.class).setup().get();
		wheel(plan, R.id.bt_choose_currency_PlanedFinance, R.id.id_type, 0);
		// 30,000,000,000 is past Integer.MAX_VALUE (2,147,483,647), so the screen prompts instead
		// of closing.
		type(plan, R.id.sum_amount, "30000000000");
		plan.findViewById(R.id.activity_title_right_tv).performClick();
		assertEquals("请输入正确的融资金额", toast());
		assertFalse(plan.isFinishing());
	}

	/**
	 * A camera shot that comes back to a form made anew meanwhile, on a phone with no crop app, is shown and uploaded;
	 * a cropped photo whose file can't be written is still shown.
	 */
	@Test
	public void photosFromARecreatedFormWithNoCropAppOrNoFile() throws Exception {
		ReleaseProjectActivity form = Robolectric.buildActivity(ReleaseProjectActivity.class).setup().get();
		Intent shot = sheet(form, R.id.iv_photo1_release_project, true);
		picture(new File(Environment.getExternalStorageDirectory(), "PhotoaImage.jpg"));
		// The result goes to a second, new form instance, so anything kept only in the first one
		// is gone, as when the system recreates an activity.
		ReleaseProjectActivity again = Robolectric.buildActivity(ReleaseProjectActivity.class).setup().get();
		// checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
		// that no activity resolves, which is how a phone with no crop app behaves.
		shadowOf(again.getApplication()).checkActivities(true);
		shadowOf(again).receiveResult(shot, Activity.RESULT_OK, null);
		waitUntil(() -> SERVER.rows("uploads").size() == 1);
		idleFor(200);
		// Turned off again so that the later crop request is recorded rather than refused.
		shadowOf(again.getApplication()).checkActivities(false);

		// External storage now points at a folder that does not exist, so the cropped photo's file
		// cannot be written.
		ShadowEnvironment.setExternalStorageDirectory(new File(again.getCacheDir(), "gone").toPath());
		Intent pick = sheet(again, R.id.iv_photo4_release_project, false);
		shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Bitmap cropped = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// The crop result carries its bitmap in the data extra, and the image view must show that
		// very object.
		shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		assertSame(cropped, ((BitmapDrawable) ((ImageView) again.findViewById(R.id.iv_photo4_release_project)).getDrawable()).getBitmap());
	}

	/** The "+" in the title of the invest tab. */
	private static void plus(MainActivity main) {
		((RadioButton) main.findViewById(R.id.main_invest_radiobtn)).setChecked(true);
		// Idling the main looper lets the tab switch set up the invest tab's title before its plus
		// is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.activity_title_right_tv).performClick();
	}

	private static void businessPlan(Activity form, File file) {
		form.findViewById(R.id.bt_upload_pdf_release_project).performClick();
		// The upload button must open a chooser; the result sent back carries the file's Uri.
		Intent chooser = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	/** The project titles that the released projects list shows, newest first. */
	private static String titles(Activity list) {
		ListView view = ((PullToRefreshListView) list.findViewById(R.id.my_released_listview)).getRefreshableView();
		ListAdapter rows = view.getAdapter();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < rows.getCount(); i++) {
			// HeaderViewListAdapter gives a negative view type to headers and footers, so only
			// project rows are read.
			if (rows.getItemViewType(i) >= 0) {
				TextView title = (TextView) rows.getView(i, null, view).findViewById(R.id.my_release_project_title);
				b.append(b.length() > 0 ? "|" : "").append(title.getText());
			}
		}
		return b.toString();
	}

	private static String s(JsonObject o, String key) {
		// Returns null for a missing object, a missing key or a JSON null, so the joined
		// expectations show null instead of throwing.
		return o == null || o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
	}

	private static byte[] fetch(String url) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		// The status is checked before getInputStream, so a missing file fails with its URL rather
		// than with an IOException.
		assertEquals(url, 200, http.getResponseCode());
		InputStream in = http.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
