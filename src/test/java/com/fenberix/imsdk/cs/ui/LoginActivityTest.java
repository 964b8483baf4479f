/*
 * Robolectric tests of LoginActivity through its own views. Before each test, a fresh screen is
 * created, started and resumed. Tests click buttons and check fields, toasts, dialogs and started
 * intents. Callbacks that ImCsSdk posts run only when idle() drains the main looper, so checks
 * made before and after idle() separate synchronous effects from posted ones.
 */
package com.fenberix.imsdk.cs.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenberix.imserver.ImServer;
import com.fenberix.imsdk.cs.ImCsSdkSaveInfo;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the IM screen does, through its own buttons and fields. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private ActivityController<LoginActivity> controller;
	private LoginActivity activity;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(LoginActivity.class).create().start().resume();
		activity = controller.get();
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String field(int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The looper is drained after the click, so posted responses such as the bind result are
	 * visible to the next assertion.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	@Test
	public void opensWithPresetUserAndInits() {
		assertEquals("7889733", field(R.id.edit_tt_uid));
		assertEquals("狐狸", field(R.id.edit_tt_nickName));
		// initComplete is posted, so no toast exists until the looper is drained.
		assertNull(ShadowToast.getTextOfLatestToast());
		idle();
		assertEquals("初始化完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginBindsAndKeepsUser() {
		activity.findViewById(R.id.btn_login).performClick();
		// Until the posted initComplete has run, login is refused with a toast.
		assertEquals("初始化失败，请退出重新登录!", ShadowToast.getTextOfLatestToast());
		idle();
		activity.findViewById(R.id.btn_login).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog stays up while the bind response is still posted, and it closes once
		// that response runs.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		idle();
		assertFalse(progress.isShowing());
		assertEquals("授权成功 ", ShadowToast.getTextOfLatestToast());
		// After success, a further dialog is left showing, and an openId is saved on the device.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ImCsSdkSaveInfo.getInstance(activity).getUser().getOpenId());
		((EditText) activity.findViewById(R.id.edit_tt_uid)).setText("");
		click(R.id.btn_login);
		// An empty uid field is refused with a toast before any bind.
		assertEquals("请输入绑定信息.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void autoLoginBindsKeptUser() {
		idle();
		click(R.id.btn_auto_login);
		// With no saved user, autoLogin gets the status-3 message.
		assertEquals("没有保存的帐号，请先登录", ShadowToast.getTextOfLatestToast());
		click(R.id.btn_login);
		String openId = ImCsSdkSaveInfo.getInstance(activity).getUser().getOpenId();
		ShadowToast.reset();
		click(R.id.btn_auto_login);
		assertEquals("授权成功 ", ShadowToast.getTextOfLatestToast());
		// Rebinding the saved user yields the same openId that the manual login saved.
		assertEquals(openId, ImCsSdkSaveInfo.getInstance(activity).getUser().getOpenId());
	}

	@Test
	public void switchAccountSwapsBothWays() {
		// Each click swaps the fields between the two preset accounts.
		click(R.id.btn_switch_account);
		assertEquals("1171287", field(R.id.edit_tt_uid));
		assertEquals("猴子", field(R.id.edit_tt_nickName));
		click(R.id.btn_switch_account);
		assertEquals("7889733", field(R.id.edit_tt_uid));
		assertEquals("狐狸", field(R.id.edit_tt_nickName));
	}

	@Test
	public void sendPageSendsToTypedUid() {
		idle();
		((EditText) activity.findViewById(R.id.edit_sendto_uid)).setText("5550001");
		click(R.id.btn_open_send_page);
		// No user is bound yet, so opening the send page starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		click(R.id.btn_login);
		click(R.id.btn_open_send_page);
		Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(ImChatActivity.class.getName(), page.getComponent().getClassName());
		ImChatActivity chat = Robolectric.buildActivity(ImChatActivity.class, page).setup().get();
		assertEquals("5550001", ((TextView) chat.findViewById(R.id.chat_name)).getText().toString());
		((EditText) chat.findViewById(R.id.chat_text)).setText("你好");
		chat.findViewById(R.id.chat_send).performClick();
		// The text shows at once because send stores it locally before handing it to ImServer.
		assertEquals("狐狸: 你好\n", ((TextView) chat.findViewById(R.id.chat_messages)).getText().toString());
		List<String> got = new ArrayList<String>();
		// Listening as the recipient after the send still delivers the earlier text, with sender
		// uid and nickname.
		ImServer.listen("5550001", (fromUid, fromName, text) -> got.add(fromUid + " " + fromName + " " + text));
		ImServer.leave("5550001");
		assertEquals("[7889733 狐狸 你好]", got.toString());
	}

	@Test
	public void messageForBoundUserOpensChatPage() {
		// The text goes to 1171287 before that account is bound. Binding it afterward raises the
		// new-message toast and opens a chat page with the sender's id and name.
		ImServer.send("7889733", "狐狸", "1171287", "在吗");
		idle();
		click(R.id.btn_switch_account);
		click(R.id.btn_login);
		assertEquals("接收到新消息", ShadowToast.getTextOfLatestToast());
		Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("7889733", page.getStringExtra("id"));
		assertEquals("狐狸", page.getStringExtra("name"));
	}

	@Test
	public void backLogsOutThenFinishes() {
		idle();
		click(R.id.btn_login);
		Dialog chatDialog = ShadowDialog.getLatestDialog();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// Confirming on the negative button logs out and closes the chat dialog, but the screen
		// stays open.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(chatDialog.isShowing());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A second back press, with no user bound, finishes the screen.
		assertTrue(activity.isFinishing());
	}
}
