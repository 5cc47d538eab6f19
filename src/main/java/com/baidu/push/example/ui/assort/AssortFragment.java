/*
 * Builds a screen that hosts a remote web page. onCreateView inflates the web layout, switches on
 * JavaScript and turns caching off, keeps clicked links inside the embedded WebView, and starts
 * loading a fixed address. It then shows a progress dialog, and it handles nothing on back press.
 */
package com.baidu.push.example.ui.assort;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.push.example.common.CommonProgressDialog;
import com.baidu.push.example.ui.BaseFragment;
import com.zenvania.android.R;

@SuppressLint("NewApi")
public class AssortFragment extends BaseFragment {

	WebView webView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View fragmentView = inflater.inflate(R.layout.home_fragment, container, false);
		webView = (WebView) fragmentView.findViewById(R.id.webkitWebView);

	    // 获得设置属性
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes each load fetch from the network instead of reusing cached copies.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load the clicked URL itself, so links open in
				// this view rather than in another app.
				return false;
			}
		});

		webView.loadUrl("http://www.baidu.com");
		CommonProgressDialog progressDialog = new CommonProgressDialog();
		// loadUrl returns before the page finishes loading, so this dialog appears while loading
		// is still under way.
		progressDialog.show(getFragmentManager(), "processDialog");


		return fragmentView;
	}

	@Override
	protected boolean onBackPressed() {
		return false;
	}
}
