/*
 * Tests of the push receiver through real broadcasts. broadcast sends an intent to the app and
 * idles the main looper so the registered receiver runs, and pushMessage builds the message
 * action. The tests check that stored messages show in the received tab newest first, and that a
 * notification click starts MainActivity on that tab.
 */
package com.baidu.push.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.baidu.push.example.ui.MainActivity;
import com.zenvania.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTestCase {

    private static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent);
        shadowOf(app.getMainLooper()).idle();
    }

    private static void pushMessage(String message) {
        broadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    }

    @Test
    public void pushedMessagesShowInReceivedTabNewestFirst() throws Exception {
        pushMessage("it's the first");
        // The pause of over a second makes the two seconds-resolution receive times differ, so
        // newest-first order is defined.
        Thread.sleep(1100);
        pushMessage("second");

        MainActivity activity = MainActivityTest.start(new Intent());
        // R.id.adsl is the fourth bottom item, the received-messages tab.
        activity.findViewById(R.id.adsl).performClick();
        shadowOf(activity.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.list_id);
        assertEquals(2, list.getAdapter().getCount());
        String[] texts = {"second", "it's the first"};
        for (int i = 0; i < texts.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.news_rs_content)).getText());
            // Each time must match the receiver's yyyy-MM-dd HH:mm:ss pattern.
            assertTrue(((TextView) row.findViewById(R.id.news_rs_time)).getText().toString()
                    .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.noData_default_text).getVisibility());
    }

    @Test
    public void notificationClickOpensReceivedTab() {
        broadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICK)
                .putExtra(PushMessageReceiver.EXTRA_TITLE, "title")
                .putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, "description"));

        // The receiver starts the activity from the application context, so the start is recorded
        // on the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Starting MainActivity with that same intent, whose notice extra is Y, must land on tab
        // 3.
        MainActivityTest.assertTab(MainActivityTest.start(opened), 3);
    }
}
