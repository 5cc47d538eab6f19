/*
 * Reports whether the mobile data network is connected, and checks this only when some active
 * network is available.
 */
package com.baidu.push.example.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobileControl {
	public static boolean staticGetMobileIsOpen(Context context) {
		boolean result = false;
		ConnectivityManager connectMgr = null;

		if (context != null) {
			connectMgr = (ConnectivityManager) context.getSystemService(
					Context.CONNECTIVITY_SERVICE);
		}
		if (connectMgr != null
				&& connectMgr.getActiveNetworkInfo() != null) {
			boolean enableNet = connectMgr.getActiveNetworkInfo()
					.isAvailable();
			if (enableNet) {
				NetworkInfo[] mobInfoArray = connectMgr
						.getAllNetworkInfo();

				if (mobInfoArray != null) {
					NetworkInfo mobInfo = null;
					// Only the first network whose type name matches MOBILE, ignoring case,
					// decides the result; no match, a null context or no active network all give
					// false.
					for (int i = 0; i < mobInfoArray.length; i++) {
						mobInfo = mobInfoArray[i];
						if (mobInfo.getTypeName().compareToIgnoreCase(
								"MOBILE") == 0) {
							if (mobInfo.getState() == android.net.NetworkInfo.State.CONNECTED) {
								result = true;
							} else {
								result = false;
							}
							break;
						}
					}
				}
			}
		}
		return result;
	}
}
