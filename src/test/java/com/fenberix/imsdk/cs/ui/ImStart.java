/*
 * Launches LoginActivity under Robolectric and copies log output to standard out. It then runs
 * queued main-thread work, such as the init callback, and prints the latest toast text.
 */
package com.fenberix.imsdk.cs.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Opens the IM screen as Android does: mvn test -Dtest=ImStart */
@RunWith(RobolectricTestRunner.class)
public class ImStart {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(LoginActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
