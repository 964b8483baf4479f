/*
 * Defines a channel's analytics: lifecycle hooks plus four event shapes. FatherSDK's luaEvent
 * entries forward each one unchanged to the instance held in FatherSDK.count.
 */
package com.yoyoumobile.carsino.star.sdk;

/**
 * The game's analytics; FatherSDK.count holds the channel's one.
 */
public abstract class StatisticalSDK {
	public abstract void init();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void eventString(String id);

	public abstract void eventTwoString(String id, String value);

	public abstract void eventAllString(String id, String content);

	public abstract void event(String id, String content, int value);
}
