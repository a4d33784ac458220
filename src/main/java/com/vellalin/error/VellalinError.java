/*
 * A checked exception that carries only its message; getMErrorMessage returns the same text as
 * getMessage.
 */
package com.vellalin.error;

/**
 * An error answered by the game's account/pay server or raised by the SDK bridge.
 */
public class VellalinError extends Exception {

	public VellalinError(String mErrorMessage) {
		super(mErrorMessage);
	}

	public String getMErrorMessage() {
		return getMessage();
	}
}
