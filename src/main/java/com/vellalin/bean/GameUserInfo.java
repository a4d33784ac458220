/*
 * Holds a game user's name, numeric mid, token and nickname.
 */
package com.vellalin.bean;

/**
 * 用户基本信息
 * 
 */
public class GameUserInfo {

	private String userName;
	private long mid;
	private String token;
	/**
	 * 昵称
	 */
	private String nickName;

}
