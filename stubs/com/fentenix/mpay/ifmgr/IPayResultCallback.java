// Stand-in for the fentenix billing SDK's pay result callback.
package com.fentenix.mpay.ifmgr;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
