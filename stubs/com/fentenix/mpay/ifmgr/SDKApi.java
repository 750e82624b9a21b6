// Stand-in for the fentenix billing SDK's SDKApi: no server; keeps the context for AppContext and answers every payment unpaid unless a test switched paying on.
package com.fentenix.mpay.ifmgr;

import android.app.Activity;
import android.content.Context;

import com.fentenix.mpay.core.AppContext;

public class SDKApi {
	private static final int PAY_SUCCESS = 1001;
	private static final int PAY_FAIL = 1002;
	private static volatile boolean testPaid;

	public static void init(Context context, int screenType, String appId) {
		AppContext.getInstance().context = context;
	}

	/** Answers on the caller's thread: 1001 with the signed params as the sign value when paying is on, else 1002. */
	public static void startPay(Activity activity, String signedParams, IPayResultCallback callback) {
		if (callback == null)
			return;
		if (testPaid)
			callback.onPayResult(PAY_SUCCESS, signedParams, "支付成功 (paid): " + signedParams);
		else
			callback.onPayResult(PAY_FAIL, null, "未支付 (not paid, no billing server): " + signedParams);
	}

	/** Hook for tests only: true makes startPay answer as paid. Nothing in the product calls it. */
	public static void setTestPaid(boolean paid) {
		testPaid = paid;
	}
}
