/* Stand-in for the UC channel game SDK (cn.uc.gamesdk), which can't be had here. */
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException(String message) {
		super(message);
	}
}
