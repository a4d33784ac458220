/*
 * Shared string constants: a publish flag, an SDK version, two server base URLs, the prefix for
 * outward parameter keys and support contacts. DemoActivity prepends MG_PREFIX_STR to build keys
 * like mg_prefix_mid.
 */
package com.vellalin.common;

/**
 * 常量定义 com.vellalin.common
 * 
 */
public class Constants {
	public static final String PUBLISH_FLAG = "2";

    // 游戏版本号
	public static final String VELLALIN_SDK_VERSION = "";
	
	public static final String BASE_URL_ACTION = "http://app.service.example:8080";
    public static final String BASE_URL_TEST = "http://test.service.example:8080";

	/** 所有对外接口的参数前缀 */
	public static final String MG_PREFIX_STR = "mg_prefix_";
	
	/** 客服电话 */
	public static final String SERVER_PHONE ="000-00000000";
	
	/** 客服QQ */
	public static final String SERVER_QQ = "10000000";
}
