/* Stand-in for the UC channel game SDK (cn.uc.gamesdk), which can't be had here. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
