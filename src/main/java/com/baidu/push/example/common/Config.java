/*
 * Stores and reads one string, the update setting, in a private shared preferences file; both
 * methods use the same file name and key from Constant.
 */
package com.baidu.push.example.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {

	public static void setUpdateSetting(Context context,String updateSetting) {
		SharedPreferences preferences = context.getSharedPreferences(
				Constant.PHONEINFO_CONFIG_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = null;
		if (preferences != null) {
			editor = preferences.edit();
			editor.putString(Constant.PHONEINFO_CONFIG_UPDATE_SETTING, updateSetting);
			// commit writes synchronously, so a getUpdateSetting call right afterwards sees the
			// new value.
			editor.commit();
		}
	}

	public static String getUpdateSetting(Context context) {
		// An empty string is returned when the key has never been set.
		String updateSetting = "";
		SharedPreferences preferences = context.getSharedPreferences(
				Constant.PHONEINFO_CONFIG_NAME, Context.MODE_PRIVATE);
		if (preferences != null) {
			updateSetting = preferences.getString(
					Constant.PHONEINFO_CONFIG_UPDATE_SETTING, updateSetting);
		}
		return updateSetting;
	}
}
