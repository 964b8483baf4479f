/*
 * Records microphone audio as AMR-NB into a new cache file on each start(). On stop(), it passes
 * that file to SpeechServer for recognition and reports each outcome through the listener. start()
 * and stop() share the recorder, file and start time, so the two calls must alternate. stop() runs
 * recognition synchronously on the calling thread. A failed start leaves recorder null, so the
 * stop() that follows reports NOT_RECORDING.
 */
package com.fenberix.im.sdk.lib.recognition;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.fenberix.speech.SpeechServer;

import java.io.File;
import java.io.IOException;

/**
 * Records speech into the app's cache and has the speech-to-text server recognize it. The
 * recording's file name is its fileId.
 */
public class VoiceRecognizer {
	public static final int TYPE_RECORD = 1;
	private final Context context;
	private final OnVoiceStatusChangeListener listener;
	private MediaRecorder recorder;
	private File file;
	private long startTime;

	public VoiceRecognizer(Context context, OnVoiceStatusChangeListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void start() {
		// The timestamp keeps recordings apart, and the file name later serves as the fileId.
		file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(file.getPath());
			recorder.prepare();
			recorder.start();
			// The start time is taken only after recorder.start() succeeds, so the setup steps do
			// not count toward the reported length.
			startTime = SystemClock.elapsedRealtime();
		} catch (Exception e) {
			// Releasing and clearing the recorder here makes stop() report NOT_RECORDING instead
			// of stopping a broken recorder.
			recorder.release();
			recorder = null;
			listener.onError(TYPE_RECORD, ErrorUtils.RECORD_FAILED);
		}
	}

	public void stop() {
		if (recorder == null) {
			listener.onClientStatusChange(ErrorUtils.NOT_RECORDING, null);
			return;
		}
		// The length is measured before stopping. For example, a start at 1000 ms elapsed and a
		// stop at 3500 ms give 2500.
		long time = SystemClock.elapsedRealtime() - startTime;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			listener.onError(TYPE_RECORD, ErrorUtils.RECORD_FAILED);
			return;
		} finally {
			// The finally block runs even when stop() throws, so the recorder is always released
			// and the next stop() sees null.
			recorder.release();
			recorder = null;
		}
		String fileId = file.getName();
		// Listeners get the id and length before recognition starts, so they can show the
		// recording while its text is pending.
		listener.onRecordComplete(fileId, time);
		try {
			String text = SpeechServer.recognize(file);
			// A null result from the server is reported as NO_TEXT. An IOException is reported as
			// SERVER_UNREACHABLE. Both carry the fileId.
			if (text == null)
				listener.onNetworkStatusChange(ErrorUtils.NO_TEXT, fileId);
			else
				listener.onRecognizeComplete(text, time, fileId);
		} catch (IOException e) {
			listener.onNetworkStatusChange(ErrorUtils.SERVER_UNREACHABLE, fileId);
		}
	}
}
