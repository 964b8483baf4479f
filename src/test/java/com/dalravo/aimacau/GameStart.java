/*
 * Launches AppActivity under Robolectric through its full setup lifecycle, copies Android log
 * output to standard out, then drains queued main-looper tasks so that startup work posted there
 * also runs.
 */
package com.dalravo.aimacau;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does: mvn test -Dtest=GameStart */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
