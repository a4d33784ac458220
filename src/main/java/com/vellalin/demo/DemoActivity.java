/*
 * Builds a screen in code from six full-width buttons stacked in a vertical LinearLayout. Five of
 * them call the SDK for login, sending a server id, account switching, logout and payment, and the
 * sixth only reads cached user data. Every SDK call goes through MGBaseAbstract.getInstance with
 * VellalinUc.class and the same appid and appkey, so all handlers share the one cached object that
 * onCreate creates first. The read, send and payment handlers take mid, username and gameid from
 * shared preferences under MG_PREFIX_STR keys, which nothing in this class writes. Results and
 * errors from every listener are shown with Util.alert.
 */
package com.vellalin.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.bean.UserInfo;
import com.vellalin.common.Constants;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.mg.VellalinUc;
import com.vellalin.utils.Util;

/**
 * Demo screen built in code: six buttons, each reaching the SDK through MGBaseAbstract.getInstance
 * with VellalinUc.class.
 */
public class DemoActivity extends Activity {
    
	/**
	 * Given to every getInstance call, but only the values from the first call, in onCreate, reach
	 * the VellalinUc constructor. Later calls return the cached instance whatever these hold.
	 */
	private String appid = "YOUR_APP_ID";
	private String appkey = "YOUR_APP_KEY";

	
    @Override
    protected void onDestroy() {
    	// mgDestroy runs before super.onDestroy. If no instance was ever built, getInstance tries
    	// again here and throws IllegalArgumentException if construction fails.
    	MGBaseAbstract.getInstance(VellalinUc.class,this, appid, appkey).mgDestroy(this);
    	super.onDestroy();
    }
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // This first getInstance call creates the cached VellalinUc instance. The init result code
        // and message are ignored.
        MGBaseAbstract.getInstance(VellalinUc.class,this, appid, appkey).mgInit(this,false,new MGCallbackListener(){

			public void callback(int code, String msg) {
				
			}
        	
        });
        
