package com.common.util.log.core.impl;

import android.util.Log;

/** Replacement for the logging library, over android.util.Log. */
public class Logger {
	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}
}
