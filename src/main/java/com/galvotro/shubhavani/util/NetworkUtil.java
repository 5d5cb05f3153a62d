/*
 * Answers whether the device has an active network that is actually connected, by asking the
 * system ConnectivityManager through the given context.
 */
package com.galvotro.shubhavani.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isInternetAvailable(Context mContext) {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, as does a network that is still
        // connecting.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
