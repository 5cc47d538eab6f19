/*
 * Wraps the shared DBHelper connection in a singleton that passes raw SQL through thin insert,
 * query, update and delete methods. It adds two methods for the news table: one builds an insert
 * from an id and JSON text, and the other reads back the newest 30 rows as News objects. Every
 * call goes through the DBHelper singleton fetched in the constructor, so the database opens when
 * the first DBOperation is created.
 */
package com.baidu.push.example.db;

import android.content.Context;
import android.database.Cursor;

import com.baidu.push.example.vo.News;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作
 *
 */
public class DBOperation {
    private static DBOperation dbOperation = null;
    private DBHelper dbHelper = null;

    public DBOperation(Context context) {
        dbHelper = DBHelper.getInstance(context);
    }

    public static DBOperation getInstance(Context context) {
        if (dbOperation == null) {
            dbOperation = new DBOperation(context);
        }

        return dbOperation;
    }


    /**
     * 插入数据
     * @param sql
     */
    public void insert(String sql) {
        // insert, update and delete all run the same executeSQL call; the method name only shows
        // intent.
        dbHelper.executeSQL(sql);
    }

    /**
     * 查询
     * @param sql
     * @return
     */
    public Cursor query(String sql) {
        // May return null when no database is open; the caller must close a non-null cursor.
        return dbHelper.rawQuery(sql, null);
    }

    /**
     * 查询
     * @param sql
     * @return
     */
    public Cursor query(String sql, String[] selectionArgs) {
        return dbHelper.rawQuery(sql, selectionArgs);
    }

    /**
     * 更新数据
     * @param sql
     */
    public void update(String sql) {
        dbHelper.executeSQL(sql);
    }

    /**
     * 删除数据
     * @param sql
     */
    public void delete(String sql) {
        dbHelper.executeSQL(sql);
    }

    /**
     * 插入所有新闻数据
     * @param id 时间
     * @param jsondata
     */
    public void insertAllNewsResult(String id, String jsondata) {
        String sql = "insert into mh_t_allspeedresult(id, jsondata) values('%s', '%s');";
        // 转义单引号，防止SQL注入
        String  insertSql = String.format(sql, String.valueOf(id).replace("'", "''"),
                String.valueOf(jsondata).replace("'", "''"));
        // Doubling each single quote keeps the values inside their quoted literals, so O'Brien
        // becomes O''Brien; String.valueOf turns a null argument into the text null.
        insert(insertSql);
    }

    /**
     * 查询所有新闻数据
     * @return
     */
    public List<News> queryAllNewsResult() {
        List<News> list = new ArrayList<News>();
        // datetime(id) sorts ids as date-time strings, newest first; SQLite gives NULL for an id
        // it cannot parse.
        String sql = "select * from mh_t_allspeedresult order by datetime(id) desc limit 30 offset 0 ;";
        Cursor cursor = query(sql);
        if(cursor != null && cursor.moveToFirst()) {
            do {
                // Column 0 is id and column 1 is jsondata, following the order in which the
                // table's columns were created.
                String id = cursor.getString(0);
                String jsondata = cursor.getString(1);
                // Rows with empty JSON are skipped, but a null jsondata passes this check and is
                // added.
                if(!"".equalsIgnoreCase(jsondata)) {
                    News newsBean = new News();
                    newsBean.setContent(jsondata);
                    newsBean.setTime(id);
                    list.add(newsBean);
                }
            }while(cursor.moveToNext());
        }
        if(cursor != null) {
            cursor.close();
        }
        return list;
    }
    
}
