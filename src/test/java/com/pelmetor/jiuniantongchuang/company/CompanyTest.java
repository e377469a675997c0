/*
 * Tests the user centre's company screens: adding a company as an investor or non-investor, the
 * entry that picks a screen from the server's state, editing, and picture capture, cropping and
 * upload. Each test logs in and opens a form through inherited helpers such as entry, type, wheel,
 * picture and domains. It then submits and reads the company the test SERVER stored, using s to
 * read fields and served to check picture paths. Some tests edit SERVER rows directly before a
 * screen reads them, and refusedOnce restores the user's compId after forcing one failed submit.
 * FORMS pairs the four forms with their view id suffixes, so the picture tests can loop over all
 * of them.
 */
package com.pelmetor.jiuniantongchuang.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.usercenter.CompanyInformationActivity;
import com.pelmetor.jiuniantongchuang.usercenter.CompanyInformationNoInvesterActivity;
import com.pelmetor.jiuniantongchuang.usercenter.ModifyCompanyInformationActivity;
import com.pelmetor.jiuniantongchuang.usercenter.ModifyNoInvesterCompanyInformationActivity;
import com.pelmetor.jiuniantongchuang.usercenter.ViewCompanyInformationActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 13: add the company (job 31), the user centre's company entry (job 32), edit the company (job 33). */
public class CompanyTest extends Screens {
	/**
	 * The company name typed into the add forms; looking it up on the server also shows that a
	 * refused submit stored nothing.
	 */
	private static final String NAME = "新投科技";

	/** Job 31, investor: every field through its sub-screen; a missing position is refused; then the company is sent. */
	@Test
	public void addsCompanyAsInvestor() throws Exception {
		logIn("13800000005");
		final CompanyInformationActivity form = entry(userCentre(), R.id.usercenter_qiyexinxi);
		fillAddForm(form, "compinfo");
		// The shown founding time starts with the picked year; fillAddForm picks wheel index 2016
		// - 1990 = 26, and the record must hold 2016.
		assertTrue(text(form, R.id.tv_creat_time_Type_compinfo).startsWith("2016-"));
		assertEquals("广东省-广州市", text(form, R.id.tv_creat_address_Type_compinfo));
		assertEquals("正常运行", text(form, R.id.tv_status_Type_compinfo));
		assertEquals("互联网,金融", text(form, R.id.tv_suoshulingy_compinfo));
		assertEquals("已填写公司简介", text(form, R.id.tv_gongsijianjie_compinfo));
		assertEquals("已填写", text(form, R.id.tv_chuangshituandui_compinfo));

		// The position is still empty, so this submit is refused before anything is stored under
		// NAME.
		form.findViewById(R.id.bt_submit_company_info_compinfo).performClick();
		assertEquals("请填写职位名称", toast());
		assertNull(SERVER.find("companies", "fullName", NAME));

		type(form, R.id.et_company_position_compinfo, "董事长");
		// The next submit runs while the user is linked to c4 and must fail; the one after it,
		// with the link restored, succeeds and closes the form.
		refusedOnce(form, R.id.bt_submit_company_info_compinfo, "u5", "c4", "企业信息发布失败");
		form.findViewById(R.id.bt_submit_company_info_compinfo).performClick();
		waitUntil(() -> form.isFinishing());
		assertEquals("企业信息发布成功", toast());
		// zwmc holds the typed position.
		assertEquals("董事长", s(added("u5"), "zwmc"));
	}

	/** Job 31, non-investor: as the investor plus the real name and picture; a missing real name is refused. */
	@Test
	public void addsCompanyAsNonInvestor() throws Exception {
		logIn("13800000002");
		final CompanyInformationNoInvesterActivity form = entry(userCentre(), R.id.usercenter_qiyexinxi);
		picture(form, R.id.iv_per_logo_companyinfo_noinvester, true);
		fillAddForm(form, "noinvester");
		type(form, R.id.et_company_position_noinvester, "总经理");

		form.findViewById(R.id.bt_submit_company_info_noinvester).performClick();
		// The position is filled but the real name is not, so the real-name toast refuses the
		// submit and nothing is stored.
		assertEquals("请填写真实姓名", toast());
		assertNull(SERVER.find("companies", "fullName", NAME));

		type(form, R.id.et_true_name_noinvester, "李红");
		refusedOnce(form, R.id.bt_submit_company_info_noinvester, "u2", "c4", "企业信息发布失败");
		form.findViewById(R.id.bt_submit_company_info_noinvester).performClick();
		waitUntil(() -> form.isFinishing());
		assertEquals("企业信息发布成功", toast());
		JsonObject c = added("u2");
		assertEquals("李红", s(c, "smrzName"));
		// The real-name picture must have been uploaded and be served under the upload path.
		served(s(c, "smrzImg"));
	}

