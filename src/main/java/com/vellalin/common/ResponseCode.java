package com.vellalin.common;

/**
 * mogoo返回码 com.vellalin.common
 * 
 */
public class ResponseCode {
	/**
	 * 通用错误码
	 */
	// 业务错误前缀
	public static final String error_pre_business = "3";
	// 服务器错误前缀
	public static final String error_pre_server = "4";
	// 正常
	public static final String normal = "000";

	/**
	 * 业务错误码
	 */
	public static final class BusinessErrorCode {

		/** *****错误码****** */
		// 密码错误
		public static final String errorLoginPsw = "301";
		// 用户名错误
		public static final String errorLoginName = "303";
		// 用户名网关内已存在
		public static final String LoginName_is_exist = "305";
		// 用户名为空
		public static final String LoginName_isnull = "304";
		// 用户未登录或登录失败
		public static final String login_disable = "302";
		// 游戏网关内处于无效状态
		public static final String game_is_disable = "306";
		// 渠道code未找到
		public static final String adcode_not_exist = "307";
		// 修改密码错误
		public static final String errorUpdatePsw = "311";
		// 绑定手机号失败
		public static final String errorBindedMobile = "312";

		/** *****网关错误码****** */
		// 登录系统错误
		public static final String errorSystem = "407";
		// 登录超时
		public static final String loginOutTime = "408";
	}
}
