/*
 * Bridges Lua game code running on the Cocos2d-x GL thread to a login and payment SDK on Android.
 * Lua calls login, switchAccount, logout, pay or exitGame with a Lua function handle. Each of
 * these moves to the UI thread, stores the handle through setLuaFunc and calls the SDK, whose
 * listener later sends a "success|..." or "fail|..." string back through recallLua on the GL
 * thread. All state is static and shared: initPlatform or setCurrentActivity must set
 * _gameActivity before any other call. The login fields that loginCallbackListener fills feed
 * submitUserLoginInfo and pay. Only one handle is held at a time, so a request made before the
 * previous one answers replaces the earlier handle.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.bean.UserInfo;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.mg.VellalinUc;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PlatformMogoouc {

	private static final String TAG = "JNI_GameSdk";
	private static Activity _gameActivity = null;
	/**
	 * Handle of the Lua function that will receive the next result, or 0 before any setLuaFunc
	 * call.
	 */
	private static int _luaFunc = 0;
	
	/**
	 * These four stay empty until loginCallbackListener.onComplete fills them from the SDK bundle,
	 * and they are reused by submitUserLoginInfo and pay.
	 */
	private static String vellalin_mid = "";
	private static String vellalin_token = "";
	private static String vellalin_username = "";
	private static String vellalin_gameid = "";
	
	public static void setLuaFunc(int luaFunc){
		Log.e(TAG, "setLuaFunc calling...luaFunc=" + luaFunc);
		_luaFunc = luaFunc;
	}
	
	
	/**
	 * Queues data onto the GL thread, where Lua runs, for the stored handler and then releases it,
	 * so each operation must register a fresh handle through setLuaFunc before its result arrives.
	 */
	public static void recallLua(final String data){
		// data may carry the login token, so it is not logged
		Log.e(TAG, "recallLua calling...luaFunc=" + _luaFunc);
		// The handle is copied now, so a setLuaFunc that runs before the queued event still leaves
		// this data going to the function stored at this moment.
		final int luaFunc = _luaFunc;
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, data);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
			}
		});
	}
	
	/**
	 * Calls a Lua global by name on the GL thread; unlike recallLua it needs no stored handle and
	 * releases nothing, and exceptions are caught and logged inside the queued event.
	 */
	public static void javaCallLuaFunc(final String luaFunctionName,final String value){
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				try{
					Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName=" + luaFunctionName +
							";value=" + value);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
    }
	
	/**
	 * Builds the dialog from _gameActivity, so it must be called on the UI thread after an
	 * activity is set; the dialog cannot be dismissed except by its button, which calls the Lua
	 * global switchAccount with an empty string.
	 */
	public static void changeAccountTip(){
		AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
		ab.setMessage("请重新登录游戏！");
		ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				javaCallLuaFunc("switchAccount", "");
			}
		});
		ab.setCancelable(false);
		ab.show();
	}

	public static Activity getGameActivity(){
		return _gameActivity;
	}
	
	/**
	 * Stores the activity first, because every SDK lookup below and in the other methods passes
	 * _gameActivity; an init callback code other than 200 finishes the activity and ends the
	 * process.
	 */
	public static void initPlatform(Activity appActivity) {
        _gameActivity = appActivity;
        try{
        	MGBaseAbstract.getInstance(VellalinUc.class, _gameActivity,PlatformConfig.appid, PlatformConfig.appKey).mgInit(_gameActivity, false,new MGCallbackListener() {
    			@Override
    			public void callback(int code, String msg) {
    				Log.e(TAG, "code:" + code + "; msg:" + msg);
    				if (code != 200){
    					_gameActivity.finish();
    					System.exit(0);
    				}
    			}
    		}) ;
    	
        }catch(Exception e){
        	e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
        }
	}

	/**
	 * Replaces the activity used by later SDK calls and dialogs without initializing the SDK
	 * again.
	 */
	public static void setCurrentActivity(Activity appActivity) {
		Log.e(TAG, "setCurrentActivity calling...");
        _gameActivity = appActivity;
	}

	public static void login(final int luaFunc){
		Log.e(TAG, "login calling...");
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					Log.e(TAG, "login run calling...");
					// The handle is stored inside the UI-thread runnable, so it changes only when
					// this runnable runs, not when login is called.
					setLuaFunc(luaFunc);
					MGBaseAbstract.getInstance(VellalinUc.class, _gameActivity,PlatformConfig.appid, PlatformConfig.appKey).mgLogin(_gameActivity, loginCallbackListener); 
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * Shares loginCallbackListener with login, so Lua receives a result string in the same format.
	 */
	public static void switchAccount(final int luaFunc) {
		Log.e(TAG, "switchAccount calling...");
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					Log.e(TAG, "switchAccount run calling...");
					setLuaFunc(luaFunc);
					MGBaseAbstract.getInstance(VellalinUc.class, _gameActivity,PlatformConfig.appid, PlatformConfig.appKey).mgSwitchAccount(_gameActivity, loginCallbackListener); 
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}
	
	public static void logout(final int luaFunc) {
		Log.e(TAG, "logout calling...luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					Log.e(TAG, "logout run calling...");
					setLuaFunc(luaFunc);
					// Calls the SDK's account switch rather than mgLogout and reports through
					// loginCallbackListener, so Lua gets a login-style "success|mid|token" or
					// "fail|..." string.
					MGBaseAbstract.getInstance(VellalinUc.class, _gameActivity,PlatformConfig.appid, PlatformConfig.appKey).mgSwitchAccount(_gameActivity, loginCallbackListener); 
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
    }
    
    /**
     * Shared by login, switchAccount and logout; each callback sends exactly one recallLua string
     * whose first field is "success" or "fail".
     */
    static DialogListener loginCallbackListener = new DialogListener(){

		@Override
		public void onCannel() {
			recallLua("fail|onCannel");
		}

		@Override
		public void onComplete(Bundle values) {
			Log.e(TAG, "mid:" + values.getString("mg_prefix_mid"));
			// Username and game id are not sent to Lua but are kept for pay; for example, a mid of
			// "123" and a token of "abc" produce "success|123|abc".
			vellalin_mid = values.getString("mg_prefix_mid");
			vellalin_token = values.getString("mg_prefix_token");
			vellalin_username = values.getString("mg_prefix_username");
			vellalin_gameid = values.getString("mg_prefix_gameid");
			
			String ret = "success|" + vellalin_mid + "|" + vellalin_token;
			recallLua(ret);
		}

		@Override
		public void onVellalinError(VellalinError e) {
			Log.e(TAG, "onVellalinError:" + e.getMErrorMessage());
			// A null error message is concatenated as "fail|null".
			recallLua("fail|" + e.getMErrorMessage());
        }

		@Override
		public void onError(DialogError e) {
			Log.e(TAG, "onError:" + e.getMessage());
			recallLua("fail|" + e.getMessage());
		}

    };

	/**
	 * Runs on the calling thread. Before a login completes, vellalin_mid is still an empty string.
	 * uid and ulv are sent as decimal strings, e.g. 42 becomes "42".
	 */
	public static void submitUserLoginInfo(int uid, String uname, int ulv, String serverIndex, String serverName){
		Log.e(TAG, "submitUserLoginInfo calling...");
		Log.e(TAG, "uid=" + uid + ";uname=" + uname + ";ulv=" + ulv + 
				";serverIndex=" + serverIndex + ";serverName=" + serverName);
		
		try{
		
			// The mid is empty here if no login has completed; the server id is sent before the
			// role data, and both calls share one try, so a throw from the first skips the second.
			MGBaseAbstract.getInstance(VellalinUc.class, _gameActivity,PlatformConfig.appid, PlatformConfig.appKey).mgSendCpSid(_gameActivity, vellalin_mid, serverIndex);
			UserInfo userInfo = new UserInfo();
			userInfo.setGame_user_roleid(String.valueOf(uid));
			userInfo.setGame_user_role_name(uname);
			userInfo.setGame_user_lv(String.valueOf(ulv));
			userInfo.setGame_user_server_id(serverIndex);
			userInfo.setGame_user_server_name(serverName);
			MGBaseAbstract.getInstance(VellalinUc.class, _gameActivity,PlatformConfig.appid, PlatformConfig.appKey).mgSubmitExtendData(userInfo);
		
		}catch(Exception e){
			e.printStackTrace();
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	/**
	 * Builds the payment from the last login's mid, username and game id plus the arguments, with
	 * orderId carried in eif; money becomes a decimal string, so 600 is sent as "600".
	 */
	public static void pay(final int luaFunc, final String orderId, final int money, final String uname, final String serverIndex){
		Log.e(TAG, "pay calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					Log.e(TAG, "pay run calling...");
					setLuaFunc(luaFunc);
					PaymentTO payment = new PaymentTO();   
					payment.uid = vellalin_mid;
					payment.usn = vellalin_username;
					payment.gid = vellalin_gameid;
					payment.sid = serverIndex;
					payment.eif = orderId;
					payment.nickname = uname;
	                payment.fixedmoney = "1";
	                payment.paymoney = String.valueOf(money);
	                Log.e(TAG, "payment=" + payment + "; payment.uid : " +payment.uid + "; payment.usn : " +payment.usn +"; payment.gid : " +payment.gid + "; payment.sid : " +payment.sid + "; payment.eif : " +payment.eif + "; payment.nickname : " +payment.nickname + "; payment.fixedmoney : " +payment.fixedmoney + "; payment.paymoney : " +payment.paymoney);
					MGBaseAbstract.getInstance(VellalinUc.class, _gameActivity,PlatformConfig.appid, PlatformConfig.appKey)
					.mgPayment(_gameActivity, payment, new PaymentListener() {
					
                        @Override
                        public void onComplete(Bundle values) {
                               Log.e(TAG, "MgPayDialog onComplete state:" + values.getString("state"));
                               String state = values.getString("state");
                               // An empty state counts as success and sends "success|"; a null
                               // state fails the equals check and sends "fail|null"; any other
                               // value, for example "2", sends "fail|2".
                               if ("".equals(state))
                            	   recallLua("success|");   //成功回调方法
                               else
                            	   recallLua("fail|" + state);
                        }
                            
                        
                        @Override
                        public void onVellalinError(VellalinError e) {
                                Log.e(TAG, "onVellaLinError:" + e.getMessage());
                                recallLua("fail|" + e.getMessage());
                        }
                            
                        
                        @Override
                        public void onError(Error e) {
                                Log.e(TAG, "error:" + e.getMessage());
                                recallLua("fail|" + e.getMessage());
                        }
					});
					}catch(Exception e){
						e.printStackTrace();
						Log.e(TAG, e.getMessage(), e);
					}
			}
		});
	}
	
	
	public static void exitGame(final int luaFunc){
		Log.e(TAG, "exitGame calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					Log.e(TAG, "exitGame run calling...");
					// The handle is stored, but no listener branch below calls recallLua, so Lua
					// receives nothing for exitGame.
					setLuaFunc(luaFunc);
		        	MGBaseAbstract.getInstance(VellalinUc.class, _gameActivity,PlatformConfig.appid, PlatformConfig.appKey).mgLogout(_gameActivity, new ServiceListener() {
						@Override
						public void onComplete(Bundle values) {
							Log.e(TAG, "logout ok onComplete " );
							// Success finishes the activity and ends the process; on the error
							// branches the SDK error is only logged and the game keeps running.
							_gameActivity.finish();
							System.exit(0);
						}
						@Override
						public void onVellalinError(VellalinError e) {
						Log.e(TAG, "onVellaLinError:" + e.getMessage());
						}
		
						@Override
						public void onError(Error e) {
						Log.e(TAG, "error:" + e.getMessage());
						}
								
					});
				}catch(Exception e){
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
           
	}
	  
	/**
	 * Lifecycle hooks that do nothing in this class.
	 */
	public static void onResume() {
	}

	public static void onPause() {
	}
    
    /**
     * Runs on the caller's thread outside any try, so an SDK exception here reaches the caller,
     * unlike the other entry points, which catch and log.
     */
    public static void onDestroy(){
    	MGBaseAbstract.getInstance(VellalinUc.class, _gameActivity,PlatformConfig.appid, PlatformConfig.appKey).mgDestroy(_gameActivity);
    }
    
    
}
