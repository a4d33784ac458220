/*
 * A plain holder for a game role's details: role id, role name, level, server id and server name.
 * Every value is stored as a string, and there are only getters and setters, with no checks or
 * conversion.
 */
package com.vellalin.bean;

/**
 * 游戏角色信息, submitted to the channel SDK after login.
 */
public class UserInfo {
	private String game_user_roleid;
	private String game_user_role_name;
	/**
	 * The level is text, so a numeric level must be turned into a string before it is set.
	 */
	private String game_user_lv;
	private String game_user_server_id;
	private String game_user_server_name;

	public String getGame_user_roleid() {
		return game_user_roleid;
	}

	public void setGame_user_roleid(String game_user_roleid) {
		this.game_user_roleid = game_user_roleid;
	}

	public String getGame_user_role_name() {
		return game_user_role_name;
	}

	public void setGame_user_role_name(String game_user_role_name) {
		this.game_user_role_name = game_user_role_name;
	}

	public String getGame_user_lv() {
		return game_user_lv;
	}

	public void setGame_user_lv(String game_user_lv) {
		this.game_user_lv = game_user_lv;
	}

	public String getGame_user_server_id() {
		return game_user_server_id;
	}

	public void setGame_user_server_id(String game_user_server_id) {
		this.game_user_server_id = game_user_server_id;
	}

	public String getGame_user_server_name() {
		return game_user_server_name;
	}

	public void setGame_user_server_name(String game_user_server_name) {
		this.game_user_server_name = game_user_server_name;
	}
}
