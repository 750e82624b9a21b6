// Stand-in for the youmi offers SDK's PointsManager: no server; the balance lives here and registered listeners hear each change.
package net.youmi.android.offers;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class PointsManager {
	private static PointsManager instance;
	private final CopyOnWriteArrayList<PointsChangeNotify> listeners = new CopyOnWriteArrayList<PointsChangeNotify>();
	private int points;

	private PointsManager() {
	}

	public static synchronized PointsManager getInstance(Context context) {
		if (instance == null)
			instance = new PointsManager();
		return instance;
	}

	public void registerNotify(PointsChangeNotify notify) {
		if (notify != null)
			listeners.addIfAbsent(notify);
	}

	public void unRegisterNotify(PointsChangeNotify notify) {
		listeners.remove(notify);
	}

	/** Takes the points and returns true only when the balance covers them. */
	public boolean spendPoints(int amount) {
		int balance;
		synchronized (this) {
			if (amount < 0 || amount > points)
				return false;
			points -= amount;
			balance = points;
		}
		if (amount > 0)
			notifyChange(balance);
		return true;
	}

	public synchronized int queryPoints() {
		return points;
	}

	/** Hook for tests only (what finishing an offer would earn): adds amount, never below 0. Nothing in the product calls it. */
	public void awardPoints(int amount) {
		int before, balance;
		synchronized (this) {
			before = points;
			points = Math.max(0, points + amount);
			balance = points;
		}
		if (balance != before)
			notifyChange(balance);
	}

	/** Hook for tests only: drops the singleton, so the balance starts at 0 with no listeners. */
	public static synchronized void resetPoints() {
		instance = null;
	}

	private void notifyChange(int balance) {
		for (PointsChangeNotify l : listeners)
			l.onPointBalanceChange(balance);
	}
}
