package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the engine's Lua VM: it logs what each Lua function receives.
 */
public class Cocos2dxLuaJavaBridge {
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i("Lua", "function " + luaFunctionId + " <- " + value);
		return 0;
	}
}
