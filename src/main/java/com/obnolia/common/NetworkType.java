package com.obnolia.common;

/**
 * The kind of connection the device has; NETWORK_NO when it has none.
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_ETHERNET,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
