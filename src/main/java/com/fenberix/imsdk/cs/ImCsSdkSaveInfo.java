/*
 * Persists the bound user's uid, nickname and openId in the private SharedPreferences file
 * "imcs_user", so that autoLogin can bind again after a restart. Each getInstance wraps a fresh
 * preferences handle, and whether a user counts as kept depends only on the stored uid.
 */
package com.fenberix.imsdk.cs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The bound user, kept on the device.
 */
public class ImCsSdkSaveInfo {
	private final SharedPreferences prefs;

	private ImCsSdkSaveInfo(Context context) {
		prefs = context.getSharedPreferences("imcs_user", Context.MODE_PRIVATE);
	}

	public static ImCsSdkSaveInfo getInstance(Context context) {
		return new ImCsSdkSaveInfo(context);
	}

	/** The kept user, or null when none is kept. */
	public User getUser() {
		String uid = prefs.getString("uid", null);
		// A missing nickname or openId is read as an empty string.
		return uid == null ? null : new User(uid, prefs.getString("nickname", ""), prefs.getString("openId", ""));
	}

	void saveUser(User user) {
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		prefs.edit().putString("uid", user.uid).putString("nickname", user.nickname).putString("openId", user.openId).apply();
	}

	public static class User {
		final String uid;
		final String nickname;
		final String openId;

		User(String uid, String nickname, String openId) {
			this.uid = uid;
			this.nickname = nickname;
			this.openId = openId;
		}

		public String getOpenId() {
			return openId;
		}
	}
}
