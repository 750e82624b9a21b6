// Stand-in for the waps offer-wall SDK's AppConnect: no server; config answers the defaults, ads show nothing, points live here.
package cn.waps;

import android.content.Context;

public class AppConnect {
	static final String CURRENCY = "积分";
	private static AppConnect instance;
	private int points;

	private AppConnect() {
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	/** Same singleton as getInstance(Context); the app id and channel need no server here. */
	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	/** No server to ask, so every key answers its default. */
	public String getConfig(String key, String defaultValue) {
		return defaultValue;
	}

	public void initPopAd(Context context) {
	}

	public void showPopAd(Context context) {
	}

	public void showOffers(Context context) {
	}

	public void close() {
	}

	/** Takes the points only when the balance covers them; answers on the caller's thread. */
	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		String failure = null;
		synchronized (this) {
			if (amount < 0)
				failure = "无效的积分数 (invalid amount): " + amount;
			else if (amount > points)
				failure = "积分不足 (points short): balance " + points + ", need " + amount;
			else
				points -= amount;
		}
		if (notifier == null)
			return;
		if (failure != null)
			notifier.getUpdatePointsFailed(failure);
		else
			notifier.getUpdatePoints(CURRENCY, points);
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		if (notifier != null)
			notifier.getUpdatePoints(CURRENCY, points);
	}

	/** Hook for tests only (what finishing an offer would earn): adds amount, never below 0. Nothing in the product calls it. */
	public synchronized void awardPoints(int amount) {
		points = Math.max(0, points + amount);
	}

	/** Hook for tests only: drops the singleton, so the balance starts at 0 again. */
	public static synchronized void resetPoints() {
		instance = null;
	}
}
