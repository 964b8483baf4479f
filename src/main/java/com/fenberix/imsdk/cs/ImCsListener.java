package com.fenberix.imsdk.cs;

import com.fenberix.im.sdk.lib.mode.MessageInfo;

/**
 * What ImCsSdk reports, on the main thread.
 */
public interface ImCsListener {
	void initComplete(boolean inited);

	/** status 0: bound, with the user's openId; otherwise why it failed. */
	void onBindingResp(int status, String openId);

	void onOpenSendPage(boolean flag);

	void onReceiveUserMessage(MessageInfo message);
}
