package com.fentera.sdk.billingstat;

import android.app.Activity;

/**
 * Stand-in for the billing-stat service. There is no server here, so init keeps the listener, for
 * a test to answer as the server would, and answers failure at once.
 */
public class SocoConnect {

	public static StatListener listener;

	public static void init(Activity activity, String appId, String channelId, StatListener statListener) {
		listener = statListener;
		listener.payNotify(false, 0, 0, "");
	}
}