        // Each button below is built the same way: full width through FILL_PARENT, height fitted
        // through WRAP_CONTENT, with its own LayoutParams object. It stays unattached until
        // frame.addView near the end.
        Button loginButton = new Button(this);//登录
        loginButton.setText("登录");
        loginButton.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        loginButton.setLayoutParams(lp);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// v is captured, so each callback alerts on the clicked button's context.
            	MGBaseAbstract.getInstance(VellalinUc.class,v.getContext(), appid, appkey).mgLogin(v.getContext(),new DialogListener(){

					public void onCannel() {
					}

					// Reads the keys mg_prefix_mid and mg_prefix_token from the result Bundle.
					// Bundle.getString gives null for a missing key, so the alert then shows the
					// text null.
					public void onComplete(Bundle values) {
						Util.alert(v.getContext(),
								"mid:"+values.getString(Constants.MG_PREFIX_STR+"mid")+
								"token: "+values.getString(Constants.MG_PREFIX_STR+"token")
								);
           			    //在登录成功之后上传用户信息
	                	UserInfo userInfo = new UserInfo();
	                	// Role data is sent only after login completes. The base
	                	// mgSubmitExtendData does nothing unless VellalinUc overrides it.
	                	userInfo.setGame_user_roleid("角色ID");
	                	userInfo.setGame_user_role_name("角色名称");
	                	userInfo.setGame_user_lv("角色等级");
	                	userInfo.setGame_user_server_id("服务器ID");
	                	userInfo.setGame_user_server_name("服务器名称");
	                	MGBaseAbstract.getInstance(VellalinUc.class,v.getContext(),appid, appkey).mgSubmitExtendData(userInfo);
					}

					// This error path shows getMErrorMessage, while the other handlers in this
					// class show getMessage.
					public void onVellalinError(VellalinError e) {
						Util.alert(v.getContext(),
								"onVellalinError:"+e.getMErrorMessage());
					}

					public void onError(DialogError e) {
						Util.alert(v.getContext(),
								"onError:"+e.getMessage());						
					}
            	} );
            }
        });
        
         
        Button readButton = new Button(this);//个人信息
        readButton.setText("个人信息");
        readButton.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        readButton.setLayoutParams(lp1);
        readButton.setOnClickListener(new View.OnClickListener() {
            // Does not touch the SDK. It only shows the mid and username stored under prefixed
            // keys, whatever Util returns for them.
            public void onClick(View v) {
            	Context context = v.getContext();
                 String mid = Util.getValueFromSharedPreferencesSave(Constants.MG_PREFIX_STR+"mid", context);
                 String username = Util.getValueFromSharedPreferencesSave(Constants.MG_PREFIX_STR+"username", context);
                 Util.alert(context,"get from share preference info: mid="+mid+"  username:"+username);
            }
        });
        
        
        Button sendButton = new Button(this);//发送服务器id
        sendButton.setText("向平台发送服务器id");
        sendButton.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        sendButton.setLayoutParams(lp2);
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Sends the cached mid together with server id 1, the same id the payment handler
            	// puts in payment.sid.
            	MGBaseAbstract.getInstance(VellalinUc.class,v.getContext(), appid, appkey).mgSendCpSid(v.getContext(),Util.getValueFromSharedPreferencesSave(Constants.MG_PREFIX_STR+"mid", v.getContext()), "1");
            	
            }
        });
        
        
        Button switchButton = new Button(this);//注销
        switchButton.setText("注销");
        switchButton.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        switchButton.setLayoutParams(lp3);
        switchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Logs to standard output before asking the SDK to switch account.
            	System.out.println("注销按钮");
            	// Unlike the other handlers, this one passes DemoActivity.this instead of the
            	// button's context, both to getInstance and to mgSwitchAccount and its alerts.
            	MGBaseAbstract.getInstance(VellalinUc.class,DemoActivity.this, appid, appkey).mgSwitchAccount(DemoActivity.this, new  DialogListener(){

					public void onComplete(Bundle values) {
						 Util.alert(DemoActivity.this,
	                				"switchAccount ok");
					}

					public void onVellalinError(VellalinError e) {											
						Util.alert(DemoActivity.this,
								"onError:"+e.getMessage());
					}

					public void onError(DialogError e) {
						Util.alert(DemoActivity.this,
								"onError:"+e.getMessage());
						
					}

					public void onCannel() {
						
					}
            	});
            }
        });
        
        Button logoutButton = new Button(this);//退出
        logoutButton.setText("退出");
        logoutButton.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        logoutButton.setLayoutParams(lp4);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	 // Uses a ServiceListener, whose onError takes java.lang.Error rather than the
            	 // DialogError of the login and switch listeners.
            	 MGBaseAbstract.getInstance(VellalinUc.class,v.getContext(), appid, appkey).mgLogout(v.getContext(), new ServiceListener(){

 					public void onComplete(Bundle values) {
 						Util.alert(v.getContext(),
 								"logout ok");
 						
 						
 					}

 					public void onVellalinError(VellalinError e) {
 						Util.alert(v.getContext(),
								"onError:"+e.getMessage());
 						
 					}

 					public void onError(Error e) {
 						Util.alert(v.getContext(),
								"onError:"+e.getMessage());
 						
 					}
             	});
            	
            }
        });
        
        
        Button paymentButton = new Button(this);//商品支付
        paymentButton.setText("商品支付");
        paymentButton.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        paymentButton.setLayoutParams(lp5);
        paymentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Context context = v.getContext();
            	PaymentTO payment = new PaymentTO();
            	 // uid, usn and gid come from the mid, username and gameid kept in shared
            	 // preferences. The remaining fields are fixed strings.
            	 payment.uid = Util.getValueFromSharedPreferencesSave(Constants.MG_PREFIX_STR+"mid", context);
            	 payment.usn = Util.getValueFromSharedPreferencesSave(Constants.MG_PREFIX_STR+"username", context);
            	 payment.gid = Util.getValueFromSharedPreferencesSave(Constants.MG_PREFIX_STR+"gameid", context);
                 payment.sid = "1";
                 payment.eif = "eif";
                 payment.nickname = "nickname";
                 // Both amounts are set as the string 1, not as numbers.
                 payment.fixedmoney = "1";
                 payment.paymoney = "1";
                 // context is a local captured by the listener, so the alerts below use the
                 // clicked button's context.
                 MGBaseAbstract.getInstance(VellalinUc.class,v.getContext(), appid, appkey).mgPayment(context, payment, new PaymentListener(){

						// The outcome is read from the state key of the returned Bundle.
						public void onComplete(Bundle values) {
							Util.alert(context,
									"MgPayDialog onComplete state:"+values.getString("state"));
						}

						public void onVellalinError(VellalinError e) {
							Util.alert(context,
									"onVellaLinError:"+e.getMessage());
							
						}

						public void onError(Error e) {
							Util.alert(context,
									"error:"+e.getMessage());
						}
                 	
                 });            
            }
        });
        
        
         
        // Buttons appear top to bottom in the order they are added here, and setContentView shows
        // the layout only after all six are in place.
        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.addView(loginButton);
        frame.addView(readButton);
        frame.addView(sendButton);
        frame.addView(switchButton);
        frame.addView(logoutButton);
        frame.addView(paymentButton);
      
        
        setContentView(frame);
    }
    
   
    
    
}
