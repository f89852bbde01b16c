/*
 * Connects the game's purchase requests to the UC payment SDK and keeps a saved list of pending
 * orders in step with each payment result. The constructor loads pending orders through BuDanData,
 * registers two SDK callbacks and starts SDK init. pay maps a product id to a price, name and
 * Pay_code row, and logs a charge request when Config.bTongji is set. It refuses the purchase when
 * BuDanData.map_scl_btn marks the item true; otherwise it shows a modal dialog, records the order
 * and calls SDKCore.pay, whose outcomes dismiss the dialog, notify the PaymentListener and drop
 * the matching pending record. Static helpers pick the Pay_code column from the SIM operator code.
 */
package com.fentera.technology;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.fentera.support.pay.PaymentListener;
import com.fentera.veggies4.uc.MainActivity;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import org.json.JSONException;
import org.json.JSONObject;

public class Paymentuc {
	/**
	 * The row is chosen by smsid (0 to 17) and the column by getPaycode (0, 1 or 2), so every row
	 * needs three entries; rows 12 to 17 are allocated but hold only nulls.
	 */
	public static String[][] Pay_code = {
			{ "001", "001", "TOOL1" }, 
			{ "002", "002", "TOOL2" },
			{ "008", "008", "TOOL8" },
			{ "004", "004", "TOOL4" }, 
			{ "005", "005", "TOOL5" },
			{ "006", "006", "TOOL6" }, 
			{ "007", "007", "TOOL7" },
			{ "003", "003", "TOOL3" }, 
			{ "009", "009", "TOOL9" },
			{ "010", "010", "TOOL10" },
			{ "011", "011", "TOOL11" },
			{ "012", "012", "TOOL12" },
			new String[3], new String[3], new String[3],
			new String[3], new String[3], new String[3] };

