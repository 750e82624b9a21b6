// Stand-in for the fentenix SDK's Logger: writes both messages to android.util.Log.
package com.fentenix.mpay.tools;

import android.util.Log;

public class Logger {
	public static void log(String zh, String en) {
		Log.i("FenteNix", zh + " | " + en);
	}
}
