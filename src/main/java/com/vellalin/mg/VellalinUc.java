/*
 * Maps the MGBaseAbstract platform calls onto the UC game SDK. mgInit reads the CP, game, server
 * and debug values in checkInit, then initialises the SDK and registers switchCallbackListener for
 * account switches. Login runs the UC login on the UI thread, sends the UC sid to the app server
 * through TokenInfoTask, and ends in onGotMgInfo, which saves the user values and shows the float
 * button. Payment first gets an order from the app server through PayInfoTask, then opens the SDK
 * pay screen with that order id, and payResultListener reports the result. Listeners, context and
 * activity are fields set by the mg* calls, and activity is set only in mgInit, so mgInit must run
 * before login, payment or any float-button call.
 */
package com.vellalin.mg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.bean.MgInfo;
import com.vellalin.bean.Order;
import com.vellalin.bean.Pay;
import com.vellalin.bean.UserInfo;
import com.vellalin.common.PaymentTO;
import com.vellalin.common.ResponseCode;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PayInfoListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.SendCpSidListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.listener.TokenInfoListener;
import com.vellalin.task.PayInfoTask;
import com.vellalin.task.SendCpSidTask;
import com.vellalin.task.TokenInfoTask;
import com.vellalin.utils.ProgressUtil;
import com.vellalin.utils.Util;

import org.json.JSONObject;

public class VellalinUc extends MGBaseAbstract implements TokenInfoListener {
	/**
	 * Built anew for each payment. When the order arrives, the server's amount overwrites the
	 * local amount before ucSdkPay reads it.
	 */
	private Pay pay;
	private Context context;
	private Activity activity;

	private boolean debugMode;// 调试模式
	private int cpid;// 研发商CPID
	private int gameid;// 游戏ID
	/**
	 * Filled by checkInit from the SERVER_CODE meta-data, like cpid and gameid, and passed to
	 * GameParamInfo.
	 */
	private int serverid;

	private boolean mIsLandscape;

	/**
	 * Kept after mgLogin so that switchCallbackListener can start a fresh login with the same
	 * listener once a switch logout succeeds.
	 */
	private DialogListener loginListener;
	/**
	 * Read by logoutCallback when the SDK finishes the exit, so it must be stored before exitSDK
	 * is called.
	 */
	private ServiceListener logoutListener;

	/**
	 * Created for each successful UC login. Its result comes back to onGotMgInfo because this
	 * object is the TokenInfoListener.
	 */
	private TokenInfoTask mTokenTask;
	private PayInfoTask payInfoTask;

	/**
	 * Cancelling this dialog cancels payInfoTask, so no pay screen follows. onGotPayInfo dismisses
	 * it when the order arrives.
	 */
	private ProgressDialog payProgressDialog;
	private PaymentListener paymentListener;

	/**
	 * Receives the outcome of mgSwitchAccount, which arrives later in switchCallbackListener.
	 */
	private DialogListener switchListener;

	public VellalinUc(String appId, String appKey) {
		super(appId, appKey);
	}

	/**
	 * Stores the listener and starts the UC login. The context argument is not stored, so the
	 * token request uses the context field saved by mgInit, mgLogout or mgPayment.
	 */
	@Override
	public void mgLogin(Context context, DialogListener listener) {
		this.loginListener = listener;
		ucSdkLogin();
	}

	/**
	 * Posts mid and sid to the server-id path. Once the completion callback fires, the task is
	 * cancelled from inside that callback.
	 */
	@Override
	public void mgSendCpSid(Context context, String mid, String sid) {
		final SendCpSidTask sendCpSid = SendCpSidTask.newInstance();
		sendCpSid.doRequest(context, appId, appKey, mid, sid,
				new SendCpSidListener() {
					@Override
					public void onGotSendCpSid() {
						if (sendCpSid != null) {
							sendCpSid.doCancel();
						}
					}
				}, Constant.APP_SERVER_SCP_INFO);
	}

