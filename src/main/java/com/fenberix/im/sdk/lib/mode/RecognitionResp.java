package com.fenberix.im.sdk.lib.mode;

/**
 * A recognition answer for Unity: the recording's file id, the text (none until it is
 * recognized) and the recording's length in ms.
 */
public class RecognitionResp {
	String fileId;
	String msg;
	long time;

	public RecognitionResp(String fileId, String msg, long time) {
		this.fileId = fileId;
		this.msg = msg;
		this.time = time;
	}

	public RecognitionResp(String fileId, long time) {
		this(fileId, null, time);
	}
}
