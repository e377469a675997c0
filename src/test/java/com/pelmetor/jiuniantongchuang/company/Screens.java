package com.pelmetor.jiuniantongchuang.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelmetor.jiuniantongchuang.AppTestBase;
import com.pelmetor.jiuniantongchuang.R;
import com.pelmetor.jiuniantongchuang.activity.MainActivity;
import com.pelmetor.jiuniantongchuang.application.MyApplication;

import java.util.IdentityHashMap;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives forms through their sub-screens as a user does: each sub-screen is built with the Intent the form started
 * and its result goes back to the form; pictures come from the album or the camera, then the crop.
 */
public abstract class Screens extends AppTestBase {
	private final Map<Activity, Object[]> parents = new IdentityHashMap<Activity, Object[]>();

	/** The device: an SD card, and the media store that a camera Intent with a file Uri asks to scan the file. */
	@Before
	public void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
	}

	public static class MediaStoreStandIn extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Logs in through the login screen and waits until that user (not the one before) is the app's. */
	protected static int id(String name) throws Exception {
		return R.id.class.getField(name).getInt(null);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The app on its user centre tab. */
	protected static MainActivity userCentre() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.main_usercenter_radiobtn)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Taps an entry of the user centre and builds the screen it opens once the server has answered. */
	protected <T extends Activity> T entry(final MainActivity main, int button) throws Exception {
		main.findViewById(button).performClick();
		waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
		return started(main);
	}

	/** Taps the view and builds the screen that the tap started. */
	protected <T extends Activity> T open(Activity from, int view) throws Exception {
		from.findViewById(view).performClick();
		return started(from);
	}

	@SuppressWarnings("unchecked")
	protected <T extends Activity> T started(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		T screen = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
		parents.put(screen, new Object[] { from, intent });
		return screen;
	}

	/** Taps the view that closes the sub-screen and hands its result to the screen that started it. */
	protected void close(Activity screen, int view) {
		screen.findViewById(view).performClick();
		assertTrue("still open", screen.isFinishing());
		Object[] p = parents.get(screen);
		shadowOf((Activity) p[0]).receiveResult((Intent) p[1], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Turns the wheel of the picker that the button opens to the row and confirms. */
	protected void wheel(Activity from, int button, int wheel, int row) throws Exception {
		Activity picker = open(from, button);
		((WheelView) picker.findViewById(wheel)).performItemClick(null, row, row);
		close(picker, R.id.btn_ok);
	}

	/** Picks the domain tags (positions in the server's list) on the screen that the button opens. */
	protected void domains(Activity from, int button, int... tags) throws Exception {
		Activity picker = open(from, button);
		final ViewGroup layout = (ViewGroup) picker.findViewById(R.id.select_lingyu);
		waitUntil(() -> layout.getChildCount() > 0);
		for (int tag : tags) {
			layout.getChildAt(tag).performClick();
		}
		close(picker, R.id.bt_confirm_stu_modify_selectDomain);
	}

	/** Taps the image, takes a picture from the album or the camera, crops it, and waits for its upload. */
	protected void picture(Activity a, int image, boolean camera) throws Exception {
		final int uploads = SERVER.rows("uploads").size();
		Intent pick = sheet(a, image, camera);
		assertEquals(camera ? "android.media.action.IMAGE_CAPTURE" : Intent.ACTION_PICK, pick.getAction());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
				camera ? null : new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
		waitUntil(() -> SERVER.rows("uploads").size() > uploads);
		idleFor(200);
	}

	/** Taps the image and takes the album or the camera in its sheet; gives the Intent that this started. */
	protected static Intent sheet(Activity a, int image, boolean camera) {
		a.findViewById(image).performClick();
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(camera ? 1 : 0).performClick();
		return shadowOf(a).getNextStartedActivity();
	}
}
