package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the UC channel's sign-in and billing SDK. It logs what it gets, signs in with a
 * session id of its own, answers every payment unpaid and keeps the logout listener, to which
 * logoutNotice hands the SDK's logout notices.
 */
public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final UCGameSDK sdk = new UCGameSDK();
	private UCCallbackListener<String> logoutListener;
	private String sid;
	private boolean floatButton;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null)
			throw new UCCallbackListenerNullException();
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
		Log.i(TAG, "logout listener set");
	}

	/** Delivers a logout notice, as the SDK does when the user's session changes. */
	public void logoutNotice(int code, String msg) {
		logoutListener.callback(code, msg);
	}

	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "orientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		Log.i(TAG, "login UI " + type);
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "init cpId=" + info.cpId + " gameId=" + info.gameId + " serverId=" + info.serverId + " debug=" + debug);
		listener.callback(0, "init");
	}

	public void login(Activity act, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		sid = UUID.randomUUID().toString();
		Log.i(TAG, "login sid=" + sid);
		listener.callback(0, "login");
	}

	/** The account widget is not here: the game's own accounts sign in as a plain login. */
	public void login(Activity act, UCCallbackListener<String> listener, IGameUserLogin hook, String title)
			throws UCCallbackListenerNullException {
		login(act, listener);
	}

	public String getSid() {
		return sid;
	}

	/** The exit dialog's user stays in the game (-703). */
	public void exitSDK(Activity act, UCCallbackListener<String> listener) {
		Log.i(TAG, "exit asked");
		listener.callback(-703, "continue");
	}

	public void logout() throws UCCallbackListenerNullException {
		sid = null;
		Log.i(TAG, "logout");
	}

	public void createFloatButton(Activity act, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		floatButton = true;
		Log.i(TAG, "float button created");
	}

	public void showFloatButton(Activity act, double x, double y, boolean visible) throws UCCallbackListenerNullException {
		Log.i(TAG, "float button shown at " + x + "," + y + " " + visible);
	}

	public void destoryFloatButton(Activity act) {
		Log.i(TAG, "float button destroyed, was " + floatButton);
		floatButton = false;
	}

	public void enterUserCenter(Activity act, UCCallbackListener<String> listener) {
		Log.i(TAG, "user center");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay amount=" + info.amount + " customInfo=" + info.customInfo + " cpNum=" + info.transactionNumCP
				+ " role=" + info.roleId + "/" + info.roleName + " serverId=" + info.serverId + ": unpaid");
		listener.callback(-1, null);
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submit " + type + " " + data);
	}
}
