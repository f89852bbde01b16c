package cn.uc.paysdk.face.commons;

/**
 * Stand-in for the channel's pay SDK error: a code and a message.
 */
public class SDKError {

	private final int code;
	private final String message;

	public SDKError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
