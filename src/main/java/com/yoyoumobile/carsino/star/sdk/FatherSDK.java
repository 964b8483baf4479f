package com.yoyoumobile.carsino.star.sdk;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The game's channel SDK. A channel overrides the calls it serves; the game's Lua reaches them
 * through the public static entries below (a Lua function arrives as an int id).
 */
public class FatherSDK {
	public static FatherSDK instance;
	public static StatisticalSDK count;
	public static String FacebookAppId;
	// Lua functions that get the login and scan results
	public static int sdkLoginCallBack = -1;
	public static int scanCodeCallBack = -1;

	public Config cfg = new Config();

	/** The channel's settings, handed to Lua as JSON by getConfig. */
	public static class Config {
		public String channelName = "";
		public int cpId;
		public int snsType;
		public int autoLogin;
		public int sdkLogin;
		public int setDeviceId;
		public int buyChannelId;
	}

	public void init(Activity act) {
	}

	public void onDestroy() {
	}

	/** Returns true when the result was handled. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void scanCode() {
	}

	public void sdkLogin(String data) {
	}

	public void shareDialog(String file) {
	}

	public void sendSubmitExtendData(String data) {
	}

	public boolean exitMine() {
		return false;
	}

	public void consume() {
	}

	public void pay(JsonObject obj, int callBack) {
	}

	// Lua entries

	public static void luaSdkLogin(String data, int callBack) {
		sdkLoginCallBack = callBack;
		instance.sdkLogin(data);
	}

	public static void luaScanCode(int callBack) {
		scanCodeCallBack = callBack;
		instance.scanCode();
	}

	public static void luaShare(String data) {
		instance.shareDialog(data);
	}

	public static void luaSubmitExtendData(String data) {
		instance.sendSubmitExtendData(data);
	}

	public static boolean luaExit() {
		return instance.exitMine();
	}

	public static void luaPay(String data, int callBack) {
		instance.pay(new JsonParser().parse(data).getAsJsonObject(), callBack);
	}

	public static void luaConsume() {
		instance.consume();
	}

	public static void luaEventString(String id) {
		count.eventString(id);
	}

	public static void luaEventTwoString(String id, String value) {
		count.eventTwoString(id, value);
	}

	public static void luaEventAllString(String id, String content) {
		count.eventAllString(id, content);
	}

	public static void luaEvent(String id, String content, int value) {
		count.event(id, content, value);
	}

	public static String getConfig() {
		return new Gson().toJson(instance.cfg);
	}
}
