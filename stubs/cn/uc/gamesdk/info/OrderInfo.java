/* Stand-in for the UC channel game SDK (cn.uc.gamesdk.info), which can't be had here. */
package cn.uc.gamesdk.info;

public class OrderInfo {
	private final String orderId;
	private final float orderAmount;

	/** The order that a completed payment of this PaymentInfo gives. */
	public OrderInfo(PaymentInfo payment) {
		this.orderId = payment.getCustomInfo();
		this.orderAmount = payment.getAmount();
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return "stand-in";
	}
}
