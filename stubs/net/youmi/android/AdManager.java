// Stand-in for the youmi ad SDK's AdManager: no server; init only records the ids it was given.
package net.youmi.android;

import android.content.Context;

public class AdManager {
	private static AdManager instance;
	private String appId, appSecret;
	private boolean testMode;

	private AdManager() {
	}

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null)
			instance = new AdManager();
		return instance;
	}

	public void init(String appId, String appSecret, boolean testMode) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.testMode = testMode;
	}
}
