/*
 * Robolectric tests of the main screen: app startup, the opening tab, the wait dialog, tab
 * switching, head-bar callbacks and the options menu. start builds MainActivity through setup and
 * idles the main looper so fragment work is done. assertTab checks the title, each bottom item's
 * label, icon and colour, and the fragment in fragment_content. That fragment is a WebView page
 * for the first three tabs and MyFragment or ShopCartFragment for the last two. TAGS, ITEMS, ON
 * and OFF are parallel arrays indexed by tab.
 */
package com.baidu.push.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.FrontiaApplication;
import com.baidu.push.example.common.Constant;
import com.baidu.push.example.ui.BtmCtrlGrpItem;
import com.baidu.push.example.ui.HeadCtrlPanel;
import com.baidu.push.example.ui.MainActivity;
import com.baidu.push.example.ui.my.MyFragment;
import com.baidu.push.example.ui.shoppingCart.ShopCartFragment;
import com.zenvania.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTestCase {
    /**
     * Tab titles, which are also the fragment tags and bottom labels, in bar order; index 3 is the
     * received-messages tab.
     */
    static final String[] TAGS = {"腾讯web", "百度web", "本地HTML", "接收消息", "更多"};
    private static final int[] ITEMS = {R.id.speed_test, R.id.speed_test_result, R.id.perception,
            R.id.adsl, R.id.more};
    private static final int[] ON = {R.drawable.speed_test_on, R.drawable.speed_test_result_on,
            R.drawable.perception_on, R.drawable.adsl_on, R.drawable.more_on};
    private static final int[] OFF = {R.drawable.speed_test_off, R.drawable.speed_test_result_off,
            R.drawable.perception_off, R.drawable.adsl_off, R.drawable.more_off};

    static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** The title, the one checked tab (icon and colour) and the page or view of the shown tab. */
    static void assertTab(Activity activity, int tab) {
        assertEquals(TAGS[tab],
                ((TextView) activity.findViewById(R.id.head_ctrl_panel_title)).getText());
        for (int i = 0; i < ITEMS.length; i++) {
            BtmCtrlGrpItem item = (BtmCtrlGrpItem) activity.findViewById(ITEMS[i]);
            assertEquals(TAGS[i], item.getmTextView().getText());
            // getCreatedFromResId tells which drawable resource the icon came from, so only the
            // asked-for tab may show its on icon.
            assertEquals(i == tab ? ON[i] : OFF[i],
                    shadowOf(item.getmImageView().getDrawable()).getCreatedFromResId());
            // Only the checked tab may carry CHECKED_COLOR; every other tab must show some other
            // colour.
            assertEquals(i == tab, item.getmTextView().getCurrentTextColor() == Constant.CHECKED_COLOR);
        }
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.fragment_content);
        assertEquals(TAGS[tab], shown.getTag());
        // URLs the three web tabs load, by tab index; tabs 3 and 4 have no WebView and are checked
        // by fragment class instead.
        String[] urls = {"http://www.qq.com", "http://www.baidu.com",
                "file:///android_asset/moreQuery.jsp"};
        if (tab < urls.length) {
            WebView web = (WebView) shown.getView().findViewById(R.id.webkitWebView);
            assertEquals(urls[tab], shadowOf(web).getLastLoadedUrl());
        } else {
            assertEquals(tab == 3 ? MyFragment.class : ShopCartFragment.class, shown.getClass());
        }
    }

    @Test
    public void applicationStartCreatesDatabaseAndInitialisesCloudSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DemoApplication);
        // FrontiaApplication must hand back the app itself, showing the SDK was set up with this
        // application.
        assertEquals(app, FrontiaApplication.getApplicationContext());
        // Opens the database file directly and read-only to prove the table exists before any
        // screen has run.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(Constant.DB_NAME)
                .getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor tables = db.rawQuery("select name from sqlite_master where type = 'table' and name = ?",
                new String[] {"mh_t_allspeedresult"});
        assertTrue(tables.moveToFirst());
        tables.close();
        db.close();
    }

    @Test
    public void mainScreenOpensOnTencentTabWithWaitDialogAndStartsPush() throws Exception {
        MainActivity activity = start(new Intent());
        assertTab(activity, 0);
        // Starting the main screen registers push with this key and the single tag test.
        assertEquals("your_push_api_key", PushManager.getApiKey());
        assertEquals(Arrays.asList("test"), PushManager.getTags());

        Fragment wait = activity.getFragmentManager().findFragmentByTag("processDialog");
        assertTrue(wait.isAdded());
        // Polls up to 80 times every 100 ms, 8 s in all, idling the looper each time, because the
        // dialog's close runs on real time.
        for (int i = 0; i < 80 && wait.isAdded(); i++) {
            Thread.sleep(100);
            shadowOf(activity.getMainLooper()).idle();
        }
        assertFalse("the wait dialog closes itself after 4 s", wait.isAdded());
    }

    @Test
    public void leavingMainScreenBeforeWaitDialogClosesItselfDoesNotCrash() throws Exception {
        // Tears the activity down while the wait dialog is still open, then lets its timer fire.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        Fragment wait = controller.get().getFragmentManager().findFragmentByTag("processDialog");
        controller.pause().stop().destroy();
        // 4500 ms is just past the dialog's 4 s close, so the delayed dismiss has fired by the
        // time the looper is idled.
        Thread.sleep(4500);
        shadowOf(controller.get().getMainLooper()).idle();
        assertFalse(wait.isAdded());
    }

    @Test
    public void tappedTabShowsItsPageTitleAndOnlyItsCheck() {
        MainActivity activity = start(new Intent());
        // Visits every other tab and ends on 0, so switching back to the first tab is checked too.
        for (int tab : new int[] {1, 2, 3, 4, 0}) {
            activity.findViewById(ITEMS[tab]).performClick();
            shadowOf(activity.getMainLooper()).idle();
            assertTab(activity, tab);
            if (tab == 3) {
                // With no pushed messages in this test, the received tab shows its no-data text.
                assertEquals(View.VISIBLE,
                        activity.findViewById(R.id.noData_default_text).getVisibility());
            }
        }
    }

    @Test
    public void backSomeFragmentChecksBaiduTabWithItsOwnIcon() {
        MainActivity activity = start(new Intent());
        // Switches by tag instead of by click; tab 1 must still get its own on icon.
        activity.backSomeFragment(TAGS[1]);
        shadowOf(activity.getMainLooper()).idle();
        assertTab(activity, 1);
    }

    @Test
    public void headBarReportsBackSettingAndShare() {
        MainActivity activity = start(new Intent());
        final List<Integer> codes = new ArrayList<Integer>();
        ((HeadCtrlPanel) activity.findViewById(R.id.head_ctrl_panel)).setHeadCtrlPanelCallback(
                new HeadCtrlPanel.HeadCtrlPanelCallback() {
                    @Override
                    public void onHeadCtrlPanelCallback(int index) {
                        codes.add(index);
                    }
                });
        for (int id : new int[] {R.id.head_ctrl_panel_back, R.id.head_ctrl_panel_setting,
                R.id.head_ctrl_panel_share}) {
            activity.findViewById(id).performClick();
        }
        // Back reports 32 and setting reports 64, while share reports -1.
        assertEquals(Arrays.asList(32, 64, -1), codes);
    }

    @Test
    public void optionsMenuItemsShowTheirToasts() {
        MainActivity activity = start(new Intent());
        int[] items = {R.id.menu_settings, R.id.menu_about, R.id.menu_quit};
        String[] toasts = {"设置", "关于", "退出"};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem runs the activity's menu handling without opening the menu; the latest
            // toast must then match item i.
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
