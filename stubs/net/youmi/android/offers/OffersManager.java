// Stand-in for the youmi offers SDK's OffersManager: no server; the offers wall shows nothing.
package net.youmi.android.offers;

import android.content.Context;

public class OffersManager {
	private static OffersManager instance;

	private OffersManager() {
	}

	public static synchronized OffersManager getInstance(Context context) {
		if (instance == null)
			instance = new OffersManager();
		return instance;
	}

	public void onAppLaunch() {
	}

	public void showOffersWall() {
	}
}
