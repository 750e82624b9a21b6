// Stand-in for the fentenix SDK's SecurityUtil: clearing secure data empties the SecureStorage map.
package com.fentenix.mpay.secmgr;

public class SecurityUtil {
	public static void clearSecureData() {
		SecureStorage.clear();
	}
}