	/** Issue 19: the add forms refuse a domain never picked, and the non-investor form a founding time, sending nothing. */
	@Test
	public void addFormsRefuseWhatWasNeverPicked() throws Exception {
		logIn("13800000005");
		CompanyInformationActivity investor = entry(userCentre(), R.id.usercenter_qiyexinxi);
		// Name, type and website are filled but no domain is picked, so the domain check refuses
		// the submit.
		upToTheDomain(investor, "compinfo");
		investor.findViewById(R.id.bt_submit_company_info_compinfo).performClick();
		assertEquals("请填写所属领域", toast());

		logIn("13800000002");
		CompanyInformationNoInvesterActivity form = entry(userCentre(), R.id.usercenter_qiyexinxi);
		type(form, R.id.et_true_name_noinvester, "李红");
		upToTheDomain(form, "noinvester");
		form.findViewById(R.id.bt_submit_company_info_noinvester).performClick();
		assertEquals("请填写所属领域", toast());
		// Picking domain index 0 clears that check, and the intro, logo and address are then
		// filled. The founding time is never picked, so the next refusal comes from the time
		// check.
		domains(form, R.id.select_domian_com_btn_noinvester, 0);
		intro(form, R.id.bt_5gongsijianjie_noinvester);
		picture(form, R.id.iv_company_logo_companyinfo_noinvester, false);
		wheel(form, R.id.company_creataddress_btn_noinvester, R.id.id_province, 2);
		form.findViewById(R.id.bt_submit_company_info_noinvester).performClick();
		assertEquals("请填写创办时间", toast());
		// Neither refused form stored a company.
		assertNull(SERVER.find("companies", "fullName", NAME));
	}

	/**
	 * Fills the fields that come before the domain; sfx is the suffix of the form's view id names.
	 */
	private void upToTheDomain(Activity form, String sfx) throws Exception {
		type(form, id("et_1gongsimingcheng_" + sfx), NAME);
		wheel(form, id("company_type_btn_" + sfx), R.id.id_type, 2);
		type(form, id("et_3gongsiwangzhi_" + sfx), "www.xin.example");
	}

	/** Job 32: no company opens the add form of the user's role, under review the read-only view, 1 or 2 the edit form. */
	@Test
	public void companyEntryOpensWhatTheServersStateSays() throws Exception {
		// Each mobile number logs in a different seeded user, whose role and company state decide
		// which class is opened.
		assertEquals(CompanyInformationActivity.class, entryFor("13800000005").getClass());
		assertEquals(CompanyInformationNoInvesterActivity.class, entryFor("13800000002").getClass());
		assertEquals(ModifyCompanyInformationActivity.class, entryFor("13800000001").getClass());
		assertEquals(ModifyNoInvesterCompanyInformationActivity.class, entryFor("13800000004").getClass());
		final Activity view = entryFor("13800000006");
		assertEquals(ViewCompanyInformationActivity.class, view.getClass());
		// The read-only view fills its values after opening, so the test waits on the name before
		// reading the other fields.
		waitUntil(() -> text(view, R.id.tv_1gongsimingcheng_detailed).equals("审核科技"));
		assertEquals("概念设计", text(view, R.id.tv_status_Type_detailed));
		assertEquals("www.shenhe.example", text(view, R.id.tv_3gongsiwangzhi_detailed));
		assertEquals("广州", text(view, R.id.tv_creat_address_Type_detailed));
	}

