/*
 * Drives Payment through a started MainActivity with stub SDKs the tests steer: SDKCore.paid picks
 * the pay answer, SocoConnect.listener and UCGameSdk's callbacks let a test answer as a server
 * would, and TalkingDataGA.events shows what was recorded.
 */
package com.fentera.technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import com.fentera.data.GameNetData;
import com.fentera.sdk.billingstat.SocoConnect;
import com.fentera.support.pay.PaymentListener;
import com.fentera.veggies4.uc.MainActivity;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Buying, resume, pending orders, pay channel, operator and the pay SDK's callbacks,
 * run from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	private ActivityController<MainActivity> controller;
	private Payment payment;
	private final List<String> answers = new ArrayList<String>();
	// Records each answer, with whether the current order was pending when it came.
	private final PaymentListener listener = (success, orderID) -> answers.add(success + " " + orderID
			+ " " + BuDanData.list_orderId.contains(Paymentuc.CP_ORDER_ID));

	@Before
	public void setUp() {
		// These lists and flags are static, so each test clears the pending orders, the events and
		// the paid flag.
		BuDanData.list_orderId.clear();
		BuDanData.list_id.clear();
		BuDanData.list_time.clear();
		BuDanData.list_scl.clear();
		BuDanData.map_scl_btn.clear();
		SDKCore.paid = false;
		TalkingDataGA.events.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		payment = MainActivity.getPayment();
	}

	@Test
	public void buyAnswersUnpaidThenPaidAndClearsThePendingOrder() {
		// With SDKCore.paid false the stub answers unpaid, yet the charge request is recorded.
		payment.pay(1, "order-1", listener, "");
		assertTrue(TalkingDataGA.events.contains("onChargeRequest order-1 50钻石 5.0 CNY 50.0 UC支付"));
		assertFalse(Paymentuc.loading.isShowing());

		SDKCore.paid = true;
		payment.pay(1, "order-2", listener, "");

		// Each answer arrives while its order is still pending, as the third field shows, and
		// after the paid answer no order is left.
		assertEquals(Arrays.asList("false order-1 true", "true order-2 true"), answers);
		assertTrue(BuDanData.list_orderId.isEmpty());
	}

	@Test
	public void secondPayWhileOneRunsIsIgnored() {
		// With a pay marked as running, pay neither answers nor records.
		Payment.bPay = true;
		payment.pay(1, "order-1", listener, "");

		assertTrue(answers.isEmpty());
		assertTrue(TalkingDataGA.events.isEmpty());
	}

	@Test
	public void oneTimePackStillPendingIsRefused() {
		// An order for pack 6 is already pending, so pay refuses at once: order-1 is never added,
		// and idling shows the toast posted to the main looper.
		BuDanData.addBuDan("earlier", 6, "1001");
		payment.pay(6, "order-1", listener, "");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("false order-1 false"), answers);
		assertEquals("该订单还在处理中，请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("earlier"), BuDanData.list_orderId);
	}

	@Test
	public void resumeReleasesTheLockAndRemovesTheCurrentOrder() {
		Paymentuc.CP_ORDER_ID = "42";
		BuDanData.addBuDan("42", 6, "1001");
		Payment.bPay = true;
		GameNetData.payLock = true;
		Paymentuc.loading = new ProgressDialog(controller.get());
		Paymentuc.loading.show();

		// Pausing and resuming runs onResume and so payment.resume; reloading afterwards shows the
		// order was also removed from the save.
		controller.pause().resume();
		new BuDanData().loadGame();

		assertFalse(Payment.bPay);
		assertFalse(GameNetData.payLock);
		assertFalse(Paymentuc.loading.isShowing());
		assertTrue(BuDanData.list_orderId.isEmpty());
		assertTrue(BuDanData.map_scl_btn.isEmpty());
	}

	@Test
	public void pendingOrdersAreSavedAndOldOnesDroppedOnLoad() {
		BuDanData.addBuDan("a", 1, "");
		BuDanData.addBuDan("b", 6, "1001");
		// addBuDan writes the save, so loading refills the cleared lists and marks button 1001.
		BuDanData.list_orderId.clear();
		BuDanData.map_scl_btn.clear();

		new BuDanData().loadGame();
		assertEquals(Arrays.asList("a", "b"), BuDanData.list_orderId);
		assertEquals(Arrays.asList(1, 6), BuDanData.list_id);
		assertTrue(BuDanData.map_scl_btn.get("1001"));

		// 49 hours is 176,400,000 ms back; loading drops that order and its button but keeps the
		// fresh one.
		BuDanData.list_time.set(1, System.currentTimeMillis() - 49 * 3600 * 1000L);
		new BuDanData().saveGame();
		new BuDanData().loadGame();
		assertEquals(Arrays.asList("a"), BuDanData.list_orderId);
		assertFalse(BuDanData.map_scl_btn.containsKey("1001"));
	}

	@Test
	public void payChannelIsStoredForTheOperatorAndTakenOnFailure() {
		// Success for operator 2 stores channel 7 for LIANTONG through the listener the stub kept.
		SocoConnect.listener.payNotify(true, 7, 2, "");
		assertEquals(7, Config.PAYMETHOD_LIANTONG);

		Config.PAYMETHOD_LIANTONG = 0;
		// A new Payment brings 7 back after the static was zeroed, so the channel is kept beyond
		// that field.
		new Payment(controller.get());
		assertEquals(7, Config.PAYMETHOD_LIANTONG);

		// A failure for operator 2 falls back to the stored channel.
		SocoConnect.listener.payNotify(false, 0, 2, "");
		assertEquals(7, Payment.payChannel);
	}

	@Test
	public void operatorPicksThePayCodeColumn() {
		// 46000, 46001 and 46003 pick columns 0, 1 and 2; empty or other codes give 0.
		assertEquals(0, Paymentuc.getOperatorByMnc("46000"));
		assertEquals(1, Paymentuc.getOperatorByMnc("46001"));
		assertEquals(2, Paymentuc.getOperatorByMnc("46003"));
		assertEquals(0, Paymentuc.getOperatorByMnc(""));
		assertEquals(0, Paymentuc.getOperatorByMnc("31026"));

		ShadowTelephonyManager telephony = shadowOf(controller.get().getSystemService(TelephonyManager.class));
		telephony.setSimOperator("46003");
		telephony.setSimState(TelephonyManager.SIM_STATE_READY);
		assertEquals(2, Paymentuc.getPaycode(controller.get()));
		// Without a ready SIM, column 0 is taken.
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(0, Paymentuc.getPaycode(controller.get()));
	}

	@Test
	public void historyOrderSetsTheOrderAndIsAnswered() {
		// Start-up registered this listener under type 1; a type-101 response sets orderId and
		// orderStatus from its JSON and is answered 00.
		SDKCallbackListener sdk = (SDKCallbackListener) UCGameSdk.defaultSdk().callbacks.get(1);
		Response history = new Response(101, "{\"CP_ORDER_ID\":\"9\",\"TRADE_ID\":\"t\",\"PAY_MONEY\":\"5\","
				+ "\"PAY_TYPE\":\"1\",\"ORDER_STATUS\":\"02\",\"ORDER_FINISH_TIME\":\"0\",\"PRO_NAME\":\"p\"}");
		sdk.onSuccessful(0, history);
		assertEquals("9", Paymentuc.orderId);
		assertEquals("02", Paymentuc.orderStatus);
		assertEquals("00", history.getMessage());

		Response broken = new Response(101, "not json");
		// Data that is not JSON is still answered 00 without throwing.
		sdk.onSuccessful(0, broken);
		assertEquals("00", broken.getMessage());
	}
}
