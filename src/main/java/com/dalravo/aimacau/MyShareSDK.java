/*
 * Wraps ShareSDK for third-party login and sharing, taking JSON strings from the game and, for
 * login only, reporting back to Lua. initSDK stores the activity in act, which shareOne and
 * shareTwo pass to ShareSDK, so it must run first. shareDialog uses Cocos2dxActivity.instance
 * instead and initialises ShareSDK itself. sdkLogin remembers the requested type in the name
 * field, and its listener reads that field when a completion arrives, so overlapping logins share
 * that state. The share methods' listeners only print.
 */
package com.dalravo.aimacau;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yoyoumobile.carsino.star.pub.Utils2;
import com.yoyoumobile.carsino.star.sdk.FatherSDK;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.R;

public class MyShareSDK {
	public Activity act;

	public void initSDK(Activity act) {
		ShareSDK.initSDK(act);
		this.act = act;
	}

	/**
	 * Login type from the last sdkLogin call; onComplete reads it later to tell wechat apart.
	 */
	String name = "";

	public void sdkLogin(String data) {
		JsonParser jp = new JsonParser();
		// data must be a JSON object with a string type, such as {"type":"wechat"}.
		name = jp.parse(data).getAsJsonObject().get("type").getAsString();

		Platform platform = null;
		// Only "qq" (QZone) and "wechat" (Wechat) select a platform here.
		if (name.equals("facebook")) {
		} else if (name.equals("qq")) {
			platform = ShareSDK.getPlatform(Cocos2dxActivity.instance, QZone.NAME);
		} else if (name.equals("wechat")) {
			platform = ShareSDK.getPlatform(Cocos2dxActivity.instance, Wechat.NAME);
		}

		platform.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				System.out.println("=================onError========================");
				System.out.println(arg2.getMessage());
				// Errors and cancellation both send the string "false" to sdkLoginCallBack, queued
				// onto the GL thread like the success path.
				Cocos2dxActivity.instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
								FatherSDK.sdkLoginCallBack, "false");
					}
				});
			}

			@Override
			public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
				System.out.println("=========onComplete============" + action);
				System.out.println(plat.getDb().getUserId());
				// userId is read here, on the callback thread, and captured as a final so the
				// queued Runnable can hand it to Lua.
				final String userId = plat.getDb().getUserId();
				// Any other action, or ACTION_USER_INFOR from a platform other than "wechat",
				// completes without calling Lua.
				if (action == Platform.ACTION_AUTHORIZING) {
					// An authorisation completion reports the platform user id as the login result
					// for any type.
					Cocos2dxActivity.instance.mGLSurfaceView.queueEvent(new Runnable() {
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge
									.callLuaFunctionWithString(FatherSDK.sdkLoginCallBack,
											userId);
						}
					});
				} else if (name.equals("wechat") && action == Platform.ACTION_USER_INFOR) {
					// For wechat, the user-info completion from showUser also reports the id, so
					// each of the two completions that arrives calls Lua.
					Cocos2dxActivity.instance.mGLSurfaceView.queueEvent(new Runnable() {
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge
									.callLuaFunctionWithString(FatherSDK.sdkLoginCallBack,
											userId);
						}
					});
				}
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				System.out.println("=================onCancel========================");
				Cocos2dxActivity.instance.mGLSurfaceView.queueEvent(new Runnable() {
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
								FatherSDK.sdkLoginCallBack, "false");
					}
				});
			}
		});

		// authorize starts the login and showUser(null) asks for the user's profile; both results
		// come back through the listener set above.
		platform.authorize();
		platform.showUser(null);
	}

	public void shareOne(String data) {
		JsonParser jp = new JsonParser();
		// file, con and title are read without null checks, so they must be present; the other
		// keys are optional.
		JsonObject jo = jp.parse(data).getAsJsonObject();

		Utils2.getSdCardPath();

		String file = jo.get("file").getAsString();
		String con = jo.get("con").getAsString();
		String title = jo.get("title").getAsString();
		String titleUrl = null;
		String url = null;
		String comment = null;
		String siteUrl = null;

		if (jo.get("titleUrl") != null)
			titleUrl = jo.get("titleUrl").getAsString();
		if (jo.get("url") != null)
			url = jo.get("url").getAsString();
		if (jo.get("comment") != null)
			comment = jo.get("comment").getAsString();
		if (jo.get("siteUrl") != null)
			siteUrl = jo.get("siteUrl").getAsString();

		// Of the parsed values, only title, con, url and file feed the share parameters.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setText(con);
		sp.setUrl(url);
		sp.setImagePath(file);
		sp.setShareType(4);

		// The share goes straight to WeChat Moments with no chooser, and act must already have
		// been set by initSDK.
		Platform weixin = ShareSDK.getPlatform(act, WechatMoments.NAME);
		weixin.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				System.out
						.println("MyShareSDK.shareOne(...).new PlatformActionListener() {...}.onError()");
			}

			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				System.out
						.println("MyShareSDK.shareOne(...).new PlatformActionListener() {...}.onComplete()");
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				System.out
						.println("MyShareSDK.shareOne(...).new PlatformActionListener() {...}.onCancel()");
			}
		}); // 设置分享事件回调
		// 执行图文分享
		weixin.share(sp);
	}

	public void shareTwo(String data) {
		// Builds a one-key share whose data map holds a single entry, keyed by the WeChat Moments
		// platform, with fixed venue and image values.
		JsonParser jp = new JsonParser();
		JsonObject jo = jp.parse(data).getAsJsonObject();

		String con = jo.get("con").getAsString();
		String title = jo.get("title").getAsString();
		String titleUrl = null;
		String url = null;
		String comment = null;
		String siteUrl = null;

		if (jo.get("titleUrl") != null)
			titleUrl = jo.get("titleUrl").getAsString();
		if (jo.get("url") != null)
			url = jo.get("url").getAsString();
		if (jo.get("comment") != null)
			comment = jo.get("comment").getAsString();
		if (jo.get("siteUrl") != null)
			siteUrl = jo.get("siteUrl").getAsString();

		// ShareSDK is initialised again with act, so initSDK must have stored it first.
		ShareSDK.initSDK(act);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
		HashMap<String, Object> reqMap = new HashMap<String, Object>();
		Platform weixin = ShareSDK.getPlatform(act, WechatMoments.NAME);
		reqMap.put("platform", weixin.getName());
		reqMap.put("text", con);
		reqMap.put("titleUrl", url);
		reqMap.put("venueName", "大众健身");
		reqMap.put("imageUrl",
				"http://analytics.sharesdk.cn/docs/wp-content/uploads/2014/09/%E5%BE%AE%E4%BF%A1sns_icon_22@2x.png");
		shareData.put(weixin, reqMap);

		oks.share(shareData);
	}

	// title=标题，
	// con = 内容
	// titleUrl=网友点击链接
	// file = 文件路径
	// url =网址
	// comment=评论
	// siteUrl=发布分享网站的地址
	public void shareDialog(String data) {
		JsonParser jp = new JsonParser();
		// As in shareOne, file, con and title are required and the remaining keys are optional.
		JsonObject jo = jp.parse(data).getAsJsonObject();

		Utils2.getSdCardPath();

		String file = jo.get("file").getAsString();
		String con = jo.get("con").getAsString();
		String title = jo.get("title").getAsString();
		String titleUrl = null;
		String url = null;
		String comment = null;
		String siteUrl = null;

		if (jo.get("titleUrl") != null)
			titleUrl = jo.get("titleUrl").getAsString();
		if (jo.get("file") != null)
			file = jo.get("file").getAsString();
		if (jo.get("url") != null)
			url = jo.get("url").getAsString();
		if (jo.get("comment") != null)
			comment = jo.get("comment").getAsString();
		if (jo.get("siteUrl") != null)
			siteUrl = jo.get("siteUrl").getAsString();

		// Uses Cocos2dxActivity.instance rather than act, so this path does not depend on initSDK
		// having set act.
		ShareSDK.initSDK(Cocos2dxActivity.instance);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setSilent(false);
		oks.setDialogMode();

		oks.setTitle(title);
		// Optional fields are applied only when present, leaving the OnekeyShare defaults
		// otherwise.
		if (titleUrl != null)
			oks.setTitleUrl(titleUrl);
		oks.setText(con);
		if (file != null)
			oks.setImagePath(file);

		if (url != null)
			oks.setUrl(url);
		if (comment != null)
			oks.setComment(comment);
		// The site name is the app_name string from the Cocos2d-x library resources, not from the
		// app's own R.
		oks.setSite(Cocos2dxActivity.instance.getString(R.string.app_name));
		if (siteUrl != null)
			oks.setSiteUrl(siteUrl);

		oks.setCallback(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				System.out.println("分享失败");
			}

			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				System.out.println("分享成功");
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				System.out.println("分享取消");
			}
		});
		// 弹出分享菜单
		oks.show(Cocos2dxActivity.instance);
	}

}
