/*
 * Names the linkage table and removes every row for one uid outright, not through delFlag, while
 * holding DBHelper.LOCK.
 */
package com.zenlavex.homemate.dao;

import com.zenlavex.homemate.data.DBHelper;

/**
 * 联动表
 */
public class LinkageDao extends BaseDao {

    public LinkageDao() {
        tableName = "linkage";
    }

    /**
     * 删除主机uid下的联动
     */
    public void delLinkageByUid(String uid) {
        synchronized (DBHelper.LOCK) {
            getDB().delete(tableName, "uid=?", new String[]{uid});
        }
    }
}
