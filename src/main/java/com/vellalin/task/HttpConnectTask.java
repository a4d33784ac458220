package com.vellalin.task;

import android.content.Context;

import com.vellalin.listener.HttpTaskListener;
import com.vellalin.listener.SdkHttpListener;

import java.util.Map;

public class HttpConnectTask{

	// 内部接口回调
	private HttpTaskListener listener;
	private SdkHttpTask sdkHttpTask;

	public HttpConnectTask (HttpTaskListener listener) {
		this.listener = listener;
	}
	public void doRequest(final Context context, String appId, String appKey, Map<String, Object> subJson, String url) {
		// Only one request is tracked: an unfinished earlier task is cancelled before the new one
		// starts.
		doCancel();

		final SdkHttpTask task = new SdkHttpTask(context, appId,appKey);
		sdkHttpTask = task;
		sdkHttpTask.doPost(new SdkHttpListener() {
			
			@Override
			public void onResponse(String result) {
				listener.onResponse(result);
				if (sdkHttpTask == task) sdkHttpTask = null;
			}
			
			@Override
			public void onCancelled() {
				// Cancellation is reported to the listener as a network error.
				listener.onError("网络异常");
				// A later request may hold the field by now; only this task's own entry is cleared.
				if (sdkHttpTask == task) sdkHttpTask = null;
			}
		}, subJson,url);
		
	}

	/** Cancels the unfinished request, if any; a cancelled request reaches no listener. */
	public void doCancel() {
		if (sdkHttpTask != null) {
			sdkHttpTask.cancel(true);
			sdkHttpTask = null;
		}
	}
}
