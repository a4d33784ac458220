package com.vellalin.appserver;

import android.content.Context;
import android.view.View;

import com.vellalin.bean.UserInfo;
import com.vellalin.bean.UserTokenInfo;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.ServiceListener;

import java.lang.reflect.Constructor;

/**
 * 游戏流程服务抽象接口.
 */
public  abstract class MGBaseAbstract implements MGBaseInterface,
		MGPaymentInterface, MGToolbarInterface {

	protected String appId;
	protected String appKey;
	

	/**
	 * The one shared instance. getInstance sets it once, and nothing here ever resets it.
	 */
	private static MGBaseAbstract vellalin;

	protected MGBaseAbstract(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	/**
	 * The first successful call decides the subclass, id and key. Later calls ignore clazz, appId
	 * and appKey and return the cached instance.
	 */
	public static MGBaseAbstract getInstance(Class<?> clazz, Context context,
			String appId, String appKey) {

		// 一个游戏游戏只允许配置一个游戏
		// 如果有多个只取第一个配置

		try {
			
			if (vellalin == null) {
				// clazz must declare a public (String, String) constructor, because getConstructor
				// only finds public ones.
				Constructor<?> constructor = clazz.getConstructor(
						String.class, String.class);

				vellalin = (MGBaseAbstract) constructor.newInstance(appId,
						appKey);
			}

			return vellalin;
		} catch (Exception e) {
			// Any reflection or cast failure is wrapped here. vellalin stays null, so the next call
			// tries again.
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * 提交用户信息的扩展信息
	 * */
	public void mgSubmitExtendData(UserInfo userInfo){
		
	}

	/**
	 * Each SDK subclass must supply its own initialisation.
	 */
	public abstract void mgInit(Context context,boolean isLandscape,MGCallbackListener callbackListener);
	

	/**
	 * 销毁SDK
	 */
	@Override
	public void mgDestroy(Context context) {
	}

	@Override
	public void mgOther(Context context, DialogListener listener) {
	}

	@Override
	public void mgShowToolbar(View toolBar) {
	}

	@Override
	public void mgHideToolbar(View toolBar) {
	}
	
	public void mgShowToolbar(Context context) {
	}
	
	public void mgHideToolbar(Context context) {
	}

	public void mgShowToolbar() {
	}

	public void mgHideToolbar() {
	}
	
	/**
	 * 切换帐号
	 */
	@Override
	public void mgSwitchAccount(Context context, DialogListener listener) {
	}

	public void mgPause(Context context) {
	}

	public void mgStop(Context context) {
	}

	public void mgResume(Context context) {
	}

	public void mgStart(Context context) {
	}

	/**
	 * 设置防沉迷
	 */
	@Override
	public void mgAntiAddiction(String qihooUserId, String accessToken) {
	}

	/**
	 * 查询虚拟币余额
	 */
	public void mgQueryAmount(Context context) {
	}
	

	public void setDkSuspendWindowCallBack(Context context,
			DialogListener dialogListener) {
	}

	public void setMgLogoutListener(ServiceListener vellalinServiceListener) {
	}

	public void setMgLoginListener(DialogListener dialogListener) {
	}

	public void setMgSwitchAccmoutListener(DialogListener dialogListener) {
	}


	public void setMgTencentLoginWay(Object object) {
	}


	/**
	 * Returns null unless a subclass overrides it.
	 */
	public UserTokenInfo mgGetUserInfo() {
		return null;
	}	
}
