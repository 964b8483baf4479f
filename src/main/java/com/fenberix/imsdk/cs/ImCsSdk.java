/*
 * A singleton that connects to ImServer, binds one app user at a time, and keeps an in-memory
 * history of texts sent and received. initSDK must run first, because it supplies the Context and
 * the connection state that binding, autoLogin and page opening rely on. A successful bind saves
 * the user through ImCsSdkSaveInfo and registers an ImServer listener. Texts from that listener
 * are posted to the main thread, added to the history, shown in the chat dialog if it is open, and
 * passed to the listener. The chat page reads the same history through messagesWith.
 */
package com.fenberix.imsdk.cs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenberix.im.sdk.lib.mode.MessageInfo;
import com.fenberix.imserver.ImServer;
import com.fenberix.imsdk.cs.ui.BaseActivity;
import com.fenberix.imsdk.cs.ui.ImChatActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM customer-service SDK: connects the app to the IM server, binds its user, carries the
 * user's texts and opens the chat pages. The listener hears back on the main thread.
 */
public class ImCsSdk {
	/**
	 * The instance is created lazily under the class lock, so concurrent first calls still share
	 * one instance.
	 */
	private static ImCsSdk instance;
	private ImCsListener listener;
	private Context context;
	private boolean connected;
	private ImCsSdkSaveInfo.User user;
	/**
	 * The history holds texts in both directions, in arrival order. Only initSDK clears it.
	 */
	private final List<MessageInfo> messages = new ArrayList<MessageInfo>();
	private Dialog chatDialog;
	private TextView chatText;

	public static synchronized ImCsSdk getInstance() {
		if (instance == null)
			instance = new ImCsSdk();
		return instance;
	}

	public void setImCsListener(ImCsListener listener) {
		this.listener = listener;
	}

	/**
	 * initComplete, onBindingResp and received texts go through this method, so they run on the
	 * main thread after the current task.
	 */
	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/**
	 * Any dialog, bound user and history are dropped before connecting, so a second init starts
	 * fresh. initComplete is posted and is not called synchronously.
	 */
	public void initSDK(Context context, String appId, boolean isTest) {
		this.context = context;
		closeImChatDialog();
		user = null;
		messages.clear();
		connected = ImServer.connect(appId, isTest);
		post(() -> {
			if (listener != null)
				listener.initComplete(connected);
		});
	}

	/** userJson holds the user's uid and nickname. */
	public void binding(String userJson, String channeltag, List<String> channelList) {
		// Both uid and nickname must be present. Gson returns null for a missing member, and
		// getAsString then throws.
		JsonObject jo = new JsonParser().parse(userJson).getAsJsonObject();
		bind(jo.get("uid").getAsString(), jo.get("nickname").getAsString(), channeltag, channelList);
	}

	/** Binds the user kept on the device again. */
	public void autoLogin(String channeltag, List<String> channelList) {
		// This reads the saved user with the Context from initSDK. When nothing is saved, it
		// responds with status 3.
		ImCsSdkSaveInfo.User kept = ImCsSdkSaveInfo.getInstance(context).getUser();
		if (kept == null)
			respond(3, "没有保存的帐号，请先登录");
		else
			bind(kept.uid, kept.nickname, channeltag, channelList);
	}

	private void bind(final String uid, String nickname, String channeltag, List<String> channelList) {
		// When not connected, bind is not attempted and the status is 1. A null openId from the
		// server gives status 2. Success gives status 0, with the openId as the message.
		String openId = connected ? ImServer.bind(channeltag, channelList, uid, nickname) : null;
		if (openId == null) {
			respond(connected ? 2 : 1, connected ? "绑定失败" : "未连接服务器");
			return;
		}
		// The user is kept in memory for sending and for the dialog, and saved on the device for a
		// later autoLogin.
		user = new ImCsSdkSaveInfo.User(uid, nickname, openId);
		ImCsSdkSaveInfo.getInstance(context).saveUser(user);
		respond(0, openId);
		// uid is fixed as the receiver of every incoming text, and each text is handed to receive
		// on the main thread.
		ImServer.listen(uid, (fromUid, fromName, text) -> post(() -> receive(new MessageInfo(fromUid, fromName, uid, text))));
	}

