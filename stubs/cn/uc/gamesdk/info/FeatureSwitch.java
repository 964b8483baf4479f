package cn.uc.gamesdk.info;

/** Stand-in: the UC SDK's feature switches, which the stand-in SDK does not read. */
public class FeatureSwitch {
	public FeatureSwitch(boolean first, boolean second) {
	}
}