	/** Job 33, investor: the form shows the server's values; the changes are kept and the rest stays. */
	@Test
	public void editsCompanyAsInvestor() throws Exception {
		logIn("13800000001");
		final ModifyCompanyInformationActivity form = entry(userCentre(), R.id.usercenter_qiyexinxi);
		// The form loads the company after opening, and the name appearing shows the load has
		// finished.
		waitUntil(() -> text(form, R.id.tv_1gongsimingcheng_modify).equals("明创科技有限公司"));
		assertEquals("www.mingchuang.example", text(form, R.id.et_3gongsiwangzhi_modify));
		assertEquals("CEO", text(form, R.id.et_company_position_modify));
		assertEquals("2015", text(form, R.id.tv_creat_time_Type_modify));
		assertEquals("北京", text(form, R.id.tv_creat_address_Type_modify));
		assertEquals("试运行", text(form, R.id.tv_status_Type_modify));
		assertEquals("互联网", text(form, R.id.tv_5suoshulingyu_modify));
		assertEquals("已填写", text(form, R.id.tv_gongsijianjie_modify));
		assertEquals("已填写", text(form, R.id.tv_chuangshituandui_modify));

		// Adds a second proof picture; the record later holds two picZl entries, and the second is
		// checked with served.
		picture(form, R.id.iv_prove2_company_info_modify, false);
		type(form, R.id.et_3gongsiwangzhi_modify, "www.mc.example");
		// Type wheel index 2 is stored as prodStatus "3", the same mapping the add forms show.
		wheel(form, R.id.company_type_btn_modify, R.id.id_type, 2);
		intro(form, R.id.bt_5gongsijianjie_modify);
		// team runs twice, so the second confirmed team replaces the first, and the record holds
		// the two founders left after the delete.
		team(form, R.id.bt_7foudingteam_modify);
		team(form, R.id.bt_7foudingteam_modify);
		// With compId null, the user has no company link during the first submit, which must fail.
		refusedOnce(form, R.id.bt_submit_company_info_modify, "u1", null, "企业信息修改失败");
		form.findViewById(R.id.bt_submit_company_info_modify).performClick();
		waitUntil(() -> form.isFinishing());
		assertEquals("企业信息修改成功", toast());

		JsonObject c = SERVER.find("companies", "id", "c1");
		// shortName holds the website typed into the form.
		assertEquals("www.mc.example", s(c, "shortName"));
		assertEquals("3", s(c, "prodStatus"));
		assertEquals("智能投顾平台", s(c.getAsJsonObject("tCompCompanyExtend"), "compIntr"));
		assertEquals("张一 王三", founders(c));
		assertEquals(2, c.getAsJsonArray("picZl").size());
		served(s(c.getAsJsonArray("picZl").get(1).getAsJsonObject(), "picUrl"));
		// Fields the test did not touch must keep their stored values; joining them with | lets
		// one assertion cover them all.
		assertEquals("明创科技有限公司|CEO|2015|北京|1|/img/c1.png|1", s(c, "fullName") + "|" + s(c, "zwmc") + "|" + s(c, "cbTime")
				+ "|" + s(c, "address") + "|" + s(c, "sphereId") + "|" + s(c, "logoPic") + "|" + s(c, "status"));
	}

