/*
 * Declares the payment call: the bridge takes a PaymentTO and reports the outcome to a
 * PaymentListener.
 */
package com.vellalin.appserver;

import android.content.Context;

import com.vellalin.common.PaymentTO;
import com.vellalin.listener.PaymentListener;

/**
 * 支付接口
 */
public interface MGPaymentInterface {

	public void mgPayment(Context context, PaymentTO payment, PaymentListener paymentListener);
}
