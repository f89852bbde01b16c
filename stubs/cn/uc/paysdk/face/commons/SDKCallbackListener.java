package cn.uc.paysdk.face.commons;

/**
 * Stand-in for the channel's pay SDK listener.
 */
public interface SDKCallbackListener {

	void onSuccessful(int statuscode, Response response);

	void onErrorResponse(SDKError error);
}
