/*
 * Stand-in for the push cloud SDK's receiver base class (no registry serves it): a message
 * broadcast (ACTION_MESSAGE) goes to onMessage, a notification click (ACTION_NOTIFICATION_CLICK)
 * to onNotificationClicked, with the extras named below.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICK =
            "com.baidu.android.pushservice.action.notification.CLICK";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), customContent);
        } else if (ACTION_NOTIFICATION_CLICK.equals(intent.getAction())) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE),
                    intent.getStringExtra(EXTRA_DESCRIPTION), customContent);
        }
    }

    public abstract void onMessage(Context context, String message, String customContent);

    public abstract void onNotificationClicked(Context context, String title,
            String description, String customContent);
}
