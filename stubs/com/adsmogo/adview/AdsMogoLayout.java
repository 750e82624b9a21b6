// Stand-in for the AdsMogo SDK's banner view: no server; an empty FrameLayout that never loads an ad.
package com.adsmogo.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends FrameLayout {
	private final String appId;
	private AdsMogoListener listener;

	public AdsMogoLayout(Context context, String appId) {
		super(context);
		this.appId = appId;
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
		this.listener = listener;
	}

	/** No ad thread runs here; drops the listener. */
	public void clearThread() {
		listener = null;
	}
}
