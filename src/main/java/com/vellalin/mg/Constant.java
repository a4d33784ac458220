/*
 * Holds the app-server request paths and the meta-data keys that VellalinUc reads through
 * Util.getMetaData during init.
 */
package com.vellalin.mg;

public class Constant {
	public static final String APP_SERVER_URL_GET_TOKEN = "/uc/game/login.action";
	public static final String APP_SERVER_URL_PAY_INFO = "/ucPay/ucPayOrder.action";
	public static final String APP_SERVER_SCP_INFO = "/uc/game/fetchServerId.action";
	
	public static final String SERVER_ID = "SERVER_CODE";
	public static final String CP_ID = "CP_CODE";
	public static final String GAME_ID = "GAME_CODE";
	public static final String DEBUG_MODE = "DEBUG_CODE";
	
	/**
	 * Used as the order amount when fixedmoney is not "1"; the server's order then supplies the
	 * amount that is charged.
	 */
	public static final String NOT_FIXED_PAY_MONEY_AMOUNT = "0";
}
