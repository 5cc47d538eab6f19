/*
 * Shows a page bundled in the app's assets inside an embedded WebView, with JavaScript enabled,
 * caching off and clicked links kept in the view. It extends the platform Fragment directly, so it
 * has no onBackPressed override and shows no progress dialog.
 */
package com.baidu.push.example.ui.toPlay;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvania.android.R;

@SuppressLint("NewApi")
public class ToPlayFragment extends Fragment {

	WebView webView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View fragmentView = inflater.inflate(R.layout.home_fragment, container, false);
		webView = (WebView) fragmentView.findViewById(R.id.webkitWebView);

	    // 获得设置属性
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false keeps navigation from the local page inside this WebView.
				return false;
			}
		});

		webView.loadUrl("file:///android_asset/moreQuery.jsp");


		return fragmentView;
	}
}
