package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK (social sign-in and sharing): one Platform per name.
 */
public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
		Log.i("ShareSDK", "init");
	}

	public static synchronized Platform getPlatform(Context context, String name) {
		if (!platforms.containsKey(name))
			platforms.put(name, new Platform(name));
		return platforms.get(name);
	}
}
