/*
 * Stand-in for the cloud SDK's FrontiaApplication (no registry serves it): a plain stand-in that
 * only keeps the application context it is initialised with.
 */
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {
    private static Context applicationContext;

    public static void initFrontiaApplication(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
