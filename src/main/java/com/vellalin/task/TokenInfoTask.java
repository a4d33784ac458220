/*
 * Posts the sid through one HttpConnectTask and turns the answer into an MgInfo for the
 * TokenInfoListener. On a response it first saves the body's token to shared preferences and then
 * parses the text. On an error it builds an MgInfo with ResponseCode.error_pre_server and the
 * message. The context given to doRequest is kept for that save, so it must stay usable until the
 * answer arrives.
 */
package com.vellalin.task;

import android.content.Context;
import android.os.Bundle;

import com.vellalin.bean.MgInfo;
import com.vellalin.common.Constants;
import com.vellalin.common.ResponseCode;
import com.vellalin.listener.HttpTaskListener;
import com.vellalin.listener.TokenInfoListener;
import com.vellalin.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges the channel's session id for the user's MG account and token.
 */
public class TokenInfoTask implements HttpTaskListener {

	private final HttpConnectTask httpConnectTask = new HttpConnectTask(this);
	private Context context;
	private TokenInfoListener listener;

	public static TokenInfoTask newInstance() {
		return new TokenInfoTask();
	}

	public void doRequest(Context context, String sid, String appId, String appKey,
			TokenInfoListener listener, String url) {
		this.context = context;
		this.listener = listener;
		Map<String, Object> subJson = new HashMap<String, Object>();
		subJson.put("sid", sid);
		httpConnectTask.doRequest(context, appId, appKey, subJson, url);
	}

	public void doCancel() {
		httpConnectTask.doCancel();
	}

	@Override
	public void onResponse(String response) {
		// The token is saved under mg_prefix_scode, where VellalinUc.onGotMgInfo reads it.
		try {
			JSONObject body = new JSONObject(response).optJSONObject("body");
			// A body without a token saves nothing, which leaves any token saved earlier in place.
			if (body != null && body.has("token")) {
				Bundle scode = new Bundle();
				scode.putString(Constants.MG_PREFIX_STR + "scode", body.getString("token"));
				Util.sharedPreferencesSave(scode, context);
			}
		} catch (JSONException e) {
			// A malformed answer only skips the save; the listener is still called with whatever
			// parseJson makes of the text.
			e.printStackTrace();
		}
		listener.onGotMgInfo(MgInfo.parseJson(response));
	}

	@Override
	public void onError(String errorMessage) {
		MgInfo failed = new MgInfo();
		failed.setResponse_code(ResponseCode.error_pre_server);
		failed.setResponse_msg(errorMessage);
		listener.onGotMgInfo(failed);
	}
}