	/** Job 33, non-investor: the same, with the real name and picture, the time and domains changed. */
	@Test
	public void editsCompanyAsNonInvestor() throws Exception {
		logIn("13800000004");
		final ModifyNoInvesterCompanyInformationActivity form = entry(userCentre(), R.id.usercenter_qiyexinxi);
		waitUntil(() -> text(form, R.id.tv_1gongsimingcheng_modify_noinvester).equals("云医科技"));
		assertEquals("刘医", text(form, R.id.et_true_name_modify_noinvester));
		assertEquals("2014", text(form, R.id.tv_creat_time_Type_compinfo));
		assertEquals("上海", text(form, R.id.tv_creat_address_Type_compinfo));
		assertEquals("试运行", text(form, R.id.tv_status_Type_modify_noinvester));
		assertEquals("医疗健康", text(form, R.id.tv_5suoshulingyu_modify_noinvester));
		assertEquals("创始人", text(form, R.id.et_company_position_modify_noinvester));

		picture(form, R.id.iv_per_logo_companyinfo_modify_noinvester, false);
		type(form, R.id.et_true_name_modify_noinvester, "刘医生");
		// Year index 2016 - 1990 = 26 leads to cbTime "2016" below.
		wheel(form, R.id.company_creat_time_btn_compinfo, R.id.add_cooling_measure_year_wheelview, 2016 - 1990);
		// Domain index 5 is shown as its label and stored as sphereId "6". Likewise, the add
		// forms' indices 0 and 3 become "1,4", one above each index.
		domains(form, R.id.select_domian_com_btn_modify_noinvester, 5);
		team(form, R.id.bt_7foudingteam_modify_noinvester);
		team(form, R.id.bt_7foudingteam_modify_noinvester);
		assertEquals("智能硬件", text(form, R.id.tv_5suoshulingyu_modify_noinvester));
		refusedOnce(form, R.id.bt_submit_company_info_modify_noinvester, "u4", null, "企业信息修改失败");
		form.findViewById(R.id.bt_submit_company_info_modify_noinvester).performClick();
		waitUntil(() -> form.isFinishing());
		assertEquals("企业信息修改成功", toast());

		JsonObject c = SERVER.find("companies", "id", "c3");
		assertEquals("刘医生", s(c, "smrzName"));
		served(s(c, "smrzImg"));
		assertEquals("2016", s(c, "cbTime"));
		assertEquals("6", s(c, "sphereId"));
		// The untouched fields, including the intro text, keep what the server held.
		assertEquals("云医科技|www.yunyi.example|创始人|上海|2|/img/c3.png|互联网医疗服务", s(c, "fullName") + "|"
				+ s(c, "shortName") + "|" + s(c, "zwmc") + "|" + s(c, "address") + "|" + s(c, "prodStatus") + "|"
				+ s(c, "logoPic") + "|" + s(c.getAsJsonObject("tCompCompanyExtend"), "compIntr"));
		assertEquals("张一 王三", founders(c));
	}

	/** The server refuses the first submit (the user's company link is another for a while); the pictures sent next
	 *  carry the upload prefix once. */
	private void refusedOnce(Activity form, int submit, String user, String compId, String failure) throws Exception {
		// The user row is edited in place; was keeps the old link, or null if the user had none.
		JsonObject u = SERVER.find("users", "id", user);
		JsonElement was = u.remove("compId");
		// With compId null, the user stays unlinked for this submit; otherwise the user is linked
		// to the given company.
		if (compId != null) u.addProperty("compId", compId);
		form.findViewById(submit).performClick();
		// Restoring only after the failure toast means the refused request saw the altered link,
		// while the next submit sees the original one.
		waitUntil(() -> failure.equals(toast()));
		u.remove("compId");
		// If the user had no link before, none is put back.
		if (was != null) u.add("compId", was);
	}

	/** Issue 30: a company record without founder or picture lists fills the view and both edit forms. */
	@Test
	public void companyScreensShowARecordWithoutLists() throws Exception {
		// Each case holds a user's mobile number, the company that user's screen loads, and the id
		// name of the view that shows the company name.
		String[][] cases = { { "13800000001", "c1", "tv_1gongsimingcheng_modify" },
				{ "13800000004", "c3", "tv_1gongsimingcheng_modify_noinvester" },
				{ "13800000006", "c6", "tv_1gongsimingcheng_detailed" } };
		for (String[] c : cases) {
			JsonObject comp = SERVER.find("companies", "id", c[1]);
			// Sets both lists to JSON null rather than removing them, so the screens receive the
			// keys with null values.
			comp.add("tCompFounderList", JsonNull.INSTANCE);
			comp.add("picZl", JsonNull.INSTANCE);
			final Activity screen = entryFor(c[0]);
			// The name showing proves the record was bound. The idle then gives the rest of the
			// binding time to run, and the test fails only if that binding throws.
			waitUntil(() -> text(screen, id(c[2])).equals(s(comp, "fullName")));
			idleFor(200);
		}
	}

