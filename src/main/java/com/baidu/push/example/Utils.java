/*
 * Static helpers: one reads a string from the application's manifest meta-data, the other formats
 * a byte count with a binary unit.
 */
package com.baidu.push.example;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import java.util.Locale;

public class Utils {
	private final static String[] BYTE_UNITS = { "B", "KB", "MB", "GB", "TB" };

	/**
	 * 读取manifest中application的meta-data，没有时返回null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		String value = null;
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				value = ai.metaData.getString(metaKey);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 字节数转为可读的大小，如 1.50MB
	 */
	public static String transferBytes(long bytes) {
		double size = bytes;
		int unit = 0;
		// Divides by 1024 until the size is below 1024 or the unit is TB. E.g. 3000 bytes takes
		// one step, gives 2.9297 and prints as 2.93KB.
		while (size >= 1024 && unit < BYTE_UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		// Below 1024 the raw integer is kept without decimals, e.g. 512B.
		if (unit == 0) {
			return bytes + BYTE_UNITS[0];
		}
		return String.format(Locale.US, "%.2f%s", size, BYTE_UNITS[unit]);
	}
}
