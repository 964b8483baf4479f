/*
 * An immutable record of one text: the sender's id and display name, the receiver's id, and the
 * body. ImCsSdk builds one for each text sent and received, and filters its history by the two
 * ids.
 */
package com.fenberix.im.sdk.lib.mode;

/**
 * A text from one user to another.
 */
public class MessageInfo {
	private final String sender_id;
	private final String sender_name;
	private final String receiver_id;
	private final String text;

	public MessageInfo(String sender_id, String sender_name, String receiver_id, String text) {
		this.sender_id = sender_id;
		this.sender_name = sender_name;
		this.receiver_id = receiver_id;
		this.text = text;
	}

	public String getSender_id() {
		return sender_id;
	}

	public String getSender_name() {
		return sender_name;
	}

	public String getReceiver_id() {
		return receiver_id;
	}

	public String getText() {
		return text;
	}
}
