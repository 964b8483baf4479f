/*
 * Returns the path of the device's primary external storage directory.
 */
package com.yoyoumobile.carsino.star.pub;

import android.os.Environment;

public class Utils2 {
	public static String getSdCardPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
