/*
 * Gets TokenInfoTask's MgInfo, either parsed from the answer or built on failure.
 */
package com.vellalin.listener;

import com.vellalin.bean.MgInfo;

public interface TokenInfoListener {

	public void onGotMgInfo(MgInfo mgInfo);
}
