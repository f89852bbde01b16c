package com.fentera.sdk.billingstat;

/**
 * Stand-in for the billing-stat service's listener: told the pay channel for an operator.
 */
public interface StatListener {

	void payNotify(boolean bSuccess, int payType, int operatorID, String info);
}
