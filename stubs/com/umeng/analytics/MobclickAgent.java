/*
 * Nothing is recorded or uploaded: each call only logs, whereas Umeng tracks sessions through
 * onResume and onPause and sends events to its servers.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng analytics: it logs each call it gets.
 */
public class MobclickAgent {
	private static void log(String s) {
		Log.i("MobclickAgent", s);
	}

	public static void updateOnlineConfig(Context context) {
		log("updateOnlineConfig");
	}

	public static void setDebugMode(boolean debug) {
		log("debug " + debug);
	}

	public static void onResume(Context context) {
		log("onResume");
	}

	public static void onPause(Context context) {
		log("onPause");
	}

	public static void onEvent(Context context, String id) {
		log("event " + id);
	}

	public static void onEvent(Context context, String id, String value) {
		log("event " + id + " " + value);
	}

	public static void onEvent(Context context, String id, Map<String, String> data) {
		log("event " + id + " " + data);
	}

	public static void onEventValue(Context context, String id, Map<String, String> data, int value) {
		log("event " + id + " " + data + " value " + value);
	}
}
