/*
 * Shows or hides a floating toolbar view that the caller supplies.
 */
package com.vellalin.appserver;

import android.view.View;

/**
 * 悬浮工具条接口
 */
public interface MGToolbarInterface {

	public void mgShowToolbar(View toolBar);

	public void mgHideToolbar(View toolBar);
}
