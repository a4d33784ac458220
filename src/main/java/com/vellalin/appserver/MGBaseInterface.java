/*
 * Declares the account calls a channel SDK bridge must offer: login, logout, switching account,
 * reporting the game server entered, user info, anti-addiction and destroy. Login and switching
 * answer through a DialogListener, logout through a ServiceListener, and the rest give no
 * callback.
 */
package com.vellalin.appserver;

import android.content.Context;

import com.vellalin.listener.DialogListener;
import com.vellalin.listener.ServiceListener;

/**
 * 游戏流程服务接口: account calls.
 */
public interface MGBaseInterface {

	public void mgLogin(Context context, DialogListener listener);

	public void mgLogout(Context context, ServiceListener listener);

	public void mgSwitchAccount(Context context, DialogListener listener);

	public void mgSendCpSid(Context context, String mid, String sid);

	public void mgUserInfo();

	public void mgOther(Context context, DialogListener listener);

	public void mgAntiAddiction(String qihooUserId, String accessToken);

	public void mgDestroy(Context context);
}
