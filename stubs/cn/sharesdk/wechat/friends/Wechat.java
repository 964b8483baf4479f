package cn.sharesdk.wechat.friends;

/** Stand-in: ShareSDK's WeChat platform name. */
public class Wechat {
	public static final String NAME = "Wechat";
}
