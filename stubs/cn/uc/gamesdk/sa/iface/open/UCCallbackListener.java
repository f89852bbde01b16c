package cn.uc.gamesdk.sa.iface.open;

/**
 * Stand-in for the channel's game SDK listener: told a status code and its data.
 */
public interface UCCallbackListener<T> {

	void callback(int statusCode, T data);
}
