/*
 * Login screen for the IM customer-service SDK. onCreate initializes the ImCsSdk singleton and
 * registers this activity as its listener, and the buttons then drive binding, auto-login,
 * switching between two preset accounts and opening a send page. The SDK answers through the
 * ImCsListener methods at the bottom. initComplete sets init_success, which the login button
 * checks before binding, and onBindingResp dismisses the progress dialog shared with onClick and
 * sets isLogin, which decides what the back key does.
 */
package com.fenberix.imsdk.cs.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenberix.im.sdk.lib.mode.MessageInfo;
import com.fenberix.imsdk.cs.ImCsListener;
import com.fenberix.imsdk.cs.ImCsSdk;
import com.fenberix.imsdk.cs.ImCsSdkSaveInfo;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.R;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ImCsListener {
	private final String TAG = "MainActivity";
	private EditText edit_tt_uid;
	private EditText edit_tt_nickName;
	private EditText edit_sendto_uid;// 接收方id
	private ImCsSdk imCsSdk = null;// sdkAPI对象
	ProgressDialog pd;

	private String channeltag = "imsdk_UItest1";// 渠道号(yva存储渠道号)
	private String channel_word_wildcard = "wd001";// 角色职位(自定义角色职位)
	/**
	 * Holds only channel_word_wildcard, added in onCreate, and is passed with channeltag to both
	 * binding and autoLogin.
	 */
	private List<String> channelList = new ArrayList<String>();

	private boolean isTest = true;// 是否为测试开关true为测试开关
	private boolean isLogin = false;

	public LoginActivity() {

	}

	/**
	 * True while the fields show the first preset account; each press of btn_switch_account flips
	 * it and rewrites both fields.
	 */
	boolean a_account = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_login);
		getWindowManager().getDefaultDisplay();

		channelList.add(channel_word_wildcard);
		imCsSdk = ImCsSdk.getInstance();
		// The listener is registered before initSDK is called, so the activity is already in place
		// to receive initComplete.
		imCsSdk.setImCsListener(this);
		imCsSdk.initSDK(getApplicationContext(), "YOUR_APP_ID", isTest);// 初始化

		edit_tt_uid = this.findViewById(R.id.edit_tt_uid);
		edit_tt_nickName = this.findViewById(R.id.edit_tt_nickName);
		edit_sendto_uid = this.findViewById(R.id.edit_sendto_uid);

		edit_tt_uid.setText("7889733");
		edit_tt_nickName.setText("狐狸");
		edit_tt_uid.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_auto_login).setOnClickListener(this);
		findViewById(R.id.btn_switch_account).setOnClickListener(this);
		findViewById(R.id.btn_call).setOnClickListener(this);
		findViewById(R.id.btn_open_send_page).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_open_send_page: // 打开发送方信息页面
			String sendto_uid = edit_sendto_uid.getText().toString();
			// The uid text is sent as typed, even when empty; the other two arguments are empty
			// strings.
			imCsSdk.openSendPage(sendto_uid,"","");
			break;
		case R.id.btn_switch_account: // 切换A/B帐号
			if (a_account) {
				a_account = false;
				edit_tt_uid.setText("1171287");
				edit_tt_nickName.setText("猴子");
			} else {
				a_account = true;
				edit_tt_uid.setText("7889733");
				edit_tt_nickName.setText("狐狸");
			}
			break;
		case R.id.btn_login: // 登录
			// 初始化进度条
			pd = new ProgressDialog(this);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage("正在登陆...");
			pd.show();
			UserInfo user = new UserInfo();
			user.uid = edit_tt_uid.getText().toString();
			user.nickname = edit_tt_nickName.getText().toString();

			// Only the uid is required; an empty nickname still goes into the binding.
			if (null == user.uid || user.uid.length() == 0) {
				pd.dismiss();
				Toast.makeText(this, "请输入绑定信息.", Toast.LENGTH_SHORT).show();
			} else {
				// init_success turns true only after initComplete(true), so a press before then,
				// or after a failed init, shows the failure toast instead of binding.
				if (init_success) {
					// Gson keys the JSON by field name, so account A becomes
					// {"uid":"7889733","nickname":"狐狸"}.
					String tt = new Gson().toJson(user);
					ImCsSdk.getInstance().binding(tt, channeltag, channelList);
				} else {
					pd.dismiss();
					Toast.makeText(this, "初始化失败，请退出重新登录!", Toast.LENGTH_SHORT).show();
				}

			}
			break;
		case R.id.btn_auto_login: // 自动登录

			// 初始化进度条
			pd = new ProgressDialog(this);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage("正在登陆...");
			pd.show();
			// No init_success check is made on this path, and the dialog is left showing until
			// onBindingResp dismisses it.
			imCsSdk.autoLogin(channeltag, channelList);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isLogin = false;
		// The SDK is torn down first, then the whole process is killed rather than just this
		// activity.
		imCsSdk.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 处理返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When logged in, back does not close the screen: confirming closes the chat dialog
			// and clears isLogin, so the next back press finishes the activity.
			if (isLogin) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("确定退出账号？").setCancelable(false)
						.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								isLogin = false;
								imCsSdk.closeImChatDialog();
								dialog.dismiss();
							}
						}).setPositiveButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				finish();
			}
			// Back is reported as handled in both branches, so the default back behaviour never
			// runs.
			isBack = true;
		} else {
			isBack = super.onKeyDown(keyCode, event);
		}
		return isBack;
	}

	/**
	 * 用户绑定对象
	 */
	public class UserInfo {
		String uid;// userId
		String nickname;// 昵称
	}

	boolean init_success = false;

	@Override
	public void initComplete(boolean inited) {
		if (inited) {
			init_success = true;
			Toast.makeText(this, "初始化完成", Toast.LENGTH_SHORT).show();
		} else {
			init_success = false;
		}
	}

	@Override
	public void onBindingResp(int status, String openId) {
		// pd is still null if neither login button has been pressed yet.
		if (null != pd) {
			pd.dismiss();
		}
		// Status 0 is treated as success; any other status shows the openId argument as the error
		// text.
		if (0 == status) {
			Toast.makeText(this, "授权成功 ", Toast.LENGTH_SHORT).show();
			ImCsSdkSaveInfo.getInstance(getApplicationContext()).getUser().getOpenId();
			ImCsSdk.getInstance().openImChatDialog(100, 100);
			isLogin = true;
		} else {
			isLogin = false;
			Toast.makeText(this, openId, Toast.LENGTH_SHORT).show();
			Log.i(TAG, openId);
		}
	}

	@Override
	public void onOpenSendPage(boolean flag) {
	}

	@Override
	public void onReceiveUserMessage(MessageInfo message) {
		
		Toast.makeText(getBaseContext(), "接收到新消息", Toast.LENGTH_LONG).show();
		// Each incoming message opens the chat page for its sender, after a long toast.
		imCsSdk.openImChatPage(message.getSender_id(),message.getSender_name());
	}
}
