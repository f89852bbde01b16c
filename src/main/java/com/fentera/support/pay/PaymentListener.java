package com.fentera.support.pay;

/**
 * Told the result of a payment.
 */
public interface PaymentListener {

	void payNotify(boolean success, String orderID);
}
