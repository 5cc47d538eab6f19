/*
 * Shared base for the Robolectric tests. setNetwork installs mobile and Wi-Fi NetworkInfo objects,
 * with type names set, on the shadow ConnectivityManager. An @After hook nulls the self-typed
 * static fields of DBHelper and DBOperation and resets statics of MainActivity and
 * MainClinetAcivity. This way no test sees state left by an earlier one.
 */
package com.baidu.push.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.push.example.db.DBHelper;
import com.baidu.push.example.db.DBOperation;
import com.baidu.push.example.ui.MainActivity;
import com.baidu.push.example.ui.MainClinetAcivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

/**
 * Base of the tests: a phone's networks (Robolectric's own have no type names), and the app's
 * process-wide state cleared after each test, as a new process of the app would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Mobile data and Wi-Fi up or down; the active network is Wi-Fi, else mobile, else none. */
    public static void setNetwork(boolean mobileUp, boolean wifiUp) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobileUp);
        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", wifiUp);
        // Clearing first drops networks from any earlier call, so only the two set below exist.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // E.g. (true, false) makes mobile the active network; (false, false) leaves none active.
        shadowOf(cm).setActiveNetworkInfo(wifiUp ? wifi : mobileUp ? mobile : null);
    }

    private static NetworkInfo network(int type, String name, boolean up) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, up);
        // mTypeName is set by reflection because ShadowNetworkInfo.newInstance takes no type name.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    @After
    public void clearProcessState() throws Exception {
        for (Class<?> type : new Class<?>[] {DBHelper.class, DBOperation.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields whose type is the class itself are cleared, which picks out the held
                // instances. set(null, null) works only because such fields are static.
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        MainActivity.currFragTag = "";
        MainClinetAcivity.bStop = true;
    }
}
