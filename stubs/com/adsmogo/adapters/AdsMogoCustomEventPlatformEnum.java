// Stand-in for the AdsMogo SDK's custom event platform enum: a single platform.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
	CUSTOM
}
