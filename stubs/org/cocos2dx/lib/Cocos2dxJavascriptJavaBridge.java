/*
 * Stand-in for the Cocos2d-x engine's JavaScript VM. No JavaScript runs here: evalString writes the
 * script to the Android log under this class's name.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String script) {
		Log.i("Cocos2dxJavascriptJavaBridge", script);
	}
}
