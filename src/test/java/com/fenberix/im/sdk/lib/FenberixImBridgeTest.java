/*
 * Robolectric tests of the Unity path. A FenberixImBridge aimed at the object "Voice" records and
 * stops, and the messages meant for Unity are read back from the "Unity" log tag as lines of the
 * form "<object>.<method> <payload>".
 */
package com.fenberix.im.sdk.lib;

import static org.junit.Assert.*;

import com.fenberix.speech.SpeechServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Voice recognition, driven as Unity drives the bridge. */
@RunWith(RobolectricTestRunner.class)
public class FenberixImBridgeTest {
	private final FenberixImBridge bridge = new FenberixImBridge(RuntimeEnvironment.getApplication(), "Voice");

	private static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			sb.append(item.msg).append('\n');
		return sb.toString();
	}

	@Test
	public void recognizedTextReachesUnity() {
		// give sets the text the server returns. The failure test below calls no give and gets the
		// NO_TEXT message.
		SpeechServer.give("你好");
		bridge.startRecord();
		bridge.stopRecord();
		String unity = log("Unity");
		// The \1 backreference requires both messages to carry the same fileId. time is 0 because
		// Robolectric's clock does not advance between the two calls.
		assertTrue(unity, unity.matches("Voice.onWillFinishTextRecognizeResp \\{\"fileId\":\"(voice_\\d+\\.amr)\",\"time\":0\\}\n"
				+ "Voice.onDidFinishTextRecognizeResp \\{\"fileId\":\"\\1\",\"msg\":\"你好\",\"time\":0\\}\n"));
	}

	@Test
	public void failuresReachUnityWithTheirMessage() {
		bridge.startRecord();
		bridge.stopRecord();
		assertTrue(log("Unity").endsWith("Voice.onRecognitionErrorResp 没有识别出文字\n"));
		// The first stop already released the recorder, so this second stop reports NOT_RECORDING.
		bridge.stopRecord();
		assertTrue(log("Unity").endsWith("Voice.onRecognitionErrorResp 没有在录音\n"));
		String unity = log("Unity");
		// The unknown code 42 sends nothing to Unity and only writes "识别错误" under the "imsdk" tag.
		new RecognitionCallback(bridge).onError(1, 42);
		assertEquals(unity, log("Unity"));
		assertEquals("识别错误\n", log("imsdk"));
	}
}
