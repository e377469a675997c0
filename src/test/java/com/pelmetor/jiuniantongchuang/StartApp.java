/*
 * Resolves the activity that the manifest registers for MAIN/LAUNCHER in this package and starts
 * it against the test server. It then runs the main looper for three seconds and prints the text
 * of every visible TextView on its window.
 */
package com.pelmetor.jiuniantongchuang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting the app (README): starts the launcher activity that the manifest names, against the
 * stand-in server, and prints the text that its first screen shows.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// If several activities match, the first one the package manager returns is taken.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		final Activity activity = Robolectric.buildActivity(type, main).setup().get();
		// Three seconds gives the HTTP callbacks, which arrive on the main looper, time to fill
		// the screen.
		idleFor(3000);
		System.out.println("Started " + type.getName() + " against " + SERVER.origin() + "; its screen shows:");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Returning here for a view that is not VISIBLE skips its whole subtree, since its
		// children do not show either.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
