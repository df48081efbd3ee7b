package com.garvonex.shengjinggoufangtuan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