	/**
	 * The caller's order id, handed back unchanged in payNotify; it is separate from CP_ORDER_ID,
	 * which is what the SDK receives.
	 */
	private String orderID;
	/**
	 * Item key taken from otherInfo, overridden for ids 5 and 6; it is stored with the pending
	 * record and used for the map_scl_btn lookup.
	 */
	String scId;
	public String customcode = "";
	private PaymentListener paymentListener;
	private Activity activity;
	public Paymentuc(Activity activity) {
		this.activity = activity;
		System.out.println("初始化：");
		// Fills the static pending-order lists and map_scl_btn that pay and the payment callbacks
		// read and modify.
		new BuDanData().loadGame();
		
		UCGameSdk.defaultSdk().setCallback(
				1, new SDKCallbackListener() {
					@Override
					public void onSuccessful(int statuscode, Response response) {

						switch (response.getType()) {
						case 100: // 用于处理初始化消息
							System.out.println("用于处理初始化消息");
							break;
						case 101: // 历史订单的响应确认消息
							System.out.println("历史订单的响应确认消息");
							try {
								// 支付完成，获得支付详情
								JSONObject payInfo = new JSONObject(
										response.getData());
								// Each getString throws JSONException on a missing key, which
								// skips the remaining reads; only orderId and orderStatus survive,
								// in static fields, and the other locals are discarded.
								orderId = payInfo.getString("CP_ORDER_ID");
								String ucid = payInfo.getString("TRADE_ID");
								String payPrice = payInfo.getString("PAY_MONEY");
								String payType = payInfo.getString("PAY_TYPE");
								orderStatus = payInfo.getString("ORDER_STATUS");
								String payTime = payInfo.getString("ORDER_FINISH_TIME");
								String pro_name = payInfo.getString("PRO_NAME"); // OrderInfo中的Business字段。
								String extInfo = payInfo.optString("EXT_INFO");
								String attachInfo = payInfo.optString("ATTACH_INFO");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Reached whether or not parsing succeeded.
							response.setMessage("00");
							break;
						}
					} // end onSuccessful

					@Override
					public void onErrorResponse(SDKError e) {
						System.out.println("初始化：失败" + e.getCode());
						System.out.println("初始化：失败" + e.getMessage());
					}
				});
		UCGameSdk.defaultSdk().setCallback(0,
				new UCCallbackListener<String>() {

					@Override
					public void callback(int statusCode, String msg) {
						switch (statusCode) {
						case 0:
							System.out.println("初始化：SUCCESS"); 
							break;
						default:
							System.out.println("初始化：0000");
						}
					}
				});
		// Init is given MainActivity.getActivity() rather than the constructor's activity, and any
		// exception is swallowed, so the constructor always returns.
		try {
			Bundle data = new Bundle();
			data.putString("app_id", "YOUR_APP_ID");
			data.putString("app_key", "YOUR_APP_KEY");
			UCGameSdk.defaultSdk().init(MainActivity.getActivity(), data);
		} catch (Exception e) {
		}
		
	}
	public static String orderId;
	public static ProgressDialog loading;
	/**
	 * smsid, smsname and Price are fields because the UI Runnable in pay reads them later; an id
	 * that matches no case leaves the values from the previous call.
	 */
	int smsid = 0;
	String smsname = ""; 
	double Price = 0;     //计费
	
	boolean canRepay;
	boolean temp_scl_btn;
	
	public static String orderStatus = "01";
	public static String CP_ORDER_ID = "";

	public void pay(int id, String cporderid, PaymentListener listener, String otherInfo) {
		orderID = cporderid;
	
		System.out.println("蔬菜:"+otherInfo);
	
		paymentListener = listener;
		scId = otherInfo;

		
		double Gamegold = 0;  //游戏币
		temp_scl_btn = false;
		// Example: id 2 gives smsid 1, Price 20 and Gamegold 250, so the pay_code comes from row 1
		// of Pay_code.
		switch (id) {

		case 1:
			smsid = 0 ;
			Price = 5;     //计费
			smsname = "50钻石"; 
			Gamegold = 50;
			break;
		case 2:
			smsid = 1 ;
			Price = 20 ;     //计费
			smsname = "250钻石"; 
			Gamegold = 250;
			break;
		case 3:
			smsid = 2 ;
			Price = 20 ;     //计费
			smsname = "畅玩礼包促销"; 	
			Gamegold = 358;
			break;
		case 4:
			smsid = 3 ;
			Price = 25 ;     //计费
			smsname = "钻石月度礼包"; 	
			Gamegold = 300;
			break;
		case 5:
			smsid = 4 ;
			Price = 0.1 ;     //计费
			smsname = "体验礼包"; 	
			Gamegold = 10;
			// Ids 5 and 6 replace otherInfo with fixed keys, so their pending record carries a
			// non-empty scl and later clears its map_scl_btn entry.
			scId = "1002";
			break;
		case 6:
			smsid = 5 ;
			Price = 1 ;     //计费
			smsname = "新手礼包"; 	
			Gamegold = 0;	
			scId = "1001";
			break;
		case 7:
			smsid = 6 ;
			Price = 20 ;     //计费
			smsname = "新鲜战队礼包"; 	
			Gamegold = 0;	
			break;
		case 8:
			smsid = 7 ;
			Price = 30 ;     //计费
			smsname = "畅玩礼包"; 	
			Gamegold = 358;		
			break;
		case 9:
			smsid = 8 ;
			Price = 5 ;     //计费
			smsname = "一键进阶"; 	
			Gamegold = 0;	
			break;
		case 10:
			smsid = 9 ;
			Price = 15 ;     //计费
			smsname = "一键四星"; 	
			Gamegold = 0;	
			break;
		case 11:
			Price = 15;
			smsid = 10;
			smsname = "180钻石";
			Gamegold = 180;
			break;
		case 12:
			Price = 10;
			smsname = "超值道具礼包";
			Gamegold = 0;
			smsid = 11;
			break;
		case 13:
			Price = 50;
			smsid = 12;
			smsname = "666钻石";
			Gamegold = 0;
			break;
		case 14:
		Price = 98;
		smsid = 13;
		smsname = "1580钻石";
		Gamegold = 0;
		break;
	case 15:
		Price = 188;
		smsid = 14;
		smsname = "3288钻石";
		Gamegold = 0;
		break;
	case 16:
		Price = 388;
		smsid = 15;
		smsname = "8888钻石";
		Gamegold = 0;
		break;
	case 17:
		Price = 888;
		smsid = 16;
		smsname = "21888钻石";
		Gamegold = 0;
		break;
		
		case 200:
		Price = 25;
		smsid = 17;
		smsname = "巴迪龙专属礼包";
		Gamegold = 0;
		break;

		}
		if(Config.bTongji ){
			System.out.println("计费预备orderID="+orderID);
			// The analytics charge request is sent before payment starts, in CNY, whatever the
			// payment later returns.
			TDGAVirtualCurrency.onChargeRequest(orderID, smsname, 
					Price, "CNY", Gamegold,"UC支付" );
		}
		// When scId is empty, ids 6 and 5 fall back to 1001 and 1002; every other id keeps an
		// empty key.
		String t_Id = "";
		if(scId.equals("")){
			if(id == 6){
				t_Id = "1001";
			}else if(id == 5){
				t_Id = "1002";
			}
		}else{
			t_Id = scId;
		}
		//从地图获取该id对应的状态
		if(BuDanData.map_scl_btn.get(t_Id) != null )
		{
		temp_scl_btn= BuDanData.map_scl_btn.get(scId);
		}
		//可以购买，根据蔬菜结果是否是购买
		if(!temp_scl_btn ){
			System.out.println("pp支付:");

				// The dialog and the SDK call must run on the UI thread; the Runnable reads smsid,
				// smsname and Price when it runs.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						try {
							loading = new ProgressDialog(activity);
							loading.setCancelable(false);
							loading.setMessage("请稍候...");
							loading.show();
							// The millisecond timestamp becomes the SDK order id, and it is kept
							// static so both callbacks can find the pending record it keys.
							CP_ORDER_ID = System.currentTimeMillis()+"";
							Intent intent = new Intent();
							intent.putExtra("cp_order_id", CP_ORDER_ID);
							intent.putExtra("app_name", "燃烧的蔬菜4新鲜战队");
							intent.putExtra("product_name", smsname);
							intent.putExtra("order_amount", Price+"");
							intent.putExtra("debug_mode", true);
							// Example: smsid 1 on a SIM reporting 46001 gives column 1, which is
							// "002".
							intent.putExtra("pay_code", Pay_code[smsid][getPaycode(activity)]);
							System.out.println("CP_ORDER_ID:"+CP_ORDER_ID);
							//支付前先写补单到文件
							BuDanData.addBuDan(CP_ORDER_ID, id, scId);

							SDKCore.pay(activity, intent,
									 new SDKCallbackListener() {
										@Override
										public void onSuccessful(int statuscode,
												Response response) {
											// Success path: the dialog is dismissed before the
											// listener hears true.
											loading.dismiss();
											paymentListener.payNotify(true, orderID);
											// The four lists are parallel, so the same index is
											// removed from each to keep them aligned; break stops
											// the loop at once, so shifted indices are never
											// revisited.
											for(int i=0; i<BuDanData.list_orderId.size(); i++){
												System.out.println("BuDanData"+BuDanData.list_orderId.get(i));
												if(BuDanData.list_orderId.get(i).equals(CP_ORDER_ID)){
													//自动交易后，补单删除该数据
													if(BuDanData.list_scl.get(i).equals("")){
														//消耗性，不用还在唯一表
														BuDanData.list_orderId.remove(i);
														BuDanData.list_id.remove(i);
														BuDanData.list_scl.remove(i);
														BuDanData.list_time.remove(i);
														//暂存表删除该下标订单号
														new BuDanData().saveGame();
													}else{
														// A non-empty scl also removes its map_scl_btn
														// entry, which is what lets pay accept that item
														// again.
														BuDanData.map_scl_btn.remove(BuDanData.list_scl.get(i));
														BuDanData.list_orderId.remove(i);
														BuDanData.list_id.remove(i);
														BuDanData.list_scl.remove(i);
														BuDanData.list_time.remove(i);
														//暂存表删除该下标订单号
														new BuDanData().saveGame();
													}
													break;
												}
											}

											response.setMessage("00");
										}

										@Override
										public void onErrorResponse(SDKError error) {
											
										// Error or cancel path: same cleanup as on success, but
										// the listener hears false.
										loading.dismiss();
										paymentListener.payNotify(false, orderID);
										//计费取消，刪除暂存文件的标记
										for(int i=0; i<BuDanData.list_orderId.size(); i++){
										System.out.println("BuDanData"+BuDanData.list_orderId.get(i));
										if(BuDanData.list_orderId.get(i).equals(CP_ORDER_ID)){
											//取消计费后，补单删除该数据
											if(BuDanData.list_scl.get(i).equals("")){
												BuDanData.list_orderId.remove(i);
												BuDanData.list_id.remove(i);
												BuDanData.list_scl.remove(i);
												BuDanData.list_time.remove(i);
												//暂存表删除该下标订单号
												new BuDanData().saveGame();
											}else{
												BuDanData.map_scl_btn.remove(BuDanData.list_scl.get(i));
												BuDanData.list_orderId.remove(i);
												BuDanData.list_id.remove(i);
												BuDanData.list_scl.remove(i);
												BuDanData.list_time.remove(i);
												//暂存表删除该下标订单号
												new BuDanData().saveGame();
											}
											break;
										}
									}
									}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				});

		}else{
			// Refused without contacting the SDK or writing a pending record.
			paymentListener.payNotify(false, orderID);

		showPrompt("该订单还在处理中，请稍后再试！");

		}

	}
	
	/**
	 * Returns the Pay_code column index: 0, 1 or 2.
	 */
	public static int getPaycode(Context ctx) {
		return getOperatorByMnc(getOperator(ctx));
	}

	/**
	 * Maps the SIM operator code to a column, e.g. "46001" gives 1 and "46003" gives 2; empty
	 * input, an unparsable string or an unlisted code gives 0.
	 */
	public static int getOperatorByMnc(String mnc) {
		int type = 0;

		if (TextUtils.isEmpty(mnc)) {
			return type;
		}

		int mncs = 0;
		try {
			// On a parse failure mncs stays 0, which matches no case, so type stays 0.
			mncs = Integer.parseInt(mnc);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		switch (mncs) {
		case 46000: // 中国移动
		case 46002: // 中国移动
		case 46007: // 中国移动
		case 46020: // 中国移动
			type = 0;
			break;
		case 46001: // 中国联通
		case 46006: // 中国联通
			type = 1;
			break;
		case 46003: // 中国电信
		case 46005: // 中国电信
		case 46011: // 中国电信
			type = 2;
			break;
		}
		return type;
	}

	/**
	 * Returns an empty string unless the SIM is ready, which getOperatorByMnc turns into column 0.
	 */
	public static String getOperator(Context ctx) {
		String operator = "";
		if (getSimState(ctx)) {
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			String simOperator = tm.getSimOperator(); // IMSI国家码、运营商
			if (null != simOperator) {
				operator = simOperator;
			}
		}
		return operator;
	}

	/**
	 * Only SIM_STATE_READY yields true; every other state, including ones not listed, yields
	 * false.
	 */
	public static boolean getSimState(Context ctx) {
		boolean ready = false;

		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		switch (tm.getSimState()) {
		case TelephonyManager.SIM_STATE_READY:
			ready = true;
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
		case TelephonyManager.SIM_STATE_ABSENT:
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
		default:
			ready = false;
		}
		return ready;
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs Paymentuc, so
	 * construction needs a Looper thread and toasts are shown on that thread.
	 */
	private Handler toastHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(MainActivity.getActivity(), (String) msg.obj,
					Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * Posting through toastHandler lets the prompt be raised from any thread.
	 */
	private void showPrompt(String str) {
		Message msg = new Message();
		msg.obj = str;
		toastHandler.sendMessage(msg);
	}
}
