package com.fenberix.speech;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the speech-to-text server. It answers the text that whoever plays the server gave
 * it (once), and no text otherwise.
 */
public class SpeechServer {
	private static String text;

	public static synchronized void give(String recognizedText) {
		text = recognizedText;
	}

	/** The recording's text, or null when the server has none; IOException when it can't be reached. */
	public static synchronized String recognize(File recording) throws IOException {
		String answer = text;
		text = null;
		return answer;
	}
}
