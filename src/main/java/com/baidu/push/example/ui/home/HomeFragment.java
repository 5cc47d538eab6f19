/*
 * Shows a remote web page inside an embedded WebView. onCreateView inflates the web layout,
 * enables JavaScript with caching off, keeps clicked links inside the view, begins loading a fixed
 * address and then puts a progress dialog on screen. Nothing is handled on back press.
 */
package com.baidu.push.example.ui.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
public class HomeFragment extends BaseFragment {


	ProgressDialog mpDialog;
	WebView webView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View fragmentView = inflater.inflate(R.layout.home_fragment, container, false);
		webView = (WebView) fragmentView.findViewById(R.id.webkitWebView);

	    // 获得设置属性
		WebSettings webSettings = webView.getSettings();
		// JavaScript is switched on so the loaded page's scripts can run, and the next line turns
		// caching off so every visit goes to the network.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false keeps navigation inside this WebView instead of handing the URL
				// to another app.
				return false;
			}
		});

		webView.loadUrl("http://www.qq.com");
		CommonProgressDialog progressDialog = new CommonProgressDialog();
		// The dialog is shown after loadUrl returns, while the page is still loading
		// asynchronously.
		progressDialog.show(getFragmentManager(), "processDialog");

		return fragmentView;
	}

	@Override
	protected boolean onBackPressed() {
		return false;
	}
}
