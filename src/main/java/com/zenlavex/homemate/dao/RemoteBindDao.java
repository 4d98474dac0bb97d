/*
 * Names the remoteBind table and removes, outright and while holding DBHelper.LOCK, every row
 * whose bindedDeviceId equals the given id.
 */
package com.zenlavex.homemate.dao;

import com.zenlavex.homemate.data.DBHelper;

/**
 * 遥控器绑定表
 */
public class RemoteBindDao extends BaseDao {

    public RemoteBindDao() {
        tableName = "remoteBind";
    }

    /**
     * 删除绑定到这个设备的遥控器绑定
     */
    public void delRemoteBindByBindDeviceId(String bindDeviceId) {
        synchronized (DBHelper.LOCK) {
            getDB().delete(tableName, "bindedDeviceId=?", new String[]{bindDeviceId});
        }
    }
}
