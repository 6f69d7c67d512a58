package com.zenravik.book100;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
