package com.fenberix.imserver;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the IM server, in process: it binds users in a channel, giving each its openId,
 * and carries texts from one uid to another, keeping them until the recipient is bound.
 */
public class ImServer {
	public interface Inbox {
		void deliver(String fromUid, String fromName, String text);
	}

	private static final HashMap<String, String> openIds = new HashMap<String, String>();
	private static final HashMap<String, Inbox> inboxes = new HashMap<String, Inbox>();
	private static final HashMap<String, List<String[]>> kept = new HashMap<String, List<String[]>>();

	/** The server refuses an app with no id. */
	public static boolean connect(String appId, boolean isTest) {
		Log.i("ImServer", "connect " + appId + (isTest ? " (test)" : ""));
		return appId != null && appId.length() > 0;
	}

	/** The user's openId in the channel, the same at each binding; null for a user with no uid. */
	public static synchronized String bind(String channel, List<String> roles, String uid, String nickname) {
		if (uid == null || uid.length() == 0)
			return null;
		String key = channel + "/" + uid;
		if (!openIds.containsKey(key))
			openIds.put(key, UUID.randomUUID().toString());
		Log.i("ImServer", "bound " + uid + " " + nickname + " in " + key + " " + roles);
		return openIds.get(key);
	}

	/** The bound user's texts go to inbox from now on, those kept for it first. */
	public static synchronized void listen(String uid, Inbox inbox) {
		inboxes.put(uid, inbox);
		List<String[]> waiting = kept.remove(uid);
		if (waiting != null)
			for (String[] m : waiting)
				inbox.deliver(m[0], m[1], m[2]);
	}

	public static synchronized void leave(String uid) {
		inboxes.remove(uid);
	}

	public static synchronized void send(String fromUid, String fromName, String toUid, String text) {
		Inbox inbox = inboxes.get(toUid);
		if (inbox != null) {
			inbox.deliver(fromUid, fromName, text);
		} else {
			if (!kept.containsKey(toUid))
				kept.put(toUid, new ArrayList<String[]>());
			kept.get(toUid).add(new String[] { fromUid, fromName, text });
		}
	}
}
