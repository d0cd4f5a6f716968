package com.tallaro.ThreeCrush;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
