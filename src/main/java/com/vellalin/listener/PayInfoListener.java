/*
 * Gets PayInfoTask's Order, either parsed from the answer or built on failure.
 */
package com.vellalin.listener;

import com.vellalin.bean.Order;

public interface PayInfoListener {

	public void onGotPayInfo(Order order);
}
