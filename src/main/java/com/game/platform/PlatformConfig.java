/*
 * Holds the app id and key that every SDK instance lookup in PlatformMogoouc passes.
 */
package com.game.platform;

public class PlatformConfig {

	/** 配置业务参数 */
	public static String appid = "YOUR_APP_ID";
	public static String appKey = "YOUR_APP_KEY";
	
}
