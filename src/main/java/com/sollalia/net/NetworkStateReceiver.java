/*
 * Tracks overall connectivity in DRApplication.isNetworkConnected and sends an app broadcast with
 * an "available" extra only when that state flips.
 */
package com.sollalia.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollalia.DRApplication;

import unnamed.AppUtils;

public class NetworkStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any one connected network counts as online; null entries are skipped and the method
        // returns on the first hit.
        for (NetworkInfo info: cm.getAllNetworkInfo()){
            if (info != null && info.isConnected()) {
                if (!DRApplication.isNetworkConnected){
                    DRApplication.isNetworkConnected = true;
                    sendNetworkStateBroadcast(context, true);
                }
                return;
            }
        }

        // Reached only when nothing is connected; a broadcast goes out only if the app last
        // recorded itself as online.
        if(DRApplication.isNetworkConnected) {
            DRApplication.isNetworkConnected = false;
            sendNetworkStateBroadcast(context, false);
        }
	}

	private static void sendNetworkStateBroadcast(Context context, boolean available) {
		Intent networkStateChanged = new Intent("com.sollalia.NETWORK_STATE_CHANGED");
		networkStateChanged.putExtra("available", available);
        AppUtils.sendBroadcast(context, networkStateChanged);
	}

}
