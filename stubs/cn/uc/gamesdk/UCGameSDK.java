/*
 * Stand-in for the UC channel game SDK (cn.uc.gamesdk), which can't be had here: a plain
 * sign-in, billing and float-button state with the SDK's answer codes, and no UI of its own.
 * Billing answers unpaid unless a test's own call to setPayResult says otherwise.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Keeps sign-in, billing and float-button state in memory and answers each call through its
 * listener at once, which the UC SDK does not do: the real login and pay open the SDK's own
 * sign-in and payment screens, while this stub's login hands out a random session id straight away
 * and pay answers whatever code setPayResult last set, unpaid after each initSDK.
 */
public class UCGameSDK {
	/** A payment the user did not complete. */
	private static final int PAY_UNPAID = -1;

	private static final UCGameSDK SDK = new UCGameSDK();

	private boolean initialised;
	private String sid;
	private UCCallbackListener<String> logoutNotifyListener;
	private int payResult = PAY_UNPAID;
	private JSONObject extendData;
	private boolean floatButtonCreated;
	private boolean floatButtonShown;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("logout notify listener is null");
		}
		logoutNotifyListener = listener;
	}

	/** Starts a new SDK session: nobody signed in, no float button, billing unpaid. */
	public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("init listener is null");
		}
		initialised = true;
		sid = null;
		payResult = PAY_UNPAID;
		floatButtonCreated = false;
		floatButtonShown = false;
		listener.callback(0, "init success");
	}

	public void login(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("login listener is null");
		}
		if (!initialised) {
			listener.callback(-10, "not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login success");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		if (logoutNotifyListener == null) {
			throw new UCCallbackListenerNullException("logout notify listener is null");
		}
		if (sid == null) {
			logoutNotifyListener.callback(-2, "nobody is signed in");
			return;
		}
		sid = null;
		logoutNotifyListener.callback(0, "logout success");
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		listener.callback(-702, "exit");
	}

	public void pay(Context context, PaymentInfo payment, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("pay listener is null");
		}
		if (!initialised) {
			listener.callback(-10, null);
		} else if (payResult == 0) {
			listener.callback(0, new OrderInfo(payment));
		} else {
			listener.callback(payResult, null);
		}
	}

	/** For a test only: the code that the next payments answer (0 pays). */
	public void setPayResult(int code) {
		payResult = code;
	}

	public void submitExtendData(String type, JSONObject data) {
		extendData = data;
	}

	public JSONObject getExtendData() {
		return extendData;
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("float button listener is null");
		}
		if (sid == null) {
			throw new UCFloatButtonCreateException("nobody is signed in");
		}
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonShown = floatButtonCreated && visible;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonShown = false;
	}

	public boolean isFloatButtonShown() {
		return floatButtonShown;
	}
}
