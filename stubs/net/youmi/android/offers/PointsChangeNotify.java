// Stand-in for the youmi offers SDK's PointsChangeNotify: hears every change of the points balance.
package net.youmi.android.offers;

public interface PointsChangeNotify {
	void onPointBalanceChange(int balance);
}
