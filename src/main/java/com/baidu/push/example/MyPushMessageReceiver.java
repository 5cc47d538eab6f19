/*
 * Receives push events from the PushMessageReceiver base. A pass-through message is stored through
 * DBOperation with the local time it arrived. A notification click starts MainActivity with the
 * extra notice=Y, which the tests show opens the received-messages tab.
 */
package com.baidu.push.example;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.push.example.db.DBOperation;
import com.baidu.push.example.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Push消息接收：透传消息存入数据库，点击通知打开接收消息页
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

	@Override
	public void onMessage(Context context, String message, String customContent) {
		// Locale.US keeps this fixed pattern in ASCII digits whatever the device locale is.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
				.format(new Date());
		DBOperation.getInstance(context).insertAllNewsResult(time, message);
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContent) {
		Intent intent = new Intent(context, MainActivity.class);
		// NEW_TASK is needed because the start comes from a receiver's context, not from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("notice", "Y");
		context.getApplicationContext().startActivity(intent);
	}
}
