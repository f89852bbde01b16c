/*
 * Starts the game and holds its shared parts: onCreate keeps this activity, a new AbsoluteLayout
 * set as the content view, an AndroidPlatform in Platform.platform and a Payment, and the static
 * getters hand these to the rest of the program; onResume passes each return to the payment.
 */
package com.fentera.veggies4.uc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.AbsoluteLayout;

import com.fentera.technology.Payment;
import com.fentera.util.platform.Platform;

/**
 * The start: sets up the game layout, the platform with its input handler, and the payment.
 */
public class MainActivity extends Activity {

	private static MainActivity activity;
	private static AbsoluteLayout gameLayout;
	private static Payment payment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Until onCreate runs, the static getters return null.
		activity = this;
		gameLayout = new AbsoluteLayout(this);
		setContentView(gameLayout);
		Platform.platform = new AndroidPlatform();
		payment = new Payment(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		payment.resume();
	}

	public static MainActivity getActivity() {
		return activity;
	}

	public Context getContext() {
		return this;
	}

	public static AbsoluteLayout getGameLayout() {
		return gameLayout;
	}

	public static Payment getPayment() {
		return payment;
	}
}