	/** Issue 30: an edit form whose company did not load sends the update, keeping the server's time and domain. */
	@Test
	@SuppressWarnings("unchecked")
	public void editFormsSubmitWhenTheCompanyDidNotLoad() throws Exception {
		logIn("13800000001");
		Object[][] cases = { { ModifyCompanyInformationActivity.class, "" }, { ModifyNoInvesterCompanyInformationActivity.class, "_noinvester" } };
		for (Object[] c : cases) {
			JsonObject u = SERVER.find("users", "id", "u1");
			// Unlinking the user before the form is built means its load finds no company.
			JsonElement comp = u.remove("compId");
			final Activity form = Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup().get();
			idleFor(300);
			// The link is restored before the submit, so the update reaches c1.
			u.add("compId", comp);
			form.findViewById(id("bt_submit_company_info_modify" + c[1])).performClick();
			waitUntil(() -> form.isFinishing());
			assertEquals("企业信息修改成功", toast());
			// The form never showed the time or domain, yet the record must keep its stored 2015
			// and 1.
			assertEquals("2015|1", s(SERVER.find("companies", "id", "c1"), "cbTime") + "|" + s(SERVER.find("companies", "id", "c1"), "sphereId"));
		}
	}

	/**
	 * Each row holds a form class and the suffix its view id names end with.
	 */
	private static final Object[][] FORMS = { { CompanyInformationActivity.class, "compinfo" },
			{ CompanyInformationNoInvesterActivity.class, "noinvester" }, { ModifyCompanyInformationActivity.class, "modify" },
			{ ModifyNoInvesterCompanyInformationActivity.class, "modify_noinvester" } };
	/**
	 * The content URI the album results point at; the album test registers PNG bytes for it.
	 */
	private static final Uri PHOTO = Uri.parse("content://media/external/images/media/7");

	/** Issue 28: the camera's picture goes to the crop in a form that was recreated while the camera was open. */
	@Test
	public void cameraPictureReachesARecreatedForm() throws Exception {
		logIn("13800000001");
		for (Object[] f : FORMS) {
			ActivityController<? extends Activity> c = loaded(f);
			// The intent from sheet is kept, so the camera's result can be delivered after the
			// form is recreated.
			Intent camera = sheet(c.get(), id("iv_company_logo_companyinfo_" + f[1]), true);
			// Recreating replaces the form with a new instance, as happens when the system
			// rebuilds it while the camera is open.
			c.recreate();
			// The result goes to the new instance, which must still start the crop.
			shadowOf(c.get()).receiveResult(camera, Activity.RESULT_OK, null);
			assertEquals("com.android.camera.action.CROP", shadowOf(c.get()).getNextStartedActivity().getAction());
			idleFor(300);
		}
	}

	/** Issue 28: without a crop screen the album's picture is uploaded as it is. */
	@Test
	public void albumPictureIsUploadedWithoutACropScreen() throws Exception {
		logIn("13800000001");
		for (Object[] f : FORMS) {
			ActivityController<? extends Activity> c = loaded(f);
			Intent album = sheet(c.get(), id("iv_company_logo_companyinfo_" + f[1]), false);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// A 40x40 PNG is encoded and registered for PHOTO, so the form reads real image bytes
			// from the content resolver.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
			shadowOf(c.get().getContentResolver()).registerInputStream(PHOTO, new ByteArrayInputStream(png.toByteArray()));
			// The number of upload rows before delivery; growth afterwards shows an upload
			// happened.
			final int uploads = SERVER.rows("uploads").size();
			// With activity checking on, starting an activity that nothing resolves fails, so no
			// crop screen can open and the form must upload the picture as it is. Checking is
			// switched off again right after delivery.
			shadowOf(c.get().getApplication()).checkActivities(true);
			shadowOf(c.get()).receiveResult(album, Activity.RESULT_OK, new Intent().setData(PHOTO));
			shadowOf(c.get().getApplication()).checkActivities(false);
			waitUntil(() -> SERVER.rows("uploads").size() > uploads);
			idleFor(200);
		}
	}

