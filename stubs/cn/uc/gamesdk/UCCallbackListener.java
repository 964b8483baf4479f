package cn.uc.gamesdk;

/** Stand-in for the UC SDK's callback. */
public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
