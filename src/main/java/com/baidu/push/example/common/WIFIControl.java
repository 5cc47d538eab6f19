/*
 * Reports whether Wi-Fi is connected. The result is true only when a context is given, the
 * connectivity service exists and the TYPE_WIFI NetworkInfo is in the CONNECTED state; every other
 * case gives false.
 */
package com.baidu.push.example.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WIFIControl {
	public static boolean getWiFiIsOpen(Context context) {
		boolean result = false;
		ConnectivityManager connectMgr = null;

		if (context != null) {
			connectMgr = (ConnectivityManager) context.getSystemService(
					Context.CONNECTIVITY_SERVICE);
		}
		if (connectMgr != null) {
			NetworkInfo wifiInfo = connectMgr
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wifiInfo != null
					&& wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
				result = true;
			}
		}
		return result;
	}
}
