/*
 * Stand-in for the Cocos2d-x engine's GL view (org.cocos2dx.lib), which can't be had here: there
 * is no GL thread, so queued events run on the main looper.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView {
	private static final Cocos2dxGLSurfaceView INSTANCE = new Cocos2dxGLSurfaceView();

	/**
	 * Always the same fixed instance here, whereas Cocos2d-x returns the view created last.
	 */
	public static Cocos2dxGLSurfaceView getInstance() {
		return INSTANCE;
	}

	public void queueEvent(Runnable event) {
		new Handler(Looper.getMainLooper()).post(event);
	}
}
