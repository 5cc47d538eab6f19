/*
 * Keeps one process-wide SQLite connection, opened through the nested SQLiteOpenHelper, and offers
 * raw query, raw SQL execution, row-count and update helpers on it. getInstance builds the helper
 * on its first call and opens the database at once; later calls return the same object whatever
 * context they pass. When the database file is new, the nested helper creates the single table
 * mh_t_allspeedresult with text columns id and jsondata. openDB runs only when the singleton is
 * first built, so a handle closed through closeDB is not reopened by getInstance.
 */
package com.baidu.push.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.push.example.common.Constant;

public class DBHelper {
    /**
     * Shared instance, set on the first getInstance call and never cleared in this class.
     */
    private static DBHelper dbHelper = null;
    private Context context = null;
    private DBControl dbControl = null;
    private SQLiteDatabase sqLiteDatabase = null;

    /**
     * 构造方法
     * @param context
     */
    public DBHelper(Context context) {
        this.context = context;
    }

    /**
     * 获取数据库管理对象
     * @param context
     * @return
     */
    public static DBHelper getInstance(Context context) {
        // Only the context given on the first call is kept; contexts passed later are ignored.
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
            dbHelper.openDB();
        }
        return dbHelper;
    }

    /**
     * 打开数据库
     */
    private void openDB() {
        // A new helper is made both when no handle exists yet and when the earlier one has been
        // closed; an open handle is left as it is.
        if (sqLiteDatabase == null){
            dbControl = new DBControl(context, Constant.DB_NAME,
                    null, Constant.DB_VERSION);
            // getWritableDatabase runs onCreate or onUpgrade when the file is new or its version
            // differs.
            sqLiteDatabase = dbControl.getWritableDatabase();
        }
        else if (!sqLiteDatabase.isOpen()) {
            dbControl = new DBControl(context, Constant.DB_NAME,
                    null, Constant.DB_VERSION);
            sqLiteDatabase = dbControl.getWritableDatabase();
        }
    }

    /**
     * 关闭数据库
     */
    public void closeDB() {
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
    }

    /**
     * 数据查询
     * @param strSQL
     * @param strArray
     * @return
     */
    public Cursor rawQuery(final String strSQL,final String[] strArray) {
        Cursor cr = null;
        // Returns null instead of throwing when no database is open, so callers must check for
        // null and close the cursor themselves.
        if(null != sqLiteDatabase){
            cr = sqLiteDatabase.rawQuery(strSQL, strArray);
        }
        return cr;
    }

    /**
     * 执行SQL语句（增、删、改）
     * @param strSQL
     */
    public void executeSQL(final String strSQL) {
        if(null != sqLiteDatabase){
            sqLiteDatabase.execSQL(strSQL);
        }
    }

    /**
     * 按条件查询数量
     * @param strSQL
     * @param strWhere
     * @return
     */
    public int queryCountByCondition(final String strSQL, final String[] strWhere) {
        int nCount = 0;
        // The count is read from column 0 of the first row, so the SQL should select a single
        // COUNT value; a result with no rows gives 0.
        Cursor cursor = sqLiteDatabase.rawQuery(strSQL, strWhere);
        if( null != cursor && cursor.moveToFirst()){
            nCount = cursor.getInt(0);
        }
        if(null != cursor){
            // The cursor never leaves this method, so it is closed here.
            cursor.close();
        }
        return nCount;
    }

    /**
     * 更新
     * @param tablename
     * @param values
     * @param strStringWhere
     * @param strWhereArray
     * @return
     */
    public int updateByCondition(String tablename, ContentValues values,
                                 String strStringWhere, String[] strWhereArray) {
        // The result is the number of rows changed, as reported by SQLiteDatabase.update.
        int nCount = sqLiteDatabase.update(tablename, values, strStringWhere, strWhereArray);
        return nCount;
    }

    /**
     * 数据库管理类
     *
     */
    private class DBControl extends SQLiteOpenHelper {
        /**
         * Both columns are TEXT; id holds a time string that DBOperation sorts with datetime().
         */
        private static final String CREATE_TBL_NEW_ALLRESULT = "create table mh_t_allspeedresult(id TEXT,jsondata TEXT);";

        /**
         * 构造函数
         * @param context
         * @param name
         * @param factory
         * @param version
         */
        public DBControl(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version) {
            super(context, name, factory, version);
        }

        /**
         * 创建
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DBControl.CREATE_TBL_NEW_ALLRESULT);
        }

        /**
         * 更新
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // An upgrade reruns the same create statement, and the error for an existing table
                // is swallowed, so existing rows survive.
                db.execSQL(DBControl.CREATE_TBL_NEW_ALLRESULT);

            } catch (Exception ex) {
            }
        }

    }
}
