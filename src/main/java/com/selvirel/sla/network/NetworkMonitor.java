/*
 * Watches connectivity-change broadcasts and reports them through two optional interfaces, and
 * offers static connectivity checks. The constructor keeps the application context and a
 * CONNECTIVITY_CHANGE filter; register and unregister attach and detach the receiver. On each
 * broadcast the receiver reads the Wi-Fi and mobile states and the active network: NetworkCallback
 * gets onConnectionChanged or onDisconnected, and NetworkListener gets at most one of three state
 * events.
 */
package com.selvirel.sla.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkMonitor {
    private static final String TAG = "a";
    private final Context appContext;
    private IntentFilter filter = new IntentFilter();
    /**
     * True after a broadcast saw no active connection; passed to the next onConnectionChanged and
     * then cleared. It is updated only while a callback is set.
     */
    private boolean disconnected;
    private NetworkMonitor.NetworkListener listener;
    private NetworkMonitor.NetworkCallback callback;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService("connectivity");
            android.net.NetworkInfo.State stateWifi = android.net.NetworkInfo.State.UNKNOWN;
            android.net.NetworkInfo.State state4G = android.net.NetworkInfo.State.UNKNOWN;
            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; a missing network
            // info leaves the state UNKNOWN.
            NetworkInfo networkInfo = connMgr.getNetworkInfo(1);
            if(networkInfo != null) {
                stateWifi = networkInfo.getState();
            }

            networkInfo = connMgr.getNetworkInfo(0);
            if(networkInfo != null) {
                state4G = networkInfo.getState();
            }

            networkInfo = connMgr.getActiveNetworkInfo();
            // onConnectionChanged fires on every broadcast with a live network, not just on
            // reconnection; its argument says whether the previous report was a disconnect.
            if(networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                if(NetworkMonitor.this.callback != null) {
                    NetworkMonitor.this.callback.onConnectionChanged(NetworkMonitor.this.disconnected);
                    NetworkMonitor.this.disconnected = false;
                }
            } else if(NetworkMonitor.this.callback != null) {
                NetworkMonitor.this.disconnected = true;
                NetworkMonitor.this.callback.onDisconnected();
            }

            // These events describe the current state, not a proven transition: onWifiTo4G fires
            // whenever Wi-Fi is down and mobile is up, even on the first broadcast, and when both
            // are connected no listener event fires.
            if(android.net.NetworkInfo.State.CONNECTED != stateWifi && android.net.NetworkInfo.State.CONNECTED == state4G) {
                Log.d(NetworkMonitor.TAG, "onWifiTo4G()");
                if(NetworkMonitor.this.listener != null) {
                    NetworkMonitor.this.listener.onWifiTo4G();
                }
            } else if(android.net.NetworkInfo.State.CONNECTED == stateWifi && android.net.NetworkInfo.State.CONNECTED != state4G) {
                if(NetworkMonitor.this.listener != null) {
                    NetworkMonitor.this.listener.on4GToWifi();
                }
            } else if(android.net.NetworkInfo.State.CONNECTED != stateWifi && android.net.NetworkInfo.State.CONNECTED != state4G && NetworkMonitor.this.listener != null) {
                NetworkMonitor.this.listener.onNetDisconnected();
            }

        }
    };

    public NetworkMonitor(Context context) {
        this.appContext = context.getApplicationContext();
        this.filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    }

    /**
     * Requires Wi-Fi or mobile to be CONNECTED and the active network to be connected or
     * connecting; a device online only through another network type, such as Ethernet, reports
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean available = false;
        android.net.NetworkInfo.State stateWifi = android.net.NetworkInfo.State.UNKNOWN;
        android.net.NetworkInfo.State state4G = android.net.NetworkInfo.State.UNKNOWN;
        NetworkInfo networkInfo = connMgr.getNetworkInfo(1);
        if(networkInfo != null) {
            stateWifi = networkInfo.getState();
        }

        networkInfo = connMgr.getNetworkInfo(0);
        if(networkInfo != null) {
            state4G = networkInfo.getState();
        }

        if(android.net.NetworkInfo.State.CONNECTED == stateWifi || android.net.NetworkInfo.State.CONNECTED == state4G) {
            networkInfo = connMgr.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                available = true;
            }
        }

        return available;
    }

    /**
     * Only the CONNECTED state counts, so a mobile link still CONNECTING reports false.
     */
    public static boolean isMobileConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connMgr = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo.State state4G = android.net.NetworkInfo.State.UNKNOWN;
        NetworkInfo networkInfo = connMgr.getNetworkInfo(0);
        if(networkInfo != null) {
            state4G = networkInfo.getState();
        }

        if(android.net.NetworkInfo.State.CONNECTED == state4G) {
            connected = true;
        }

        return connected;
    }

    public void setListener(NetworkMonitor.NetworkListener listener) {
        this.listener = listener;
    }

    public void setCallback(NetworkMonitor.NetworkCallback callback) {
        this.callback = callback;
    }

    /**
     * Exceptions from registration are swallowed, so a failure leaves the monitor silent with no
     * error.
     */
    public void register() {
        try {
            this.appContext.registerReceiver(this.receiver, this.filter);
        } catch (Exception exception){

        }

    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * swallowed here, so a second call does nothing.
     */
    public void unregister() {
        try {
            this.appContext.unregisterReceiver(this.receiver);
        } catch (Exception e){

        }

    }

    /**
     * Optional connectivity callback; it is not called while unset.
     */
    public interface NetworkCallback {
        void onDisconnected();

        void onConnectionChanged(boolean wasDisconnected);
    }

    /**
     * Optional Wi-Fi and mobile state events; none fire while unset.
     */
    public interface NetworkListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }
}
