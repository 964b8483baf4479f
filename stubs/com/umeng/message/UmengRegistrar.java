package com.umeng.message;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Umeng push's registration: this device's id is one it makes.
 */
public class UmengRegistrar {
	private static final String id = UUID.randomUUID().toString();

	public static String getRegistrationId(Context context) {
		return id;
	}
}
