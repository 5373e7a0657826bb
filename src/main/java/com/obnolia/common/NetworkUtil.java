/*
 * Holds one shared list of NetStateChangeObserver and reads the active connection type from
 * ConnectivityManager. Registering and unregistering go through static methods that lock the list.
 * getObservers hands out a copy taken under the same lock, so the list can change while observers
 * are being told.
 */
package com.obnolia.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The current connection type, and the screens that want to hear when it changes
 * (NetStateChangeReceiver tells them).
 */
public class NetworkUtil {

    private static final NetworkUtil INSTANCE = new NetworkUtil();

    private final List<NetStateChangeObserver> observers = new ArrayList<>();

    public static NetworkUtil getInstance() {
        return INSTANCE;
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null is ignored and an observer already in the list is not added again, so it is told
        // once per change however often it registers.
        if (observer == null) {
            return;
        }
        synchronized (INSTANCE.observers) {
            if (!INSTANCE.observers.contains(observer)) {
                INSTANCE.observers.add(observer);
            }
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        synchronized (INSTANCE.observers) {
            INSTANCE.observers.remove(observer);
        }
    }

    /** A copy of the registered observers, so one may unregister while being told. */
    public List<NetStateChangeObserver> getObservers() {
        synchronized (observers) {
            return new ArrayList<>(observers);
        }
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType(Context context) {
        // A missing ConnectivityManager, no active network, or one that is not connected all give
        // NETWORK_NO.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            // Any other connection type, such as Bluetooth or VPN, falls to NETWORK_UNKNOWN.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
