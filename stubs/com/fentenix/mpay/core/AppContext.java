// Stand-in for the fentenix SDK's AppContext: a plain singleton holding the context SDKApi.init was given.
package com.fentenix.mpay.core;

import android.content.Context;

public class AppContext {
	private static AppContext instance;
	public Context context;
	public String platformId;

	public static synchronized AppContext getInstance() {
		if (instance == null)
			instance = new AppContext();
		return instance;
	}

	/** Drops the instance; the next getInstance() starts empty. */
	public static synchronized void release() {
		instance = null;
	}
}
