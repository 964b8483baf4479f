/*
 * Static settings that MyUC reads when building GameParamInfo and calling initSDK.
 */
package com.dalravo.aimacau;

public class UCSdkConfig{
	public static int cpId = 0;
	public static int gameId = 0;
	public static int serverId = 0;
	public static boolean debugMode = false;
}
