package com.fenberix.im.sdk.lib;

import android.content.Context;

import com.fenberix.im.sdk.lib.recognition.VoiceRecognizer;

/**
 * The class Unity creates (AndroidJavaObject) to record speech and have it recognized. Answers go
 * to the Unity object named by UnityRespProjectName.
 */
public class FenberixImBridge {
	public String UnityRespProjectName;
	private final VoiceRecognizer recognizer;

	public FenberixImBridge(Context context, String unityRespProjectName) {
		UnityRespProjectName = unityRespProjectName;
		recognizer = new VoiceRecognizer(context, new RecognitionCallback(this));
	}

	public void startRecord() {
		recognizer.start();
	}

	public void stopRecord() {
		recognizer.stop();
	}
}
