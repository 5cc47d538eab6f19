/*
 * Hosts a single WebView page and gives it a JavaScript bridge, registered under both the names
 * "web" and "netsplit". With neither mobile data nor WiFi on, it loads the "noWeb" URL from
 * properties; otherwise it loads the "jumpUrl" extra, or the "web" property URL when that extra is
 * empty or missing. Through the bridge the page can start a code scan, whose result is passed back
 * to its scanResult function, open a new instance of this screen at a URL, or restart the screen.
 * Creation also starts push and a background thread that may show a forced update dialog.
 */
package com.baidu.push.example.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.example.NewUpdateDialog;
import com.baidu.push.example.Utils;
import com.baidu.push.example.common.Config;
import com.baidu.push.example.common.Constant;
import com.baidu.push.example.common.MobileControl;
import com.baidu.push.example.common.PropertiesUtil;
import com.baidu.push.example.common.WIFIControl;
import com.baidu.push.example.service.MobileService;
import com.zenvania.android.R;
import com.zenvania.app.update.valueobj.UpdateVO;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("JavascriptInterface")
public class MainClinetAcivity extends Activity{
    WebView webView = null;
    /**
     * Created on the main thread, so work posted to it runs there.
     */
    private Handler mHandler = new Handler();
    Bundle bundle = new Bundle();
    private String jumpUrl = "";

    /**
     * Request code that onActivityResult matches against the scan activity's result.
     */
    public final static int SCAN_CODE = 1;
    public static final String TAG = MainClinetAcivity.class.getSimpleName();
    /**
     * Shared stop flag read by the update thread before and after its network call; onCreate
     * resets it to false.
     */
    public static volatile boolean bStop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_fragment);

        webView = (WebView) findViewById(R.id.webkitWebView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);    //启用JavaScript

        // Two separate bridge objects are registered, so the page can call the same methods under
        // either name.
        webView.addJavascriptInterface(new DemoJavaScriptInterface(), "web");
        webView.addJavascriptInterface(new DemoJavaScriptInterface(), "netsplit");

        webSettings.setDefaultTextEncodingName("UTF-8"); // 要解析的网页的文件编码
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存

        webView.setWebViewClient(new WebViewClient() {
            //在当前WebView中打开链接
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        });

        //无网络
        if(!MobileControl.staticGetMobileIsOpen(getApplicationContext()) && !WIFIControl.getWiFiIsOpen(getApplicationContext()))
        {
            String noWeb = PropertiesUtil.getPropertiesURL(getApplicationContext(), "noWeb");
            webView.loadUrl(noWeb);
        }
        else {
            // 有网络  4g 3g WiFi
            Intent intent = getIntent();
            if (intent != null){
                bundle = intent.getExtras();
                if(bundle != null){
                    jumpUrl = bundle.getString("jumpUrl");
                }
            }
            // Both empty and null values fall through to the configured default page.
            if(!"".equals(jumpUrl) && jumpUrl !=null){
                webView.loadUrl(jumpUrl); //加载服务器端资源
            }else{
                String web = PropertiesUtil.getPropertiesURL(getApplicationContext(), "web");
                webView.loadUrl(web); //加载服务器端资源
            }
        }
        // Push: 以apikey的方式登录，apikey存放于manifest文件中
        PushManager.startWork(getApplicationContext(),
                0,
                Utils.getMetaValue(MainClinetAcivity.this, "api_key"));

        // Push: 设置push标签
        List<String> tags = new ArrayList<String>();
        tags.add("test"); // 本样例运行时添加一个标签：test
        PushManager.setTags(MainClinetAcivity.this, tags);

        bStop = false;

        checkUpdate();
    }

    final class DemoJavaScriptInterface {
        /**
         *  扫描二维码
         * */
        public void clickOnAndroid() {
            // Bridge methods are called on a WebView background thread, so the activity start is
            // posted to the main thread.
            mHandler.post(new Runnable() {
                public void run() {
                    Intent intent = new Intent(MainClinetAcivity.this, CaptureActivity.class);
                    startActivityForResult(intent, SCAN_CODE);
                }
            });
        }

        /**
         *  跳转到指定URL
         * */
        public void JumpUrl(String url) {
            Log.d(TAG, "需要跳转的URL："+url);
            // Opens a fresh instance of this activity, whose onCreate reads "jumpUrl" and loads
            // it, for example with no network falling back to the "noWeb" page instead.
            Intent _intent = new Intent(getApplicationContext(),MainClinetAcivity.class);
            Bundle _bundle = new Bundle();
            _bundle.putString("jumpUrl", url);
            _intent.putExtras(_bundle);
            startActivity(_intent);

        }

        /**
         *  刷新页面
         * */
        public void clickOnRefrash() {
            mHandler.post(new Runnable() {
                public void run() {
                	refreshActivity();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SCAN_CODE:
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scan_result");
                    Log.d(TAG, "扫描结果：" + scanResult);
                    // 转义扫描结果，防止其作为脚本执行
                    String safeResult = scanResult == null ? null : scanResult
                            .replace("\\", "\\\\")
                            .replace("'", "\\'")
                            .replace("\n", "\\n")
                            .replace("\r", "\\r")
                            .replace("%", "\\x25");
                    // The value is placed inside single quotes; for example, a scan of a'b is
                    // passed as scanResult('a\'b'), and a missing result is passed as the text
                    // null.
                    webView.loadUrl("javascript:scanResult('"+safeResult+"')");
                } else if (resultCode == RESULT_CANCELED) {
                    Log.d(TAG, "扫描关闭");
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void refreshActivity(){
        // The current instance finishes and a new one with no extras starts, so the reload shows
        // the default page rather than any earlier jump URL.
        finish();
        Intent intent = new Intent(this, MainClinetAcivity.class);
        startActivity(intent);
    }

    private void checkUpdate(){
    	new Thread(){
			public void run(){
				// A "manual" setting ends the thread at once, before the delay.
				if (Config.getUpdateSetting(MainClinetAcivity.this).equalsIgnoreCase("manual")){
					return ;
				}
            	try {
					// Delays the check after start; if the sleep is interrupted, the trace is
					// printed and the check still goes on.
					sleep(Constant.UPDATE_START_SLEEP);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            	// Checked on both sides of the network call, so a closed or stopped screen
            	// launches no dialog.
            	if (bStop || isFinishing()){
            		return;
            	}
				UpdateVO updateInfo = MobileService.getInstance().checkUpdate(String.valueOf(Constant.SOFTWARE_VERSION));
				if (bStop || isFinishing()){
					return;
				}
				// Only an update that is both forced and needed opens the dialog, with its url,
				// detail, version and size passed as extras.
				if (updateInfo != null && updateInfo.isForceUpdate() && updateInfo.isNeedUpdate()){
					Intent newUpdate = new Intent(MainClinetAcivity.this, NewUpdateDialog.class);
					newUpdate.putExtra("url", updateInfo.getUrl());
					newUpdate.putExtra("detail", updateInfo.getDetail());
					newUpdate.putExtra("version", updateInfo.getVersion());
					newUpdate.putExtra("size", updateInfo.getSize());
					startActivity(newUpdate);
				}
			}
		}.start();
    }
}
