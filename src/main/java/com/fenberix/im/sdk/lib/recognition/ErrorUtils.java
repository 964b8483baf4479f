package com.fenberix.im.sdk.lib.recognition;

/**
 * The recognizer's failure codes and their messages.
 */
public class ErrorUtils {
	public static final int NOT_RECORDING = 1001;
	public static final int RECORD_FAILED = 2001;
	public static final int SERVER_UNREACHABLE = 3001;
	public static final int NO_TEXT = 3002;

	/** The message for a failure code, or null for any other code. */
	public static String getErrorMsgs(int code) {
		switch (code) {
		case NOT_RECORDING:
			return "没有在录音";
		case RECORD_FAILED:
			return "录音失败";
		case SERVER_UNREACHABLE:
			return "无法连接识别服务器";
		case NO_TEXT:
			return "没有识别出文字";
		default:
			return null;
		}
	}
}