	private void respond(final int status, final String msg) {
		post(() -> {
			if (listener != null)
				listener.onBindingResp(status, msg);
		});
	}

	private void receive(MessageInfo message) {
		// The text is added to the history first, so both the dialog refresh and the listener see
		// it.
		messages.add(message);
		showDialogMessages();
		if (listener != null)
			listener.onReceiveUserMessage(message);
	}

	/** Shows the bound user's texts in a dialog at (x, y) over the SDK's screen in front. */
	public void openImChatDialog(int x, int y) {
		// Closing any open dialog first keeps at most one dialog. Without a bound user or an SDK
		// screen in front, no dialog is opened.
		closeImChatDialog();
		if (user == null || BaseActivity.front == null)
			return;
		chatText = new TextView(BaseActivity.front);
		chatDialog = new Dialog(BaseActivity.front);
		chatDialog.setTitle(user.nickname);
		chatDialog.setContentView(chatText);
		WindowManager.LayoutParams lp = chatDialog.getWindow().getAttributes();
		// With top-left gravity, x and y become offsets from the screen's top-left corner.
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		lp.x = x;
		lp.y = y;
		chatDialog.getWindow().setAttributes(lp);
		showDialogMessages();
		chatDialog.show();
	}

	private void showDialogMessages() {
		if (chatDialog == null)
			return;
		StringBuilder sb = new StringBuilder();
		// Only texts addressed to the bound user are listed, so the user's own sent texts do not
		// appear here.
		for (MessageInfo m : messages)
			if (m.getReceiver_id().equals(user.uid))
				sb.append(m.getSender_name()).append(": ").append(m.getText()).append('\n');
		chatText.setText(sb);
	}

	public void closeImChatDialog() {
		if (chatDialog != null)
			chatDialog.dismiss();
		chatDialog = null;
	}

	/** Opens the page where the bound user writes to uid; name (uid when empty) heads it, text starts it. */
	public void openSendPage(String uid, String name, String text) {
		// The page opens only when a user is bound and uid is non-empty. An empty name falls back
		// to the uid: openSendPage("5550001", "", "hi") heads the page with "5550001".
		boolean open = user != null && uid != null && uid.length() > 0;
		if (open)
			openPage(uid, name.length() > 0 ? name : uid, text);
		if (listener != null)
			listener.onOpenSendPage(open);
	}

	public void openImChatPage(String id, String name) {
		openPage(id, name, "");
	}

	private void openPage(String id, String name, String text) {
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
		// Activity.
		context.startActivity(new Intent(context, ImChatActivity.class).putExtra("id", id).putExtra("name", name)
				.putExtra("text", text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Sends text from the bound user to uid. */
	public void send(String uid, String text) {
		if (user == null)
			return;
		// The text is stored before it is sent, so a chat page redrawn right after send already
		// shows it. Nothing happens when no user is bound.
		messages.add(new MessageInfo(user.uid, user.nickname, uid, text));
		ImServer.send(user.uid, user.nickname, uid, text);
	}

	/** The texts between the bound user and uid, oldest first. */
	public List<MessageInfo> messagesWith(String uid) {
		List<MessageInfo> with = new ArrayList<MessageInfo>();
		// Texts match when uid is on either side, which gives both directions of the conversation
		// in arrival order. uid must not be null.
		for (MessageInfo m : messages)
			if (uid.equals(m.getSender_id()) || uid.equals(m.getReceiver_id()))
				with.add(m);
		return with;
	}

	public void onDestroy() {
		closeImChatDialog();
		// The bound uid leaves the server and the listener is dropped. The history and Context
		// stay until the next initSDK.
		if (user != null)
			ImServer.leave(user.uid);
		user = null;
		connected = false;
		listener = null;
	}
}
