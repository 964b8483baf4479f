package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Stand-in for the Cocos2d-x engine's activity: no renderer, just the members the game uses.
 */
public class Cocos2dxActivity extends Activity {
	public static Cocos2dxActivity instance;
	protected Handler handler;
	public Cocos2dxGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		mGLSurfaceView = new Cocos2dxGLSurfaceView();
		mGLSurfaceView.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mGLSurfaceView.quit();
	}
}
