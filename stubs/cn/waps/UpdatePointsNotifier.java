// Stand-in for the waps offer-wall SDK's UpdatePointsNotifier: the callback AppConnect answers points requests through.
package cn.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int balance);

	void getUpdatePointsFailed(String reason);
}
