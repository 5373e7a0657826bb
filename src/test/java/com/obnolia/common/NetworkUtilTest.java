/*
 * Checks how NetworkUtil turns Robolectric's active-network record into a NetworkType, and how
 * NetStateChangeReceiver passes connectivity broadcasts to observers registered through
 * NetworkUtil. connect() replaces the shadow ConnectivityManager's active NetworkInfo. Each later
 * check or receiver call reads whatever connect() last set, so the order of calls is the scenario.
 * The observer appends what it hears to a list.
 */
package com.obnolia.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The connection type, and the screens told by NetStateChangeReceiver when it changes. */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds "disconnected" or the enum name of the type heard, in arrival order, so one list
     * comparison checks both content and order.
     */
    private final List<String> heard = new ArrayList<>();
    private final NetStateChangeObserver observer = new NetStateChangeObserver() {
        @Override
        public void onNetDisConnected() {
            heard.add("disconnected");
        }

        @Override
        public void onNetConnected(NetworkType networkType) {
            heard.add(networkType.name());
        }
    };

    @After
    public void tearDown() {
        // Registration goes through static methods and outlives this test instance; removing it
        // here keeps a failed test from leaving the observer to hear later tests' broadcasts.
        NetworkUtil.unRegisterObserver(observer);
    }

    @SuppressWarnings("deprecation")
    private void connect(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type sets a null active network, which getNetworkType reports as NETWORK_NO;
        // any other type becomes a connected, available NetworkInfo with subtype 0.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void typeFollowsTheActiveConnection() {
        connect(ConnectivityManager.TYPE_WIFI);
        assertEquals(NetworkType.NETWORK_WIFI, NetworkUtil.getNetworkType(context));
        connect(ConnectivityManager.TYPE_MOBILE);
        assertEquals(NetworkType.NETWORK_MOBILE, NetworkUtil.getNetworkType(context));
        connect(-1);
        assertEquals(NetworkType.NETWORK_NO, NetworkUtil.getNetworkType(context));
    }

    @Test
    public void registeredScreensHearLossAndReturnOfTheNetwork() {
        NetworkUtil.registerObserver(observer);
        NetStateChangeReceiver receiver = new NetStateChangeReceiver();
        connect(-1);
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        connect(ConnectivityManager.TYPE_WIFI);
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkUtil.unRegisterObserver(observer);
        // This third broadcast comes after unregistering, so heard keeps only the two earlier
        // entries.
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(List.of("disconnected", "NETWORK_WIFI"), heard);
    }
}
