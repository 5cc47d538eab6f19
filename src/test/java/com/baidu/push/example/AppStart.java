/*
 * Robolectric smoke run that sets both networks up, finds every launcher activity of the app's own
 * package, starts each through the full lifecycle and prints its visible screen. print walks the
 * view tree depth first. It lists each visible WebView's last loaded URL and each non-empty
 * TextView's text under its resource name.
 */
package com.baidu.push.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (README: mvn test -Dtest=AppStart): launches each launcher
 * activity of the manifest and prints what its screen shows.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        // Both networks are up, with Wi-Fi active, as setNetwork arranges.
        setNetwork(true, true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            Class<?> type = Class.forName(info.activityInfo.name);
            // The intent carries the resolved component, so each activity receives the same
            // launcher intent the home screen would send.
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class),
                    new Intent(launcher).setComponent(new ComponentName(
                            info.activityInfo.packageName, info.activityInfo.name))).setup().get();
            // Runs work posted to the main looper, such as fragment transactions, so the screen is
            // complete before it is printed.
            shadowOf(activity.getMainLooper()).idle();
            System.out.println("== " + info.activityInfo.name);
            print(activity.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so the walk stops here and its children are never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id are named by their class's simple name.
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof WebView) {
            System.out.println(name + ": " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
