/*
 * Opens a connection for a URL and sets its User-Agent header to the system http.agent value with
 * a fixed tag appended.
 */
package com.baidu.push.example.common;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class HttpUserAgentSetting {

	public static URLConnection getUrlConnection(URL url) {
		URLConnection urlConnection = null;
		try {
			urlConnection = url.openConnection();
		} catch (IOException e) {
			// If opening fails, the error is printed and null is returned, so callers must check
			// before using the result.
			e.printStackTrace();
		}
		String UA = System.getProperty("http.agent") + "UA=inet_client.operator.example";
		if (urlConnection != null) {
			urlConnection.addRequestProperty("User-Agent", UA);
		}
		return urlConnection;
	}
}
