/* Stand-in for the UC channel game SDK (cn.uc.gamesdk), which can't be had here. */
package cn.uc.gamesdk;

public enum UCLoginFaceType {
	USE_WIDGET
}
