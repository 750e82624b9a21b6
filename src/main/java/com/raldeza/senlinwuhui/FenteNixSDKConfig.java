/*
 * Static constants identifying this app to the SDK, plus the ware ID used for listing.
 */
package com.raldeza.senlinwuhui;

public class FenteNixSDKConfig {
	//SDK接入的APP应用ID
	public static final String APP_ID = "YOUR_APP_ID";
	//SDK接入的APP名称
	public static final String APP_NAME = "senlinwuhui";
	//SDK接入的APP密钥
	public static final String APP_KEY = "YOUR_APP_KEY";
	
	//获取道具列表时使用的道具ID
	public static final int WARES_ID_1 = 1;//道具ID
}
