/*
 * Receives the result of an HTTP task, either the response text or an error message.
 */
package com.vellalin.listener;

public interface HttpTaskListener {

	public void onResponse(String response);

	public void onError(String errorMessage);

}
