/*
 * Builds the body of a pay request from a Pay and sends it through one HttpConnectTask; the answer
 * comes back to the PayInfoListener as an Order. A failed request becomes an Order with
 * ResponseCode.error_pre_server as its code and the error text as its message. The listener
 * therefore sees both success and failure through the same onGotPayInfo call, and it has to check
 * the response code itself.
 */
package com.vellalin.task;

import android.content.Context;

import com.vellalin.bean.Order;
import com.vellalin.bean.Pay;
import com.vellalin.common.ResponseCode;
import com.vellalin.listener.HttpTaskListener;
import com.vellalin.listener.PayInfoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for an order for a pay.
 */
public class PayInfoTask implements HttpTaskListener {

	private final HttpConnectTask httpConnectTask = new HttpConnectTask(this);
	private PayInfoListener listener;

	public static PayInfoTask newInstance() {
		return new PayInfoTask();
	}

	public void doRequest(Context context, Pay pay, String appId, String appKey,
			PayInfoListener listener, String url) {
		// The listener is stored before the request starts, because both HttpTaskListener
		// callbacks read it.
		this.listener = listener;
		Map<String, Object> subJson = new HashMap<String, Object>();
		subJson.put("uid", pay.getUid());
		subJson.put("usn", pay.getUsn());
		subJson.put("sid", pay.getSid());
		subJson.put("gid", pay.getGid());
		subJson.put("timestamp", pay.getTimestamp());
		subJson.put("eif", pay.getEif());
		subJson.put("amount", pay.getAmount());
		httpConnectTask.doRequest(context, appId, appKey, subJson, url);
	}

	public void doCancel() {
		httpConnectTask.doCancel();
	}

	@Override
	public void onResponse(String response) {
		// parseJson gives null for an empty answer, so the listener may receive null here.
		listener.onGotPayInfo(Order.parseJson(response));
	}

	@Override
	public void onError(String errorMessage) {
		Order failed = new Order();
		failed.setResponse_code(ResponseCode.error_pre_server);
		failed.setResponse_msg(errorMessage);
		listener.onGotPayInfo(failed);
	}
}
