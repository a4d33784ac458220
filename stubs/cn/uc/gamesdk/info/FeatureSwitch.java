/* Stand-in for the UC channel game SDK (cn.uc.gamesdk.info), which can't be had here. */
package cn.uc.gamesdk.info;

public class FeatureSwitch {
	public FeatureSwitch(boolean payDirectly, boolean other) {
	}
}
