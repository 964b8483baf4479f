package com.umeng.message;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng push: it logs each call it gets.
 */
public class PushAgent {
	private static final PushAgent agent = new PushAgent();

	public static PushAgent getInstance(Context context) {
		return agent;
	}

	public void enable() {
		Log.i("PushAgent", "enabled");
	}

	public void onAppStart() {
		Log.i("PushAgent", "app start");
	}
}
