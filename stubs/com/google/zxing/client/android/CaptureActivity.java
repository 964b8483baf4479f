package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for zxing's scanner screen. There is no camera here, so it ends with nothing read
 * (RESULT_CANCELED); a scan that reads a code answers RESULT_OK with "scan_result".
 */
public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
