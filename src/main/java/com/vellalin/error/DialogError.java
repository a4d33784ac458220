/*
 * A checked exception reported through DialogListener.onError, carrying only a message.
 */
package com.vellalin.error;

/**
 * An error of a dialog flow such as login or switching account.
 */
public class DialogError extends Exception {

	public DialogError(String message) {
		super(message);
	}
}
