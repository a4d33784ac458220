/*
 * Holds the server's answer to a pay request. parseJson builds it from the response text, or a
 * caller builds it by hand when the request failed. Order id and amount come from the answer's
 * body, and the response code and message come from res_info.
 */
package com.vellalin.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器订单: the server's answer to a pay request.
 */
public class Order {
	private String order_id;
	private int amount;
	private String response_code;
	private String response_msg;

	public String getOrder_id() {
		return order_id;
	}

	public int getAmount() {
		return amount;
	}

	public String getResponse_code() {
		return response_code;
	}

	public void setResponse_code(String response_code) {
		this.response_code = response_code;
	}

	public String getResponse_msg() {
		return response_msg;
	}

	public void setResponse_msg(String response_msg) {
		this.response_msg = response_msg;
	}

	/**
	 * Read as MgInfo.parseJson reads: null or empty input gives null; "body" is optional and
	 * "res_info" is required.
	 */
	public static Order parseJson(String jsonString) {
		Order order = null;
		if (!TextUtils.isEmpty(jsonString)) {
			order = new Order();
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				JSONObject bodyObject = jsonObj.optJSONObject("body");
				if (bodyObject != null) {
					order.order_id = bodyObject.optString("order_id");
					order.amount = bodyObject.optInt("amount");
				}
				// getJSONObject throws when res_info is missing, so the order comes back with the
				// body's fields set and a null response code.
				JSONObject resInfoObject = jsonObj.getJSONObject("res_info");
				order.setResponse_code(resInfoObject.getString("response_code"));
				order.setResponse_msg(resInfoObject.getString("response_msg"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return order;
	}
}
