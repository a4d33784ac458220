/*
 * Public, mutable fields that the game fills and hands to MGPaymentInterface.mgPayment; nothing is
 * checked or converted here.
 */
package com.vellalin.common;

/**
 * 支付参数. All values are strings; fixedmoney "1" means paymoney is the unit price.
 */
public class PaymentTO {
	public String uid;
	public String usn;
	public String nickname;
	public String gid;
	public String sid;
	public String eif;
	public String count;
	public String fixedmoney;
	public String paymoney;
}
