package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the channel's game SDK, a billing service that is not rebuilt here. It keeps each
 * listener by type, so that a test can answer as the SDK's server would, and init answers the
 * type-0 listener with status 0.
 */
public class UCGameSdk {

	private static final UCGameSdk sdk = new UCGameSdk();

	public final Map<Integer, Object> callbacks = new HashMap<Integer, Object>();

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void setCallback(int type, Object listener) {
		callbacks.put(type, listener);
	}

	@SuppressWarnings("unchecked")
	public void init(Activity activity, Bundle data) {
		UCCallbackListener<String> listener = (UCCallbackListener<String>) callbacks.get(0);
		if (listener != null) {
			listener.callback(0, "");
		}
	}
}