	/** Issue 28/30: a cropped picture whose file can't be written is shown, and its failed upload is told. */
	@Test
	public void pictureWhoseFileCantBeWrittenTellsTheFailedUpload() throws Exception {
		logIn("13800000001");
		File storage = Environment.getExternalStorageDirectory();
		// External storage is pointed at a directory that does not exist, so writing the cropped
		// picture's file fails.
		ShadowEnvironment.setExternalStorageDirectory(new File(storage, "missing").toPath());
		for (Object[] f : FORMS) {
			ActivityController<? extends Activity> c = loaded(f);
			Intent album = sheet(c.get(), id("iv_prove1_company_info_" + f[1]), false);
			// The album result makes the form start the crop, whose intent is taken on the next
			// step.
			shadowOf(c.get()).receiveResult(album, Activity.RESULT_OK, new Intent().setData(PHOTO));
			ShadowToast.reset();
			// The crop result carries the bitmap in the data extra; the form must show it and then
			// report the failed upload with the network error toast.
			shadowOf(c.get()).receiveResult(shadowOf(c.get()).getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
			waitUntil(() -> "网络异常，请稍后重试".equals(toast()));
		}
		// Puts the storage directory back after the loop.
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
	}

	/** The form (FORMS row), opened and loaded. */
	@SuppressWarnings("unchecked")
	private ActivityController<? extends Activity> loaded(Object[] f) throws Exception {
		ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) f[0]).setup();
		// The idle lets the form's initial load finish before the test acts on it.
		idleFor(300);
		return c;
	}

	/**
	 * Logs in and opens the user centre's company entry, returning whichever screen it started.
	 */
	private Activity entryFor(String mobile) throws Exception {
		logIn(mobile);
		return entry(userCentre(), R.id.usercenter_qiyexinxi);
	}

	/** What both add forms share (sfx: the form's id suffix), each through its sub-screen. */
	private void fillAddForm(Activity form, String sfx) throws Exception {
		// Fills every field in the form's order; the picture, intro and team steps each go through
		// a sub-screen.
		type(form, id("et_1gongsimingcheng_" + sfx), NAME);
		picture(form, id("iv_company_logo_companyinfo_" + sfx), false);
		picture(form, id("iv_prove2_company_info_" + sfx), false);
		picture(form, id("iv_prove4_company_info_" + sfx), true);
		// Index 2016 - 1990 = 26 selects the year that added later expects as cbTime 2016.
		wheel(form, id("company_creat_time_btn_" + sfx), R.id.add_cooling_measure_year_wheelview, 2016 - 1990);
		wheel(form, id("company_creataddress_btn_" + sfx), R.id.id_province, 2);
		wheel(form, id("company_type_btn_" + sfx), R.id.id_type, 2);
		type(form, id("et_3gongsiwangzhi_" + sfx), "www.xin.example");
		// Domain indices 0 and 3 are stored as sphereId "1,4".
		domains(form, id("select_domian_com_btn_" + sfx), 0, 3);
		intro(form, id("bt_5gongsijianjie_" + sfx));
		team(form, id("bt_7foudingteam_" + sfx));
		team(form, id("bt_7foudingteam_" + sfx)); // redone: the new team replaces the first
	}

	/** The user's company as the add form sent it: linked to the user, under review. */
	private static JsonObject added(String user) throws Exception {
		// Follows the user's compId to the company, so this only works once a successful add has
		// linked the user.
		JsonObject c = SERVER.find("companies", "id", s(SERVER.find("users", "id", user), "compId"));
		assertEquals(user, s(c, "userId"));
		// status "3" is the value the add forms' records carry.
		assertEquals("3", s(c, "status"));
		// address keeps only the province part of the address shown on the form.
		assertEquals(NAME + "|2016|广东省|3|www.xin.example|1,4", s(c, "fullName") + "|" + s(c, "cbTime") + "|"
				+ s(c, "address") + "|" + s(c, "prodStatus") + "|" + s(c, "shortName") + "|" + s(c, "sphereId"));
		JsonObject ext = c.getAsJsonObject("tCompCompanyExtend");
		assertEquals("智能投顾平台|算法选股|个人投资者|金融与技术团队",
				s(ext, "compIntr") + "|" + s(ext, "prodIntr") + "|" + s(ext, "target") + "|" + s(ext, "team"));
		assertEquals("张一 王三", founders(c));
		// The second stored founder is the one added third, because the one added second was
		// deleted.
		assertEquals("COO", s(c.getAsJsonArray("tCompFounderList").get(1).getAsJsonObject(), "zwName"));
		served(s(c, "logoPic"));
		assertEquals(2, c.getAsJsonArray("picZl").size());
		// Every stored picture path must have the upload form and be served.
		for (JsonElement p : c.getAsJsonArray("picZl")) {
			served(s(p.getAsJsonObject(), "picUrl"));
		}
		return c;
	}

	/** The four intro texts, confirmed on the intro screen. */
	private void intro(Activity form, int button) throws Exception {
		Activity intro = open(form, button);
		type(intro, R.id.et_company_profile1, "智能投顾平台");
		type(intro, R.id.et_chanpinyoushi2, "算法选股");
		type(intro, R.id.et_mubiaoyonghu3, "个人投资者");
		type(intro, R.id.et_tuanduiyoushi4, "金融与技术团队");
		// The intro only counts once confirmed with the intro screen's button.
		close(intro, R.id.bt_config_company_profile);
	}

	/** Adds three founders (then the add row goes), deletes the second (the add row comes back) and confirms. */
	private void team(Activity form, int button) throws Exception {
		Activity team = open(form, button);
		ListView list = (ListView) team.findViewById(R.id.lv_company_message);
		founder(team, list, "张一", "CEO", "连续创业者");
		founder(team, list, "李二", "CTO", "十年研发");
		founder(team, list, "王三", "COO", "运营专家");
		assertEquals(3, list.getAdapter().getCount());
		// There are three slots either way: with three founders, the last row hides the add block.
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.ll_bottom_add).getVisibility());
		row(list, 1).findViewById(R.id.bt_delete).performClick();
		// After deleting one founder, the count stays 3 because the last slot shows the add block
		// again.
		assertEquals(3, list.getAdapter().getCount());
		// The delete shifts the third founder up to position 1.
		assertEquals("王三", ((android.widget.TextView) row(list, 1).findViewById(R.id.tv_founder)).getText().toString());
		assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.ll_bottom_add).getVisibility());
		close(team, R.id.activity_title_right_tv);
	}

	private void founder(Activity team, ListView list, String name, String job, String intro) throws Exception {
		// The add button sits in the last row, at getCount() - 1.
		row(list, list.getAdapter().getCount() - 1).findViewById(R.id.bt_add_founder).performClick();
		Activity founder = started(team);
		type(founder, R.id.edt_name, name);
		type(founder, R.id.edt_introduce, intro);
		type(founder, R.id.edt_job, job);
		close(founder, R.id.activity_title_right_tv);
	}

	private static View row(ListView list, int position) {
		// Passing null as convertView builds a fresh, detached row on each call, so every
		// assertion reads a newly bound view.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Joins the stored founder names with single spaces, so two founders give the form "first
	 * second" that the expected strings use.
	 */
	private static String founders(JsonObject c) {
		StringBuilder b = new StringBuilder();
		for (JsonElement f : c.getAsJsonArray("tCompFounderList")) {
			b.append(b.length() > 0 ? " " : "").append(s(f.getAsJsonObject(), "founderName"));
		}
		return b.toString();
	}

	static String s(JsonObject o, String key) {
		// Returns null when the object is null or the key is missing or holds JSON null; otherwise
		// it returns the value as a string, so numbers come back as text such as "3".
		return o == null || o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
	}

	/** An uploaded picture's path, with the upload prefix once, which the server serves. */
	static void served(String path) throws Exception {
		// The regex allows exactly one path segment after the upload directory, so a doubled
		// prefix fails, with the path as the message.
		assertTrue(path, path.matches("/jntc/userfiles/app/images/[^/]+"));
		// The path is fetched from the test server's origin and must answer 200.
		HttpURLConnection http = (HttpURLConnection) new URL(SERVER.origin() + path).openConnection();
		assertEquals(200, http.getResponseCode());
		http.disconnect();
	}
}
