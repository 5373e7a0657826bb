/*
 * Broadcast receiver that, on a connectivity-change broadcast, reads the current network type from
 * NetworkUtil and notifies each observer held by the NetworkUtil singleton. It calls
 * onNetDisConnected when the type is NETWORK_NO and onNetConnected with the type otherwise.
 * Broadcasts with any other action are ignored.
 */
package com.obnolia.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.List;

public class NetStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType networkType = NetworkUtil.getNetworkType(context);
            notifyObservers(networkType);
        }
    }

    private void notifyObservers(NetworkType networkType) {
        // 获取观察者
        List<NetStateChangeObserver> observers = NetworkUtil.getInstance().getObservers();
        if (networkType == NetworkType.NETWORK_NO) {
            // A null or empty observer list is skipped, so no observer is called.
            if (observers != null && observers.size() > 0) {
                for (NetStateChangeObserver observer : observers) {
                    observer.onNetDisConnected();
                }
            }
        } else {
            if (observers != null && observers.size() > 0) {
                for (NetStateChangeObserver observer : observers) {
                    observer.onNetConnected(networkType);
                }
            }
        }
    }
}
