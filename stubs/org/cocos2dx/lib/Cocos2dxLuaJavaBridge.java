/*
 * Stand-in for the Cocos2d-x engine's Lua bridge (org.cocos2dx.lib), which can't be had here:
 * there is no Lua, so each call is printed as one line and kept, in order, for a reader.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	private static final List<String> CALLS = new ArrayList<String>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		return record("lua function " + luaFunctionId + " <- " + value);
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		return record("lua function " + luaFunctionId + " released");
	}

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		return record("lua global " + luaFunctionName + " <- " + value);
	}

	/** The calls made so far, oldest first. */
	public static List<String> getCalls() {
		synchronized (CALLS) {
			return new ArrayList<String>(CALLS);
		}
	}

	private static int record(String call) {
		System.out.println(call);
		synchronized (CALLS) {
			CALLS.add(call);
		}
		// Always 0 here, whereas Cocos2d-x runs the Lua function and returns its result.
		return 0;
	}
}
