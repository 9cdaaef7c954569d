package com.tech.lang.keyboard.farsikeyboard;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
