/*
 * Per recording, VoiceRecognizer calls onRecordComplete, then onRecognizeComplete or
 * onNetworkStatusChange; onError and onClientStatusChange carry its failure codes.
 */
package com.fenberix.im.sdk.lib.recognition;

/**
 * What the voice recognizer reports.
 */
public interface OnVoiceStatusChangeListener {
	void onClientStatusChange(int statusCode, Object data);

	void onError(int type, int errorCode);

	void onNetworkStatusChange(int errorCode, Object data);

	void onRecognizeComplete(String msg, long time, String fileId);

	void onRecordComplete(String fileId, long time);
}
