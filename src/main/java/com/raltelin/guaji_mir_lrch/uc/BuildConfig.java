package com.raltelin.guaji_mir_lrch.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
