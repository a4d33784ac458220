/*
 * Holds a login response's game code, user names, mid, qihooUserId and response code and message,
 * filled by parseJson from a JSON string with head, body and res_info objects. The extract fields
 * and tokenInfo are never set by parseJson and change only through their setters.
 */
package com.vellalin.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mg用户信息 com.vellalin.bean
 * 
 */
public class MgInfo {
	private Object extractInfo;
	private String extractUserId;
	private String game_code;
	private String response_code;
	private String response_msg;
	private String qihooUserId;
	private String game_user_name;
	private String game_user_nickname;

	private String mid;
	
	private TokenInfo tokenInfo;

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

	public String getGame_user_name() {
		return game_user_name;
	}

	public void setGame_user_name(String game_user_name) {
		this.game_user_name = game_user_name;
	}

	public String getGame_user_nickname() {
		return game_user_nickname;
	}

	public void setGame_user_nickname(String game_user_nickname) {
		this.game_user_nickname = game_user_nickname;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	/**
	 * Returns null for a null or empty string. Otherwise it always returns an object, even for
	 * malformed JSON, because a JSONException is only printed. Fields set before the exception
	 * keep their values and later ones stay null.
	 */
	public static MgInfo parseJson(String jsonString) {
		MgInfo mgInfo = null;
		if (!TextUtils.isEmpty(jsonString)) {
			mgInfo = new MgInfo();
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				JSONObject headObject = jsonObj.optJSONObject("head");
				if (headObject != null) {
					// optString gives an empty string when game_code is absent, so a head without
					// it still sets a non-null value.
					mgInfo.setGame_code(headObject.optString("game_code"));
				}
				JSONObject bodyObject = jsonObj.optJSONObject("body");
				if (bodyObject != null) {
					// Names are set only when present and not JSON null; otherwise they stay null.
					if (!bodyObject.isNull("game_user_name")) {
						mgInfo.setGame_user_name(bodyObject.getString("game_user_name"));
					}
					
					if (!bodyObject.isNull("game_user_nickname")) {
						mgInfo.setGame_user_nickname(bodyObject.getString("game_user_nickname"));
					}

					// mid is required. If it is missing, getString throws and parsing stops, so
					// qihooUserId and the response code and message stay null even when res_info
					// is present.
					mgInfo.setMid(bodyObject.getString("mid"));
					
					if (!bodyObject.isNull("qiHu_data")) {
						// When qiHu_data is present, it must be an object holding qihu_user_id, or
						// parsing stops in the same way.
						mgInfo.setQihooUserId(bodyObject.getJSONObject("qiHu_data").getString("qihu_user_id"));
					}
				}
				// res_info is required: without it getJSONObject throws and both response fields
				// stay null.
				JSONObject resInfoObject = jsonObj.getJSONObject("res_info");
				if (resInfoObject != null) {
					String response_code = resInfoObject
							.getString("response_code");
					String response_msg = resInfoObject
							.getString("response_msg");
					mgInfo.setResponse_code(response_code);
					mgInfo.setResponse_msg(response_msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mgInfo;
	}

	public String getGame_code() {
		return game_code;
	}

	public void setGame_code(String game_code) {
		this.game_code = game_code;
	}

	public String getExtractUserId() {
		return extractUserId;
	}

	public void setExtractUserId(String extractUserId) {
		this.extractUserId = extractUserId;
	}

	public Object getExtractInfo() {
		return extractInfo;
	}

	public void setExtractInfo(Object extractInfo) {
		this.extractInfo = extractInfo;
	}

	public String getQihooUserId() {
		return qihooUserId;
	}

	public void setQihooUserId(String qihooUserId) {
		this.qihooUserId = qihooUserId;
	}

	public TokenInfo getTokenInfo() {
		return tokenInfo;
	}

	public void setTokenInfo(TokenInfo tokenInfo) {
		this.tokenInfo = tokenInfo;
	}
}
