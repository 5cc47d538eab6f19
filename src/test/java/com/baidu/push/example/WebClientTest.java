package com.baidu.push.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.baidu.push.example.common.Config;
import com.baidu.push.example.ui.MainClinetAcivity;
import com.zbar.lib.CaptureActivity;
import com.zenvania.android.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

public class WebClientTest extends AppTestCase {
    private static final String PORTAL = "http://www.portal.example/wap/index.html";

    @Before
    public void phoneOnline() {
        // The update check is UpdateTest's; here it is set to manual, so none runs in the background.
        Config.setUpdateSetting(RuntimeEnvironment.getApplication(), "manual");
        setNetwork(true, false);
    }

    private static MainClinetAcivity start(Intent intent) {
        MainClinetAcivity activity = Robolectric.buildActivity(MainClinetAcivity.class, intent)
                .setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webkitWebView)).getLastLoadedUrl();
    }

    private static void callBridge(Activity activity, String method, Object... args)
            throws Exception {
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.webkitWebView))
                .getJavascriptInterface("web");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void loadsPortalJumpUrlOrOfflinePage() {
        assertEquals(PORTAL, loadedUrl(start(new Intent())));
        assertEquals("http://jump.example/a",
                loadedUrl(start(new Intent().putExtra("jumpUrl", "http://jump.example/a"))));
        setNetwork(false, true);
        assertEquals(PORTAL, loadedUrl(start(new Intent())));
        setNetwork(false, false);
        assertEquals("file:///android_asset/noWeb.html", loadedUrl(start(new Intent())));
    }

    @Test
    public void scanResultReachesPageEscapedAndCancelLoadsNothing() throws Exception {
        MainClinetAcivity activity = start(new Intent());
        ShadowActivity shadow = shadowOf(activity);

        callBridge(activity, "clickOnAndroid");
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent)
                .setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content))
                .getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("it's a\\b\nc");
        form.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("javascript:scanResult('it\\'s a\\\\b\\nc')", loadedUrl(activity));

        callBridge(activity, "clickOnAndroid");
        scan = shadow.getNextStartedActivityForResult();
        CaptureActivity cancelled = Robolectric.buildActivity(CaptureActivity.class, scan.intent)
                .setup().get();
        cancelled.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        shadow.receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:scanResult('it\\'s a\\\\b\\nc')", loadedUrl(activity));
    }

    @Test
    public void jumpUrlOpensNewClientAndRefreshRestartsIt() throws Exception {
        MainClinetAcivity activity = start(new Intent());
        callBridge(activity, "JumpUrl", "http://jump.example/b");
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainClinetAcivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("http://jump.example/b", loadedUrl(start(jump)));

        callBridge(activity, "clickOnRefrash");
        assertTrue(activity.isFinishing());
        assertEquals(MainClinetAcivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