	/**
	 * The exit result arrives asynchronously through logoutCallback. Only an exception thrown
	 * while starting the exit is reported here.
	 */
	@Override
	public void mgLogout(Context context, ServiceListener listener) {
		this.logoutListener = listener;
		this.context = context;
		try {
			ucSdkExit(context);
		} catch (Exception e) {
			// Any failure while starting the SDK exit is reported as a VellalinError, not through
			// logoutCallback.
			listener.onVellalinError(new VellalinError("蘑菇登录错误"));
			e.printStackTrace();
		}
	}

	/**
	 * A successful or failed logout is reported later by switchCallbackListener, which ucSdkInit
	 * registers. Only a null-listener exception from logout reaches switchListener directly.
	 */
	@Override
	public void mgSwitchAccount(Context context, DialogListener listener) {
		this.switchListener = listener;
		try {
			ucSdkLogout();
		} catch (UCCallbackListenerNullException e) {
			VellalinError error = new VellalinError(e.getMessage());
			switchListener.onVellalinError(error);
			e.printStackTrace();
		}
	}

	@Override
	public void mgUserInfo() {
	}

	/**
	 * Fills blank fields on the caller's PaymentTO before the order is built. An empty uid becomes
	 * "10000", an empty usn becomes a default name, and an empty count becomes "1".
	 */
	@Override
	public void mgPayment(Context context, PaymentTO payment,
			PaymentListener paymentListener) {
		this.paymentListener = paymentListener;
		this.context = context;
		if (payment.uid == null || "".equals(payment.uid)) {
			payment.uid = "10000";
		}
		if (payment.usn == null || "".equals(payment.usn)) {
			payment.usn = "蘑菇用户";
		}
		if (payment.count == null || "".equals(payment.count)) {
			payment.count = "1";
		}

		payment(context, payment);
	}
	
