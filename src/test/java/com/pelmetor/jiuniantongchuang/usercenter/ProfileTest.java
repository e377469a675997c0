/*
 * Exercises the profile screen opened from the user centre. Each sub-screen is opened by a tap,
 * filled in and finished, and its result is handed back with receiveResult. The started field
 * links open to giveBack, so each giveBack must come after the open of the same sub-screen and
 * before the next open. Saving waits for the saved toast, then checks the server's user row field
 * by field. The last test replays camera and crop results on a screen built again, and with
 * storage moved away.
 */
package com.pelmetor.jiuniantongchuang.usercenter;

import static com.pelmetor.jiuniantongchuang.usercenter.UserCenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;
import com.pelmetor.jiuniantongchuang.company.Screens;
import com.pelmetor.jiuniantongchuang.net.HttpAPI;
import com.pelmetor.jiuniantongchuang.widget.FlowTagLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile from the user centre and saving it (job 27). */
public class ProfileTest extends AppTestBase {
	/**
	 * INTRO is exactly 30 characters, the intro's limit.
	 */
	private static final String INTRO = "专注教育科技十年，带过三个团队，现在做在线课堂，欢迎交流合作";
	/**
	 * Kept as a field so a test can pause and resume the user centre after the profile is saved.
	 */
	private ActivityController<MainActivity> main;
	/**
	 * The intent of the sub-screen opened last; giveBack passes it as the request that the result
	 * answers.
	 */
	private Intent started;

