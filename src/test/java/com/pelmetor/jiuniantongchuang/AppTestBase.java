package com.pelmetor.jiuniantongchuang;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.pelmetor.jiuniantongchuang.activity.ActivityLoginPhone;
import com.pelmetor.jiuniantongchuang.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against one in-process stand-in server per test JVM, whose address is set
 * before HttpAPI loads; every test starts from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final StubServer SERVER = startServer();

	private static StubServer startServer() {
		StubServer server = StubServer.start(0, "stubs/server/seed.json");
		System.setProperty("jntc.server", server.origin());
		return server;
	}

	@Before
	public void resetServer() {
		SERVER.reset();
	}

	/**
	 * The lists' refresh tasks sleep off the UI thread; they end and their results land within the test, since
	 * a result that landed after it would run while Robolectric sets up the next one.
	 */
	@After
	public void finishRefreshTasks() throws Exception {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitUntil(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in through the login screen, as a user does; the seed's users have the password 123456. */
	protected static void logIn(String mobile) throws Exception {
		ActivityLoginPhone login = Robolectric.buildActivity(ActivityLoginPhone.class).setup().get();
		((EditText) login.findViewById(R.id.et_account_login)).setText(mobile);
		((EditText) login.findViewById(R.id.et_login_account_login)).setText("123456");
		login.findViewById(R.id.bt_login_button_login).performClick();
		waitUntil(() -> MyApplication.getInstance().isLogin
				&& mobile.equals(MyApplication.getInstance().userBean.getMobile()));
	}

	/** Runs the main looper, where the HTTP callbacks arrive, for the given time. */
	protected static void idleFor(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Runs the main looper, where the HTTP callbacks arrive, until the condition holds (at most 15 s). */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			Thread.sleep(20);
		}
	}

	/** A small PNG picture file, as a camera or the album leaves one. */
	protected static File picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