	/**
	 * Builds the Pay request and starts the order fetch. The UC pay screen opens only after the
	 * server answers with the normal response code.
	 */
	private void payment(Context context, PaymentTO payment) {
		this.pay = new Pay();
		pay.setUid(payment.uid);
		pay.setUsn(payment.usn);
		pay.setSid(payment.sid);
		pay.setGid(payment.gid);
		pay.setTimestamp(String.valueOf(System.currentTimeMillis()));
		pay.setEif(payment.eif);
		
		// 金额为固定金额则计算总数乘以单价
		if ("1".equals(payment.fixedmoney)) {
			pay.setAmount(String.valueOf(
					Integer.parseInt(payment.paymoney) * Integer.parseInt(payment.count)
					));
		} else {// 不固定
			pay.setAmount(Constant.NOT_FIXED_PAY_MONEY_AMOUNT);
		}

		// Kept in a field so that the progress dialog's cancel listener can reach the running
		// task.
		payInfoTask = PayInfoTask.newInstance();
		payInfoTask.doRequest(context, pay, appId, appKey,
				new PayInfoListener() {
					@Override
					public void onGotPayInfo(Order order) {
						ProgressUtil.dismiss(payProgressDialog);
						// On success the server's amount replaces the local one, so a not-fixed
						// payment sent as "0" is charged at the amount the server sets.
						if (order.getResponse_code().equals(ResponseCode.normal)) {
							pay.setAmount(String
									.valueOf(order.getAmount()));
							ucSdkPay(pay, order.getOrder_id());
						} else {
							paymentListener.onVellalinError(new VellalinError(
									order.getResponse_msg()));
						}
					}
				}, Constant.APP_SERVER_URL_PAY_INFO);
		payProgressDialog = ProgressUtil.show(context,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (payInfoTask != null) {
							payInfoTask.doCancel();
						}
					}
				});
	}

	/**
	 * The context must be an Activity, because the cast throws otherwise. When checkInit fails,
	 * code 101 reports incomplete configuration and the SDK is not initialised.
	 */
	@Override
	public void mgInit(Context context, boolean isLandscape,
			MGCallbackListener callbackListener) {
		this.context = context;
		this.mIsLandscape = isLandscape;
		this.activity = (Activity) context;
		if (checkInit()) {
			ucSdkInit(callbackListener);
		} else {
			callbackListener.callback(101,
					"配置信息不完全，请检验配置是否完全");
		}
	}

	/**
	 * -702 reports a completed exit and -703 a failed one. Any other status code is ignored, so
	 * logoutListener gets no call for it.
	 */
	UCCallbackListener<String> logoutCallback = new UCCallbackListener<String>() {

		@Override
		public void callback(int statuscode, String data) {
			if (-703 == statuscode) {
				logoutListener.onError(new Error("退出失败:" + data));
			} else if (-702 == statuscode) {
				logoutListener.onComplete(new Bundle());
			}
		}
	};

	/**
	 * Without a network connection nothing happens and callbackListener is never called. Otherwise
	 * a non-cancelable progress dialog stays up until the SDK calls back, and exceptions are only
	 * printed.
	 */
	private void ucSdkInit(final MGCallbackListener callbackListener) {
		if (Util.checkNet(context)) {// 检测网络
			final ProgressDialog dialog = ProgressDialog.show(activity, "", "正在初始化",
					true);
			dialog.setCancelable(false);
			try {
				GameParamInfo gpi = new GameParamInfo();
				gpi.setCpId(cpid); // 自己的研发商CPID
				gpi.setGameId(gameid);// 自己的游戏ID
				gpi.setServerId(serverid);// 自己的服务器ID
				// 开启充值界面直接充值功能
				gpi.setFeatureSwitch(new FeatureSwitch(true, false));

				// 设置横竖屏
				UCGameSDK
						.defaultSDK()
						.setOrientation(
								mIsLandscape ? UCOrientation.LANDSCAPE
										: UCOrientation.PORTRAIT);
				// 设置切换账号后用户退出的监听器
				UCGameSDK.defaultSDK().setLogoutNotifyListener(
						switchCallbackListener);

				UCGameSDK.defaultSDK().setLoginUISwitch(
						UCLoginFaceType.USE_WIDGET);
				UCGameSDK.defaultSDK().initSDK((Activity) context,
						UCLogLevel.ERROR, debugMode, gpi,
						new UCCallbackListener<String>() {
							@Override
							public void callback(final int code,
									final String msg) {
								dialog.dismiss();
								Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 "
										+ "msg:" + msg + ",code:" + code
										+ ",debug:" + debugMode + "\n");
								// Code 0 reports 200 "success" to the caller. Any other code apart
								// from -100 only dismisses the dialog and logs.
								switch (code) {
								case 0:// 初始化成功
									callbackListener
											.callback(200, "success");
									if (dialog.isShowing()) {
										dialog.dismiss();
									}
									break;
								case -100:// 初始化失败，重试
									// The retry repeats the whole init with a new progress dialog,
									// and it has no retry limit.
									ucSdkInit(callbackListener);
									break;
								}
							}
						});
			} catch (final UCCallbackListenerNullException e) {
				e.printStackTrace();
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * UC登录
	 * 
	 */
	private void ucSdkLogin() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					final UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(final int code, final String msg) {
							Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:" + "code=" + code
									+ ",msg=" + msg);
							// For -600 loginListener receives no call at all. Any code other than
							// 0 and -600 is reported as a login error.
							switch (code) {
							// 退出登录界面，不作处理
							case -600:
								break;
							// 登录成功
							case 0:
								// The UC session sid is the credential the token task sends.
								// VellalinUc.this receives the server's answer in onGotMgInfo.
								final String sid = UCGameSDK.defaultSDK()
										.getSid();
								mTokenTask = TokenInfoTask.newInstance();
								mTokenTask.doRequest(context, sid, appId,
										appKey, VellalinUc.this,
										Constant.APP_SERVER_URL_GET_TOKEN);
								break;
							default:
								loginListener.onError(new DialogError(
										"登录失败,UC登录异常"));
								break;
							}
						}
					};
					UCGameSDK.defaultSDK().login(activity, loginCallbackListener); // 触发UCGameSdk登录接口，必须将此接口的调用放在主线程中执行
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Reports the role and zone to the SDK under "loginGameRole". Every exception, from JSON or
	 * from a null info, is swallowed, so the caller never sees a failure.
	 */
	@Override
	public void mgSubmitExtendData(UserInfo info) {
		try {
			Log.v("UCGameInfo", "roleId:"
					+ info.getGame_user_roleid() + ">>"
					+ "roleName:"
					+ info.getGame_user_role_name() + ">>"
					+ "roleLevel:"
					+ info.getGame_user_lv() + ">>"
					+ "zoneId:"
					+ info.getGame_user_server_id() + ">>"
					+ "zoneName:"
					+ info.getGame_user_server_name());
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId",info.getGame_user_roleid()); // 角色ID
			jsonExData.put("roleName", info.getGame_user_role_name()); // 角色名称
			jsonExData.put("roleLevel", info.getGame_user_lv());// 角色等级
			jsonExData.put("zoneId", info.getGame_user_server_id()); // 服务器ID
			jsonExData.put("zoneName", info.getGame_user_server_name()); // 服务器名称
			UCGameSDK.defaultSDK().submitExtendData(
					"loginGameRole", jsonExData);
		} catch (Exception e) {
		}
	}

	/**
	 * 创建悬浮按钮
	 * 
	 */
	private void ucSdkCreateFloatButton() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The callback only logs, and a creation failure is printed but not reported
					// to any listener.
					UCGameSDK.defaultSDK().createFloatButton(activity,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statuscode, String data) {
									Log.d("SelectServerActivity`floatButton Callback",
											"statusCode == " + statuscode
													+ "  data == " + data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 显示悬浮按钮
	 * 
	 */
	private void ucSdkShowFloatButton() {
		// Both runnables go through runOnUiThread in the same order as their calls, so creation
		// runs before the show.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(activity, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * UC退出
	 * 
	 */
	private void ucSdkExit(Context context) {
		// The context must be an Activity, and the result comes to logoutCallback.
		UCGameSDK.defaultSDK().exitSDK((Activity) context, logoutCallback);
	}

	/**
	 * 切换用户注销
	 * 
	 */
	private void ucSdkLogout() throws UCCallbackListenerNullException {
		UCGameSDK.defaultSDK().logout(); // 触发UC登出接口
	}

	/**
	 * 注销悬浮按钮
	 * 
	 */
	private void ucSdkDestroyFloatButton() {
		// Uses the activity field, so it depends on an earlier mgInit.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(activity);
			}
		});
	}

	/**
	 * UC支付: the server's order id goes with the payment; the result arrives in payResultListener.
	 */
	private void ucSdkPay(Pay pay, String orderId) {
		// The server order id travels as custom info. The amount string is parsed as a float, so
		// "18" becomes 18.0f and a non-numeric amount throws.
		PaymentInfo paymentInfo = new PaymentInfo();
		paymentInfo.setCustomInfo(orderId);
		paymentInfo.setAmount(Float.parseFloat(pay.getAmount()));
		try {
			// The context field here is the one stored by mgPayment.
			UCGameSDK.defaultSDK().pay(context, paymentInfo, payResultListener);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付api
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {

		// Code 0 with a null orderInfo sends nothing to paymentListener. Success gives state ""
		// and a pending payment (-500) gives state "308", both through onComplete. The orderInfo
		// fields are only printed.
		@Override
		public void callback(final int statusCode, final OrderInfo orderInfo) {
			if (statusCode == -10) {// 没有初始化
				paymentListener.onError(new Error("没有初始化"));
			} else if (statusCode == 0) {
				if (orderInfo != null) {
					System.out.println("支付成功");
					String orderId = orderInfo.getOrderId();
					float orderAmount = orderInfo.getOrderAmount();
					int payWay = orderInfo.getPayWay();
					String payWayName = orderInfo.getPayWayName();
					System.out.println(orderId + "," + orderAmount + ","
							+ payWay + "," + payWayName);
					Bundle bundle = new Bundle();
					bundle.putString("state", "");
					paymentListener.onComplete(bundle);
				}
			} else if (statusCode == -500) {// 已下单，支付结果待确认
				Bundle bundle = new Bundle();
				bundle.putString("state", "308");
				paymentListener.onComplete(bundle);
			} else {
				paymentListener.onError(new Error("支付失败"));
			}
		}
	};

	/*
	 * 切换用户的回调
	 */
	private UCCallbackListener<String> switchCallbackListener = new UCCallbackListener<String>() {

		// On code 0, switchListener gets state "success" and mgLogin starts a new login. The new
		// account's result then goes to loginListener, not switchListener. Codes other than 0 and
		// -2 are only logged.
		@Override
		public void callback(int statuscode, String message) {
			Log.v("UCLOG", "swtich>>statuscode>>" + statuscode + ">>message>>"
					+ message);
			switch (statuscode) {
			case 0:
				Bundle values = new Bundle();
				values.putString("state", "success");
				switchListener.onComplete(values);
				// 用户成功注销后重新登录
				mgLogin(context, loginListener);
				break;
			// 用户注销失败
			case -2:
				DialogError error = new DialogError(message);
				switchListener.onError(error);
				break;
			}
		}

	};

	@Override
	public void onGotMgInfo(MgInfo mgInfo) {
		// "000" is the server's success code. Any other code is passed to loginListener as a
		// VellalinError.
		if (ResponseCode.normal.equals(mgInfo.getResponse_code())) {
			// These four values and the token are written to shared preferences, then passed to
			// loginListener.
			Bundle bundle = new Bundle();
			bundle.putString("mg_prefix_gameid",
					mgInfo.getGame_code());
			bundle.putString("mg_prefix_mid", mgInfo
					.getMid());
			bundle.putString("mg_prefix_nickname",
					mgInfo.getGame_user_nickname());
			bundle.putString("mg_prefix_username",
					mgInfo.getGame_user_name());

			// The token handed out is the value saved under mg_prefix_scode, not a field of
			// mgInfo.
			String mgScode = Util
					.getValueFromSharedPreferencesSave(
							"mg_prefix_scode", context);

			bundle.putString(
					"mg_prefix_token", mgScode);
			Util.sharedPreferencesSave(bundle, context);

			loginListener.onComplete(bundle);
			// The float button is created and shown only after a successful platform login.
			ucSdkCreateFloatButton();
			ucSdkShowFloatButton();
		} else {
			loginListener
					.onVellalinError(new VellalinError(mgInfo.getResponse_msg()));
		}
	}

	/**
	 * Runs the base cleanup first. Removing the float button is then posted to the UI thread and
	 * needs the activity from mgInit.
	 */
	@Override
	public void mgDestroy(Context context) {
		super.mgDestroy(context);
		ucSdkDestroyFloatButton();
	}

	/**
	 * 检查初始化信息
	 * 
	 * @return 配置信息是否完全
	 */
	private boolean checkInit() {
		try {
			if (Util.getMetaData(context, Constant.CP_ID) != null
					&& !"".equals(Util.getMetaData(context, Constant.CP_ID)
							.toString())) {
				cpid = Integer.parseInt(Util.getMetaData(context,
						Constant.CP_ID).toString());
			} else {
				return false;
			}
			if (Util.getMetaData(context, Constant.GAME_ID) != null
					&& !"".equals(Util.getMetaData(context, Constant.GAME_ID)
							.toString())) {
				gameid = Integer.parseInt(Util.getMetaData(context,
						Constant.GAME_ID).toString());
			} else {
				return false;
			}
			if (Util.getMetaData(context, Constant.SERVER_ID) != null
					&& !"".equals(Util.getMetaData(context, Constant.SERVER_ID)
							.toString())) {
				serverid = Integer.parseInt(Util.getMetaData(context,
						Constant.SERVER_ID).toString());
			} else {
				return false;
			}
			if (Util.getMetaData(context, Constant.DEBUG_MODE) != null
					&& !"".equals(Util.getMetaData(context,
							Constant.DEBUG_MODE).toString())) {
				// Boolean.parseBoolean ignores case, so any value other than "true" turns debug
				// mode off instead of failing the check.
				debugMode = Boolean.parseBoolean(Util.getMetaData(context,
						Constant.DEBUG_MODE).toString());
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}
}
