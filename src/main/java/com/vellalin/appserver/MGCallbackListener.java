/*
 * A single callback that carries an init result code and its message text.
 */
package com.vellalin.appserver;

/**
 * Result of mgInit: code 200 on success, 101 when the manifest configuration is incomplete.
 */
public interface MGCallbackListener {

	public void callback(int code, String msg);

}
