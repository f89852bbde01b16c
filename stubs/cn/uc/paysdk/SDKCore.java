package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import org.json.JSONObject;

/**
 * Stand-in for the channel's pay SDK, a billing service that is not rebuilt here. A pay answers
 * unpaid, unless a test has set paid; then it answers success with a type-101 Response naming the
 * order.
 */
public class SDKCore {

	public static boolean paid = false;

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
		if (paid) {
			listener.onSuccessful(0, new Response(101,
					"{\"cp_order_id\":" + JSONObject.quote(intent.getStringExtra("cp_order_id")) + "}"));
		} else {
			listener.onErrorResponse(new SDKError(-1, "unpaid"));
		}
	}
}