	/** Logs u1 in and opens 个人信息 from the user centre; waits until the profile shows the server's values. */
	private UsercenterInfoActivity openProfile() throws Exception {
		logIn("13800000001");
		main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.main_usercenter_radiobtn).performClick();
		idleFor(100);
		UsercenterInfoActivity info = open(main.get(), R.id.usercenter_gerenxinxi, UsercenterInfoActivity.class);
		// The profile fills from the server after setup, and the seeded nickname showing marks
		// that load as done.
		waitUntil(() -> text(info, R.id.tv_personal_information_yonghunicheng).equals("小明"));
		return info;
	}

	/** Taps a view and builds the screen it starts. */
	private <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
		from.findViewById(viewId).performClick();
		// Taking the intent also removes it from the queue, so a later open sees only newer
		// starts.
		started = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}

	/** Hands what the finished sub-screen set as its result to the screen that started it. */
	private void giveBack(Activity to, Activity sub) {
		assertTrue(sub.isFinishing());
		// The result code and intent are whatever the sub-screen set before it finished; a screen
		// that never finished fails the assert first.
		shadowOf(to).receiveResult(started, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
	}

	/**
	 * The sheet's choices are the children of lLayout_content in display order.
	 */
	private static void pickInSheet(int item) {
		((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(item).performClick();
	}

	private void save(UsercenterInfoActivity info) throws Exception {
		info.findViewById(R.id.bt_personal_information_save).performClick();
		waitUntil(() -> "已保存".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(info.isFinishing());
	}

	@Test
	public void editEveryFieldAndANewAvatarThenSave() throws Exception {
		UsercenterInfoActivity info = openProfile();

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage, where the screen keeps pictures
		// avatar: the album's picture goes to the crop, whose result is shown and uploaded
		info.findViewById(R.id.iv_personal_information_touxiang).performClick();
		// Item 0 of the avatar sheet starts the album pick, as the action check confirms.
		pickInSheet(0);
		Intent album = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		// The file returned as the album's choice; the crop must receive its Uri unchanged.
		File chosen = picture(new File(info.getCacheDir(), "chosen.png"));
		shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		Intent crop = shadowOf(info).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(chosen), crop.getData());
		// The crop's bitmap travels in the data extra. Decoding the same file gives a real picture
		// to show and upload.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile(chosen.getPath())));
		// The upload starts from the crop result. One uploads row shows it reached the server
		// before any field is edited.
		waitUntil(() -> SERVER.rows("uploads").size() == 1);

		ModifyActivity nick = open(info, R.id.ll_personal_information_1yonghunicheng, ModifyActivity.class);
		((EditText) nick.findViewById(R.id.modify_et_nickname)).setText("阿明");
		nick.findViewById(R.id.activity_title_right_tv).performClick();
		giveBack(info, nick);

		ModifyUserNameActivity name = open(info, R.id.ll_personal_information_2zhenshixingming, ModifyUserNameActivity.class);
		((EditText) name.findViewById(R.id.modify_et_username)).setText("王小明");
		name.findViewById(R.id.activity_title_right_tv).performClick();
		giveBack(info, name);

		info.findViewById(R.id.ll_personal_information_3xingbie).performClick();
		// Item 1 of the sex sheet is the choice shown as 女 and stored as sex 2.
		pickInSheet(1);

		SelectProviceActivity place = open(info, R.id.ll_personal_information_4suozaidi, SelectProviceActivity.class);
		((ListView) place.findViewById(R.id.id_province)).performItemClick(null, 2, 2);
		((ListView) place.findViewById(R.id.id_city)).performItemClick(null, 1, 1);
		place.findViewById(R.id.btn_ok).performClick();
		giveBack(info, place);

		UsercenterPersonalProfileActivity intro = open(info, R.id.ll_personal_information_5jianjie, UsercenterPersonalProfileActivity.class);
		// Saving an empty intro is refused with a toast, and the screen stays open.
		intro.findViewById(R.id.activity_title_right_tv).performClick();
		assertEquals("请输入简介", ShadowToast.getTextOfLatestToast());
		assertFalse(intro.isFinishing());
		((EditText) intro.findViewById(R.id.et_personal_profile)).setText(INTRO + "多出的字");
		// INTRO plus four more characters is typed. The field keeps only the first 30, so the
		// counter reads 0/30 and INTRO alone is saved.
		assertEquals("0/30", text(intro, R.id.text_size));
		intro.findViewById(R.id.activity_title_right_tv).performClick();
		giveBack(info, intro);

		SelectDomainStuActivity domains = open(info, R.id.ll_personal_information_6guanzhulingyu, SelectDomainStuActivity.class);
		FlowTagLayout tags = (FlowTagLayout) domains.findViewById(R.id.select_lingyu);
		// The domain tags come from the server; waiting for more than three makes children 1 and 3
		// exist.
		waitUntil(() -> tags.getChildCount() > 3);
		// Tags 1 and 3 are expected to save as ids 2,4, with their names joined by a comma.
		tags.getChildAt(1).performClick();
		tags.getChildAt(3).performClick();
		domains.findViewById(R.id.bt_confirm_stu_modify_selectDomain).performClick();
		giveBack(info, domains);

		assertEquals("阿明", text(info, R.id.tv_personal_information_yonghunicheng));
		assertEquals("王小明", text(info, R.id.tv_personal_information_realname));
		assertEquals("女", text(info, R.id.tv_personal_information_sex));
		assertEquals("广东省-深圳市", text(info, R.id.tv_personal_information_location));
		assertEquals(INTRO, text(info, R.id.tv_personal_information_jianjie));
		assertEquals("医疗健康,金融", text(info, R.id.tv_personal_information_concerned));
		save(info);

		JsonObject u1 = SERVER.find("users", "id", "u1");
		// The stored path is the image folder plus the name the server gave the single upload.
		String avatar = "/jntc/userfiles/app/images/" + SERVER.rows("uploads").get(0).get("name").getAsString();
		// address keeps only the province, though the screen showed province and city.
		String[][] expected = { { "nickname", "阿明" }, { "userName", "王小明" }, { "sex", "2" }, { "address", "广东省" },
				{ "remarks", INTRO }, { "zzlyid", "2,4" }, { "zzly", "医疗健康,金融" }, { "headPic", avatar } };
		for (String[] field : expected)
			assertEquals(field[0], field[1], u1.get(field[0]).getAsString());
		// Fetching the new path from the image server checks that the upload is stored where the
		// profile now points.
		HttpURLConnection stored = (HttpURLConnection) new URL(HttpAPI.SERVER_URL_IMG + avatar).openConnection();
		assertEquals(200, stored.getResponseCode());

		main.pause().resume(); // back in the user centre
		idleFor(100);
		// The header is expected to show the new real name and avatar once the user centre
		// resumes.
		assertEquals("王小明", text(main.get(), R.id.tv_usercenter_name));
		assertEquals(avatar, MyApplication.getInstance().userBean.getHeadPic());
	}

	@Test
	public void savingOnlyANewNicknameKeepsTheRest() throws Exception {
		SERVER.find("users", "id", "u1").remove("sex"); // never chosen
		UsercenterInfoActivity info = openProfile();
		ModifyActivity nick = open(info, R.id.ll_personal_information_1yonghunicheng, ModifyActivity.class);
		((EditText) nick.findViewById(R.id.modify_et_nickname)).setText("阿明");
		nick.findViewById(R.id.activity_title_right_tv).performClick();
		giveBack(info, nick);
		save(info);

		JsonObject u1 = SERVER.find("users", "id", "u1");
		// Every field except the nickname keeps its seed value, and since sex was absent, saving
		// must not add it.
		String[][] expected = { { "nickname", "阿明" }, { "userName", "王明" }, { "address", "北京" },
				{ "remarks", "连续创业者" }, { "zzlyid", "1,3" }, { "zzly", "互联网,教育" }, { "headPic", "/img/u1.png" } };
		for (String[] field : expected)
			assertEquals(field[0], field[1], u1.get(field[0]).getAsString());
		assertNull(u1.get("sex"));
	}

	/**
	 * A camera shot that comes back to a profile screen made anew meanwhile, on a phone with no crop app, is shown and
	 * uploaded; a cropped avatar whose file can't be written is still shown.
	 */
	@Test
	public void avatarOnARecreatedScreenWithNoCropAppOrNoFile() throws Exception {
		UsercenterInfoActivity info = openProfile();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A provider is registered under MediaStore.AUTHORITY, so the camera path's media lookups
		// have one to reach.
		Robolectric.setupContentProvider(Screens.MediaStoreStandIn.class, MediaStore.AUTHORITY);
		info.findViewById(R.id.iv_personal_information_touxiang).performClick();
		// Item 1 of the avatar sheet starts the camera.
		pickInSheet(1);
		Intent shot = shadowOf(info).getNextStartedActivity();
		// The shot is written where the camera path looks for it before any result is delivered.
		picture(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg"));
		// A new screen receives the camera's result, so the shot has to be found through its file,
		// not through the first screen's fields.
		UsercenterInfoActivity again = Robolectric.buildActivity(UsercenterInfoActivity.class).setup().get();
		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException, as on a phone with no crop app; the screen must then show and
		// upload the shot itself.
		shadowOf(again.getApplication()).checkActivities(true);
		shadowOf(again).receiveResult(shot, Activity.RESULT_OK, null);
		waitUntil(() -> SERVER.rows("uploads").size() == 1);
		idleFor(200);

		// External storage now points at a folder that does not exist, so the cropped avatar's
		// file cannot be written.
		ShadowEnvironment.setExternalStorageDirectory(new File(again.getCacheDir(), "gone").toPath());
		Bitmap cropped = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// The crop result is delivered directly. The same bitmap object must reach the avatar view
		// even though its file fails.
		again.onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		assertSame(cropped, ((BitmapDrawable) ((ImageView) again.findViewById(R.id.iv_personal_information_touxiang)).getDrawable()).getBitmap());
		idleFor(300); // the upload that has no file is refused
	}
}
