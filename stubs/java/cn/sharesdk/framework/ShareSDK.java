// Stand-in for the ShareSDK framework: start and stop only (sharing goes through Android's chooser).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
