/*
 * Actions answer onComplete at once with made-up data, never onError or onCancel as ShareSDK can:
 * authorize invents the user id, and showUser ignores its account and returns only "id".
 */
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for a ShareSDK platform. Signing in makes a user id; each action answers onComplete
 * with its action code: 1 authorize, 8 user info, 9 share.
 */
public class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;
	private final String name;
	private final Db db = new Db();
	public PlatformActionListener listener;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Db getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		db.userId = name + "-" + UUID.randomUUID();
		listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
	}

	public void showUser(String account) {
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", db.userId);
		listener.onComplete(this, ACTION_USER_INFOR, res);
	}

	public void share(ShareParams sp) {
		Log.i("ShareSDK", name + " share " + sp.params);
		listener.onComplete(this, ACTION_SHARE, sp.params);
	}

	/** The signed-in user. */
	public static class Db {
		String userId;

		public String getUserId() {
			return userId;
		}
	}

	public static class ShareParams {
		final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setImagePath(String imagePath) {
			params.put("imagePath", imagePath);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}
	}
}
