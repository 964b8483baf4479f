package org.cocos2dx.lib;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the engine's GL view: its GL thread runs the queued events, as the renderer would.
 */
public class Cocos2dxGLSurfaceView extends HandlerThread {
	public Cocos2dxGLSurfaceView() {
		super("GLThread");
	}

	public void queueEvent(Runnable event) {
		new Handler(getLooper()).post(event);
	}
}
