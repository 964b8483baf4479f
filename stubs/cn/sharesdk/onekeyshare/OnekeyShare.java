/*
 * No dialog appears: show and share only log, and a set callback gets onComplete at once with a
 * null platform, whereas ShareSDK's dialog reports the platform the user picked and can be
 * cancelled.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's share dialog: it logs what it is given to show or share, and answers
 * onComplete through its callback.
 */
public class OnekeyShare {
	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
		params.put("sso", false);
	}

	public void setSilent(boolean silent) {
		params.put("silent", silent);
	}

	public void setDialogMode() {
		params.put("dialogMode", true);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Log.i("ShareSDK", "share dialog shown " + params);
		if (callback != null)
			callback.onComplete(null, Platform.ACTION_SHARE, params);
	}

	public void share(HashMap<Platform, HashMap<String, Object>> shareData) {
		for (Platform platform : shareData.keySet())
			Log.i("ShareSDK", platform.getName() + " share " + shareData.get(platform));
		if (callback != null)
			callback.onComplete(null, Platform.ACTION_SHARE, params);
	}
}
