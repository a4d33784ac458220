/*
 * Posts mid and sid through one HttpConnectTask and signals the SendCpSidListener when the request
 * ends. The content of the answer is ignored and an error is reported in the same way, so callers
 * learn only that the request is over and never whether it succeeded.
 */
package com.vellalin.task;

import android.content.Context;

import com.vellalin.listener.HttpTaskListener;
import com.vellalin.listener.SendCpSidListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the server which game server a user entered.
 */
public class SendCpSidTask implements HttpTaskListener {

	private final HttpConnectTask httpConnectTask = new HttpConnectTask(this);
	private SendCpSidListener listener;

	public static SendCpSidTask newInstance() {
		return new SendCpSidTask();
	}

	public void doRequest(Context context, String appId, String appKey, String mid, String sid,
			SendCpSidListener listener, String url) {
		this.listener = listener;
		Map<String, Object> subJson = new HashMap<String, Object>();
		subJson.put("mid", mid);
		subJson.put("sid", sid);
		httpConnectTask.doRequest(context, appId, appKey, subJson, url);
	}

	public void doCancel() {
		httpConnectTask.doCancel();
	}

	@Override
	public void onResponse(String response) {
		listener.onGotSendCpSid();
	}

	@Override
	public void onError(String errorMessage) {
		// The failure is not passed on: the error message is dropped and the same completion
		// signal is sent.
		listener.onGotSendCpSid();
	}
}
