package com.obnolia.chain;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.obnolia.chain";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "zsts_product";
    public static final int VERSION_CODE = 12;
    public static final String VERSION_NAME = "1.3.1";
    public static final boolean IS_DEBUG = true;
    public static final String API_HOST = "https://api.sample-host.example/";
}
