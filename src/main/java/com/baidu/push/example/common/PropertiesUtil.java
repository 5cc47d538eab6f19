/*
 * Loads url.properties from the app's assets on every call and returns the value for the key. If
 * the file can't be read, the Properties stay empty and the result is null, as it is for a missing
 * key.
 */
package com.baidu.push.example.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取assets中url.properties的地址
 */
public class PropertiesUtil {
	private final static String PROPERTIES_FILE = "url.properties";

	public static String getPropertiesURL(Context context, String key) {
		Properties properties = new Properties();
		InputStream in = null;
		try {
			in = context.getAssets().open(PROPERTIES_FILE);
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return properties.getProperty(key);
	}
}
