package com.fenberix.imsdk.cs.ui;

import android.app.Activity;

/**
 * The IM SDK's screens. The one in front is where ImCsSdk shows its chat dialog.
 */
public class BaseActivity extends Activity {
	public static Activity front;

	@Override
	protected void onResume() {
		super.onResume();
		front = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (front == this)
			front = null;
	}
}
