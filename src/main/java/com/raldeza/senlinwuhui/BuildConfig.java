package com.raldeza.senlinwuhui;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
