/*
 * Signals that SendCpSidTask has finished, without telling success from failure.
 */
package com.vellalin.listener;

public interface SendCpSidListener {

	public void onGotSendCpSid();
}
