/*
 * Robolectric tests of the channel layer behind FatherSDK. Before each test, AppActivity is
 * launched fresh; the test then drives the static Lua entries or the MySDK instance. The checks
 * read what the shadowed services logged under their tags, and what reached Lua under the "Lua"
 * tag as lines of the form "function <id> <- <value>". The log is the only observation point, so
 * assertions compare text and count occurrences.
 */
package com.dalravo.aimacau;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.uc.gamesdk.UCGameSDK;

import com.google.zxing.client.android.CaptureActivity;
import com.yoyoumobile.carsino.star.sdk.FatherSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** What the game's Lua asks of the channel, started from AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<AppActivity> controller;
	private AppActivity activity;
	private MySDK sdk;

	@Before
	public void launch() {
		// Clearing the static field means sdk below is the instance that this launch installs.
		FatherSDK.instance = null;
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		idle();
		sdk = (MySDK) FatherSDK.instance;
	}

	@After
	public void close() {
		// lifecycleReachesAnalyticsAndUC destroys its controller and builds a new one, so this
		// teardown always has a live activity.
		controller.pause().stop().destroy();
	}

	/**
	 * Work is queued on both the main looper and mGLSurfaceView's looper, so both are drained
	 * before any check.
	 */
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(activity.mGLSurfaceView.getLooper()).idle();
	}

	/**
	 * Joins every message logged under the tag, each followed by a newline, in logging order.
	 */
	static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			sb.append(item.msg).append('\n');
		return sb.toString();
	}

	private static int count(String text, String part) {
		// Pattern.quote makes part literal, and the -1 limit keeps trailing empty pieces, so
		// pieces minus one equals occurrences. For example, "a\na\n" split on "a" gives three
		// pieces, so the count is 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void startInitsEveryService() {
		assertNotNull(sdk);
		assertEquals("0", FatherSDK.FacebookAppId);
		assertTrue(log("PushAgent").contains("enabled"));
		assertTrue(log("MobclickAgent").contains("updateOnlineConfig"));
		assertTrue(log("ShareSDK").contains("init"));
		assertTrue(log("UCGameSDK").contains("logout listener set"));
		assertTrue(log("UCGameSDK").contains("init cpId=0 gameId=0 serverId=0 debug=false"));
		// Gson writes Config's fields in declaration order, which is the order this string
		// expects.
		assertEquals("{\"channelName\":\"uc\",\"cpId\":1011,\"snsType\":10,\"autoLogin\":0,\"sdkLogin\":1,"
				+ "\"setDeviceId\":2,\"buyChannelId\":1}", FatherSDK.getConfig());
		// A second launch must keep the first SDK instance instead of replacing it.
		Robolectric.buildActivity(AppActivity.class).setup();
		idle();
		assertSame(sdk, FatherSDK.instance);
	}

	@Test
	public void deviceInfoNeedsPhoneState() {
		assertTrue(MyUMeng.getDeviceInfo(activity).contains("device_id"));
		// Once the phone-state permission is revoked, getDeviceInfo returns null instead of a JSON
		// string.
		shadowOf(activity.getSystemService(android.telephony.TelephonyManager.class)).setReadPhoneStatePermission(false);
		assertNull(MyUMeng.getDeviceInfo(activity));
	}

	@Test
	public void lifecycleReachesAnalyticsAndUC() {
		controller.pause();
		assertTrue(log("MobclickAgent").contains("onPause"));
		controller.resume();
		// One onResume comes from setup and one from the resume above, so the count is two.
		assertEquals(2, count(log("MobclickAgent"), "onResume"));
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(log("UCGameSDK").contains("float button destroyed"));
		// A fresh controller gives the @After teardown something alive to destroy.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
	}

	@Test
	public void loginSendsSidToLua() {
		FatherSDK.luaSdkLogin("{}", 7);
		idle();
		// The float button is created and shown at 100,50 as part of login, and the sid then goes
		// to Lua function 7.
		assertTrue(log("UCGameSDK").contains("float button created\nfloat button shown at 100.0,50.0 true"));
		assertEquals("function 7 <- {\"snsId\":\"" + UCGameSDK.defaultSDK().getSid() + "\"}\n", log("Lua"));
	}

	@Test
	public void logoutNoticesDoWhatMyUCSays() {
		UCGameSDK uc = UCGameSDK.defaultSDK();
		// Code -10 runs init again, which makes a second "init cpId" line. Code -11 logs in once.
		uc.logoutNotice(-10, "");
		assertEquals(2, count(log("UCGameSDK"), "init cpId"));
		uc.logoutNotice(-11, "");
		assertEquals(1, count(log("UCGameSDK"), "login sid"));
		// Code 0 destroys the float button and logs in again. After code -2, the sid is null.
		uc.logoutNotice(0, "");
		assertEquals(1, count(log("UCGameSDK"), "float button destroyed"));
		assertEquals(2, count(log("UCGameSDK"), "login sid"));
		uc.logoutNotice(-2, "");
		assertNull(uc.getSid());
	}

	@Test
	public void payAsksUCForTheOrder() {
		FatherSDK.luaPay("{\"orderId\":\"A1\",\"nickname\":\"n\",\"productPrice\":\"6.00\",\"uid\":\"u\"}", 1);
		// The productPrice string is parsed as a number ("6.00" gives 6.0), and the orderId fills
		// both customInfo and cpNum.
		assertTrue(log("UCGameSDK").contains("pay amount=6.0 customInfo=A1 cpNum=A1 role=u/n serverId=0"));
		// A non-numeric price makes the NumberFormatException propagate out of luaPay.
		assertThrows(NumberFormatException.class, () -> FatherSDK
				.luaPay("{\"orderId\":\"A1\",\"nickname\":\"n\",\"productPrice\":\"six\",\"uid\":\"u\"}", 1));
	}

	@Test
	public void submitSendsRoleData() {
		FatherSDK.luaSubmitExtendData("{\"uuid\":\"7\",\"nickname\":\"n\",\"level\":\"3\"}");
		String submit = log("UCGameSDK");
		assertTrue(submit.contains("submit loginGameRole"));
		// uuid, nickname and level map to roleId, roleName and roleLevel, and zoneId is always
		// "1".
		for (String part : new String[] { "\"roleId\":\"7\"", "\"roleName\":\"n\"", "\"roleLevel\":\"3\"", "\"zoneId\":\"1\"", "\"zoneName\"" })
			assertTrue(part, submit.contains(part));
		ShadowLog.clear();
		FatherSDK.luaSubmitExtendData("{\"uuid\":\"7\",\"nickname\":\"n\"}");
		// Without a level, nothing is submitted.
		assertFalse(log("UCGameSDK").contains("submit"));
	}

	@Test
	public void exitAsksUCAndGameRunsOn() {
		// luaExit returns true after asking UC to exit, and the game is not closed here.
		assertTrue(FatherSDK.luaExit());
		assertTrue(log("UCGameSDK").contains("exit asked"));
	}

	@Test
	public void scanResultReachesLua() {
		FatherSDK.luaScanCode(5);
		ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
		// The scan opens CaptureActivity with request code 1008.
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
		assertEquals(1008, scan.requestCode);
		shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("scan_result", "QR"));
		idle();
		assertEquals("function 5 <- QR\n", log("Lua"));
		// A cancelled scan still answers Lua, with "null" instead of the scan_result extra.
		shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals("function 5 <- QR\nfunction 5 <- null\n", log("Lua"));
		// Any other request code is not handled, and nothing more reaches Lua.
		assertFalse(sdk.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("scan_result", "QR")));
		idle();
		assertEquals(2, count(log("Lua"), "function"));
	}

	@Test
	public void shareGoesToWechatMoments() {
		FatherSDK.luaShare("{\"file\":\"/sd/a.png\",\"con\":\"c\",\"title\":\"t\",\"url\":\"u\"}");
		String share = log("ShareSDK");
		assertTrue(share.contains("WechatMoments share"));
		// Of the input keys, file becomes imagePath and con becomes text. Every share here uses
		// shareType 4.
		for (String part : new String[] { "title=t", "text=c", "url=u", "imagePath=/sd/a.png", "shareType=4" })
			assertTrue(part, share.contains(part));
		// Renaming one key to "x", for example turning "file" into "x", removes that required
		// member, and the share throws NullPointerException.
		for (String missing : new String[] { "file", "con", "title" })
			assertThrows(NullPointerException.class, () -> FatherSDK.luaShare(
					"{\"file\":\"f\",\"con\":\"c\",\"title\":\"t\"}".replace("\"" + missing + "\"", "\"x\"")));
	}

	@Test
	public void socialLoginSendsUserIdToLua() {
		// The callback id is set directly because these logins bypass luaSdkLogin.
		FatherSDK.sdkLoginCallBack = 4;
		sdk.shareSDK.sdkLogin("{\"type\":\"qq\"}");
		idle();
		Platform qq = ShareSDK.getPlatform(activity, QZone.NAME);
		assertEquals("function 4 <- " + qq.getDb().getUserId() + "\n", log("Lua"));
		ShadowLog.clear();
		sdk.shareSDK.sdkLogin("{\"type\":\"wechat\"}");
		idle();
		Platform wechat = ShareSDK.getPlatform(activity, Wechat.NAME);
		String id = "function 4 <- " + wechat.getDb().getUserId() + "\n";
		// The asserted output for a wechat login is two lines carrying the same user id.
		assertEquals(id + id, log("Lua"));
		ShadowLog.clear();
		// Both an error and a cancel send "false" to the login callback.
		wechat.listener.onError(wechat, 1, new Throwable("no client"));
		wechat.listener.onCancel(wechat, 1);
		idle();
		assertEquals("function 4 <- false\nfunction 4 <- false\n", log("Lua"));
	}

	@Test
	public void shareTwoAndShareDialog() {
		sdk.shareSDK.shareTwo("{\"con\":\"c\",\"title\":\"t\",\"url\":\"u\"}");
		assertTrue(log("ShareSDK").contains("WechatMoments share"));
		// shareTwo sends the url as titleUrl.
		assertTrue(log("ShareSDK").contains("titleUrl=u"));
		sdk.shareSDK.shareDialog("{\"file\":\"f\",\"con\":\"c\",\"title\":\"t\"}");
		assertTrue(log("ShareSDK").contains("share dialog shown"));
		assertTrue(log("ShareSDK").contains("site=我的澳門"));
	}

	@Test
	public void eventsReachAnalytics() {
		FatherSDK.luaEventString("a");
		FatherSDK.luaEventTwoString("a", "b");
		FatherSDK.luaEventAllString("lv", "{\"level\":3}");
		FatherSDK.luaEvent("lv", "{\"level\":3}", 9);
		// The content JSON appears in the log as a map, so {"level":3} is logged as {level=3}.
		assertTrue(log("MobclickAgent").contains("event a\nevent a b\nevent lv {level=3}\nevent lv {level=3} value 9\n"));
	}

	@Test
	public void assetTextWithoutLineBreaks() {
		// getFromAssets joins the file's lines without line breaks and returns null for a missing
		// asset.
		assertEquals("ab", sdk.getFromAssets("lines.txt"));
		assertNull(sdk.getFromAssets("missing.txt"));
	}
}
