package cn.uc.paysdk.face.commons;

/**
 * Stand-in for the channel's pay SDK response: a type, its data, and the message it is answered.
 */
public class Response {

	private final int type;
	private final String data;
	private String message;

	public Response(int type, String data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public String getData() {
		return data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
