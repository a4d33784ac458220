/* Stand-in for the UC channel game SDK (cn.uc.gamesdk.info), which can't be had here. */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	private String customInfo;
	private float amount;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	String getCustomInfo() {
		return customInfo;
	}

	float getAmount() {
		return amount;
	}
}
