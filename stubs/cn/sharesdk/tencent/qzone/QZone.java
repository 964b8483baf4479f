package cn.sharesdk.tencent.qzone;

/** Stand-in: ShareSDK's QZone platform name. */
public class QZone {
	public static final String NAME = "QZone";
}
