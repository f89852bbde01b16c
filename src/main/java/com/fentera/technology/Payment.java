/*
 * Sets up in-app payment for an activity. The constructor loads per-operator channel numbers from
 * SharedPreferences into Config, then starts SocoConnect. Its callback picks payChannel, either
 * from the reported value, which it saves, or from the stored one, and posts to initPayHandler,
 * which builds the Paymentuc; pay depends on that having happened. pay uses the static bPay flag
 * to allow one payment at a time and wraps the caller's listener so the flag is cleared on
 * completion. resume clears leftover payment state and deletes the BuDanData entry for
 * Paymentuc.CP_ORDER_ID.
 */
package com.fentera.technology;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fentera.data.GameNetData;
import com.fentera.sdk.billingstat.SocoConnect;
import com.fentera.sdk.billingstat.StatListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.veggies4.uc.MainActivity;

public class Payment {

	Activity activity;
	/**
	 * The no-argument Handler binds to the constructing thread's looper, so toasts posted through
	 * showPrompt appear on that thread.
	 */
	private Handler toastHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 显示
			Toast.makeText(MainActivity.getActivity(), (String) msg.obj,
					Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * Paymentuc is created only when this message is handled, after SocoConnect reports back.
	 * Until then paymentuc stays unset.
	 */
	public Handler initPayHandler = new Handler() {
		public void handleMessage(Message msg) {
			
			paymentuc = new Paymentuc(activity);
		}
	};
	public Paymentuc paymentuc;
	/**
	 * Static, so shared across instances: true from pay until the wrapped listener or resume
	 * resets it.
	 */
	public static boolean bPay = false;
	
	public static String orderID;
	public static String OtherInfo;
	private int payID;
	public PaymentListener paymentListener;

	private SharedPreferences sp;
	@SuppressWarnings("unused")
	private static String NET_YIDONG = "1";
	@SuppressWarnings("unused")
	private static String NET_LIANTONG = "2";
	@SuppressWarnings("unused")
	private static String NET_DIANXIN  = "3";

	private String netType;
	
	public static final String PAY_TYPE_NONE  = "无法支付";
	public static final String PAY_TYPE_10000 = "爱游戏支付";
	public static final String PAY_TYPE_10010 = "联通支付";
	public static final String PAY_TYPE_10086 = "g+支付";
	public static final String PAY_TYPE_189 = "天翼支付";
	public static final String PAY_TYPE_MM = "MM支付";
	public static final String PAY_TYPE_ALIPAY = "支付宝支付";
	
	public static String payType = PAY_TYPE_NONE;
	/**
	 * Also sent as the message code to initPayHandler, whose handler does not read it.
	 */
	public static int payChannel = 0;
	
	private SocoConnect socoConnect;
	
	public Payment(Activity activity) {
		this.activity = activity;

		// Must run before SocoConnect.init so that sp exists for savePayMethod and Config holds
		// stored values for the failure branch.
		initPayMethod();

		bPay = false;
		// On success, the channel the SDK reports is stored in Config for that operator, and saved (1
		// dianxin, 2 liantong, 3 yidong). On failure, the channel last stored for that operator is
		// used instead.
		SocoConnect.init( activity, "192", "6", new StatListener() {
				
		@Override
		public void payNotify( boolean bSuccess, int payType, int operatorID, String info )
			{
				if (bSuccess) {
					
					// Example: success with operatorID 2 and payType 5 stores 5 in
					// Config.PAYMETHOD_LIANTONG and then saves all four values.
					Payment.payChannel = payType;
					switch (operatorID) {
					case 1:
						Config.PAYMETHOD_DIANXIN = payChannel;
						break;

					case 2:
						Config.PAYMETHOD_LIANTONG = payChannel;
						break;

					case 3:
						Config.PAYMETHOD_YIDONG = payChannel;
						break;

					default:
						Config.PAYMETHOD_UNKNOWN = payChannel;
						break;
					}
					savePayMethod();

				} else{
					// On failure nothing is saved; an operator without a stored value keeps
					// whatever Config already held.
					switch (operatorID) {
					case 1:
						payChannel = Config.PAYMETHOD_DIANXIN;
						break;

					case 2:
						payChannel = Config.PAYMETHOD_LIANTONG;
						break;

					case 3:
						payChannel = Config.PAYMETHOD_YIDONG;
						break;

					default:
						payChannel = Config.PAYMETHOD_UNKNOWN;
						break;
					}
				}
				
				initPayHandler.sendEmptyMessage( Payment.payChannel );
			}
		} );
	}

	private void initPayMethod()
	{
		// Each getInt defaults to the current Config value, so a missing key leaves that field
		// unchanged.
		sp = activity.getSharedPreferences("SOCO_TECH_PAY", Context.MODE_PRIVATE);
		Config.PAYMETHOD_UNKNOWN = sp.getInt("PAYMETHOD_UNKNOWN", Config.PAYMETHOD_UNKNOWN);
		Config.PAYMETHOD_YIDONG = sp.getInt("PAYMETHOD_YIDONG", Config.PAYMETHOD_YIDONG);
		Config.PAYMETHOD_LIANTONG = sp.getInt("PAYMETHOD_LIANTONG", Config.PAYMETHOD_LIANTONG);
		Config.PAYMETHOD_DIANXIN = sp.getInt("PAYMETHOD_DIANXIN", Config.PAYMETHOD_DIANXIN);
	}
	
	private void savePayMethod()
	{
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("PAYMETHOD_UNKNOWN", Config.PAYMETHOD_UNKNOWN);
		editor.putInt("PAYMETHOD_YIDONG", Config.PAYMETHOD_YIDONG);
		editor.putInt("PAYMETHOD_LIANTONG", Config.PAYMETHOD_LIANTONG);
		editor.putInt("PAYMETHOD_DIANXIN", Config.PAYMETHOD_DIANXIN);
		editor.commit();
	}
	
	// Notified that the Application has been resume of pause
	public void resume() {
		
		
		if(Payment.bPay)
		{
			try {
				// Blocks the calling thread for 4 seconds before clearing bPay and
				// GameNetData.payLock and dismissing the loading dialog.
				Thread.sleep(4000);
			} catch (Exception e) {
				
			}
			Payment.bPay = false;
			GameNetData.payLock = false;

			if (Paymentuc.loading != null) {
				Paymentuc.loading.dismiss();
			}
		}
			
		// Remove the pending record of the current order and save
		if (Paymentuc.CP_ORDER_ID != "") {
			for (int i=0; i<BuDanData.list_orderId.size(); i++) {
				
				System.out.println("BuDanData" + BuDanData.list_orderId.get(i));
				
				// Only the first matching entry is removed; the break right after removal means
				// the shifted indexes are never read.
				if ( BuDanData.list_orderId.get(i).equals(Paymentuc.CP_ORDER_ID) ) {
					if (BuDanData.list_scl.get(i).equals("")) {
						BuDanData.list_orderId.remove(i);
						BuDanData.list_id.remove(i);
						BuDanData.list_scl.remove(i);
						BuDanData.list_time.remove(i);
						new BuDanData().saveGame();
						break;
					} else {
						// Orders with an scid also lose their map flag before the four list
						// entries are removed.
						BuDanData.map_scl_btn.remove( (BuDanData.list_scl.get(i)) );
						BuDanData.list_orderId.remove(i);
						BuDanData.list_id.remove(i);
						BuDanData.list_scl.remove(i);
						BuDanData.list_time.remove(i);
						new BuDanData().saveGame();
						break;
					}
				}
			}
		}
	}

	public void pay(final int id, String order, PaymentListener listener,
			String otherInfo) {
		// A call made while bPay is true is ignored, and its listener is never notified.
		if(!bPay){
			paymentListener = listener;

			Payment.OtherInfo = otherInfo;
			orderID = order;
			this.payID = id;
			Payment.bPay = true;
			
			// The wrapper resets bPay before notifying and reports the static Payment.orderID
			// rather than the ID the SDK passes back.
			PaymentListener pl = new PaymentListener() {
				
				@Override
				public void payNotify( boolean success, String orderID ) {
					Payment.bPay = false;
					paymentListener.payNotify(success, Payment.orderID);
				}
			};
			
			paymentuc.pay(id, orderID, pl, OtherInfo);
		}
	}

	private void showPrompt(String str) {
		Message msg = new Message();
		msg.obj = str;
		toastHandler.sendMessage(msg);
	}
}
