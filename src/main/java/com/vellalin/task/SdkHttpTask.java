/*
 * Runs one POST off the main thread as an AsyncTask. doPost stores the listener, the body map and
 * the full URL, then executes. doInBackground builds and sends the JSON and reads the whole reply,
 * and onPostExecute routes the text or null to the listener. AsyncTask.execute may run only once,
 * so each instance serves a single request.
 */
package com.vellalin.task;

import android.content.Context;
import android.os.AsyncTask;

import com.vellalin.common.Constants;
import com.vellalin.listener.SdkHttpListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts one request to the game's account/pay server as JSON ({"head": {"app_id"}, "body"}) and
 * hands back the answer's text. A request that fails reaches the listener as onCancelled.
 */
public class SdkHttpTask extends AsyncTask<Void, Void, String> {

	private String appId;
	private SdkHttpListener listener;
	private Map<String, Object> subJson;
	private String url;

	public SdkHttpTask(Context context, String appId, String appKey) {
		this.appId = appId;
	}

	public void doPost(SdkHttpListener listener, Map<String, Object> subJson, String url) {
		this.listener = listener;
		this.subJson = subJson;
		// The url argument is a path appended to Constants.BASE_URL_ACTION, so callers pass only
		// the action part.
		this.url = Constants.BASE_URL_ACTION + url;
		execute();
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			JSONObject request = new JSONObject();
			request.put("head", new JSONObject().put("app_id", appId));
			request.put("body", new JSONObject(subJson));
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 10 seconds, and the exception path then
			// turns the failure into onCancelled.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4 KB chunks until the end of the stream. A status of 400 or above makes
			// getInputStream throw, so error replies also end as null.
			for (int n; (n = in.read(buffer)) != -1;) {
				answer.write(buffer, 0, n);
			}
			in.close();
			return answer.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// null is the failure marker that onPostExecute turns into onCancelled; a real reply,
			// even an empty one, is non-null.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			listener.onCancelled();
		} else {
			listener.onResponse(result);
		}
	}
}
