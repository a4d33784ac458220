/*
 * Called on the main thread from SdkHttpTask.onPostExecute, with one method per finished request.
 */
package com.vellalin.listener;

/**
 * Outcome of one SdkHttpTask: the answer's text, or onCancelled when the request failed.
 */
public interface SdkHttpListener {

	public void onResponse(String result);

	public void onCancelled();
}
