/*
 * Static database helpers: one clears every row from named tables on the database handle shared
 * through BaseDao, and one joins integer ids into a comma list for an SQL IN clause.
 */
package com.zenlavex.homemate.data.db;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.dao.BaseDao;
import com.zenlavex.homemate.data.DBHelper;
import com.tencent.wcdb.SQLException;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.List;

public class DBTool {

    /**
     * 删除数据(慎用)
     *
     * @param tableNames
     */

    public static void deleteTableData(String... tableNames) {
        if (tableNames != null && tableNames.length > 0) {
            SQLiteDatabase db = BaseDao.sDB;
            // Holding DBHelper.LOCK keeps these deletes from overlapping other code that takes the
            // same lock; if BaseDao.sDB is null, nothing is deleted.
            synchronized (DBHelper.LOCK) {
                if (db != null) {
                    // One try covers the whole loop, so an exception on one table skips every
                    // table after it.
                    try {
                        for (String tableName : tableNames) {
                            MyLogger.kLog().d("Delete table " + tableName);
                            // A null where clause removes every row, but the table and its schema
                            // stay.
                            db.delete(tableName, null, null);
                        }
                    } catch (SQLException e) {
                        MyLogger.kLog().e(e);
                    } catch (Exception e) {
                        MyLogger.kLog().e(e);
                    }
                }
            }
        }
    }

    /**
     * 获取删除表数据的sql语句
     *
     * @param tableName
     * @return
     */
    private static String getDelTableSql(String tableName) {
        return "delete from " + tableName + ";";
    }

    /**
     * 获取in语句
     *
     * @param list
     * @return
     */
    public static String getINSql(List<Integer> list) {
        // Returns null, not an empty string, for a null or empty list; [3, 7, 9] gives "3,7,9"
        // without parentheses, so the caller supplies them.
        String sql = null;
        if (list != null && !list.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    sb.append(list.get(i));
                } else {
                    sb.append(list.get(i) + ",");
                }
            }
            sql = sb.toString();
        }
        return sql;
    }

}
