package com.jaldalor.fakecall;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
