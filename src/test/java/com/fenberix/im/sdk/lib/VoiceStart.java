package com.fenberix.im.sdk.lib;

import com.fenberix.speech.SpeechServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Drives the voice bridge as Unity does, the server hearing "你好": mvn test -Dtest=VoiceStart */
@RunWith(RobolectricTestRunner.class)
public class VoiceStart {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		FenberixImBridge bridge = new FenberixImBridge(RuntimeEnvironment.getApplication(), "VoiceObject");
		SpeechServer.give("你好");
		bridge.startRecord();
		bridge.stopRecord();
	}
}
