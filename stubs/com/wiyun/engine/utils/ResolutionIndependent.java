// Stand-in for WiEngine's ResolutionIndependent: nothing is scaled, so values come back as given.
package com.wiyun.engine.utils;

public final class ResolutionIndependent {
	private ResolutionIndependent() {}

	public static float resolveSp(float sp) {
		return sp;
	}

	public static float resolveDp(float dp) {
		return dp;
	}
}
