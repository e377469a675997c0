// Stands in for ShareSDK's cn.sharesdk.framework.ShareSDK (a sharing service, not rebuilt): only what the app calls.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** Nothing to set up: sharing goes through Android's own share chooser (see OnekeyShare). */
	public static void initSDK(Context context) {
	}
}
