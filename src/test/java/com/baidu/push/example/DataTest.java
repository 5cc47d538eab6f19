/*
 * Tests of the data layer and helpers under Robolectric. They cover news rows through DBOperation,
 * raw SQL through DBOperation and DBHelper, a Gson round trip, the user agent on HTTP connections,
 * and both network checks against every up/down pair.
 */
package com.baidu.push.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.baidu.push.example.common.GsonHelper;
import com.baidu.push.example.common.HttpUserAgentSetting;
import com.baidu.push.example.common.MobileControl;
import com.baidu.push.example.common.WIFIControl;
import com.baidu.push.example.db.DBHelper;
import com.baidu.push.example.db.DBOperation;
import com.baidu.push.example.vo.News;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.List;

public class DataTest extends AppTestCase {
    /**
     * Parameterised count for queryCountByCondition, with one bind for the id.
     */
    private static final String COUNT = "select count(*) from mh_t_allspeedresult where id = ?";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newsAreStoredEscapedAndReadNewestThirtyWithoutEmptyOnes() {
        DBOperation db = DBOperation.getInstance(context);
        // Writes 28 January days, then an empty message, a quoted one, the newest and an older
        // one: 32 rows in all.
        for (int day = 1; day <= 28; day++) {
            db.insertAllNewsResult(String.format("2024-01-%02d 08:00:00", day), "day " + day);
        }
        db.insertAllNewsResult("2024-02-01 08:00:00", "");
        db.insertAllNewsResult("2024-02-02 08:00:00", "it's new");
        db.insertAllNewsResult("2024-02-03 08:00:00", "newest");
        db.insertAllNewsResult("2023-12-31 08:00:00", "oldest");

        // Ordered by time, the thirty newest are 02-03, 02-02, the empty 02-01 and January 28 down
        // to 2. Dropping the empty row leaves 29, ending at day 2, so the limit applies before
        // empty rows are removed.
        List<News> news = db.queryAllNewsResult();
        assertEquals(29, news.size());
        assertEquals("newest", news.get(0).getContent());
        assertEquals("2024-02-03 08:00:00", news.get(0).getTime());
        // The apostrophe checks that text containing a quote survives the insert unchanged.
        assertEquals("it's new", news.get(1).getContent());
        assertEquals("day 2", news.get(28).getContent());
    }

    @Test
    public void sqlOperationsChangeRowsAndCountThem() {
        DBOperation db = DBOperation.getInstance(context);
        DBHelper helper = DBHelper.getInstance(context);
        // insert, update and delete take complete SQL strings, with literals written into them
        // directly.
        db.insert("insert into mh_t_allspeedresult(id, jsondata) values('a', 'one')");
        db.insert("insert into mh_t_allspeedresult(id, jsondata) values('b', 'two')");
        db.update("update mh_t_allspeedresult set jsondata = 'ONE' where id = 'a'");
        Cursor cursor = db.query("select jsondata from mh_t_allspeedresult where id = ?",
                new String[] {"a"});
        assertTrue(cursor.moveToFirst());
        assertEquals("ONE", cursor.getString(0));
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("jsondata", "TWO");
        // updateByCondition returns the number of changed rows, here 1 for id b.
        assertEquals(1, helper.updateByCondition("mh_t_allspeedresult", values, "id = ?",
                new String[] {"b"}));
        db.delete("delete from mh_t_allspeedresult where id = 'a'");
        assertEquals(0, helper.queryCountByCondition(COUNT, new String[] {"a"}));
        assertEquals(1, helper.queryCountByCondition(COUNT, new String[] {"b"}));

        // Once closed, the same helper must refuse rawQuery with IllegalStateException; any answer
        // fails the test.
        helper.closeDB();
        try {
            helper.rawQuery("select 1", null);
            fail("closed database answered");
        } catch (IllegalStateException closed) {
            // closeDB closed the handle
        }
    }

    @Test
    public void gsonHelperTurnsNewsToJsonAndBack() {
        News news = new News();
        news.setContent("\"quoted\" 消息");
        news.setTime("2024-01-01 08:00:00");
        // Serialises with object2Gson and parses with gson2NewsResultVO. The quotes and Chinese
        // text must come back unchanged.
        News back = GsonHelper.gson2NewsResultVO(GsonHelper.object2Gson(news));
        assertEquals(news.getContent(), back.getContent());
        assertEquals(news.getTime(), back.getTime());
    }

    @Test
    public void connectionCarriesTheAppsUserAgent() throws Exception {
        String agent = HttpUserAgentSetting.getUrlConnection(new URL("http://localhost/"))
                .getRequestProperty("User-Agent");
        // Only the suffix is checked, so whatever the helper puts before UA= is allowed.
        assertTrue(agent.endsWith("UA=inet_client.operator.example"));
    }

    @Test
    public void networkStateTellsMobileDataAndWifiApart() {
        // All four mobile/Wi-Fi combinations. Each check must follow only its own network, e.g.
        // {true, false} means mobile open and Wi-Fi closed.
        boolean[][] states = {{true, false}, {false, true}, {true, true}, {false, false}};
        for (boolean[] state : states) {
            setNetwork(state[0], state[1]);
            assertEquals(state[0], MobileControl.staticGetMobileIsOpen(context));
            assertEquals(state[1], WIFIControl.getWiFiIsOpen(context));
        }
    }
}
