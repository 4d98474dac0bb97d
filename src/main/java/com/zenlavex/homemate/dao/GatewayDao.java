/*
 * Stores and looks up gateway records in the gateway table, keyed mainly by uid. Single-column
 * getters such as selHubName, selModel, selSoftwareVersion and selVersionId each read one column
 * of the row matching a uid, returning null or -1 for an empty uid. insertData, also reached
 * through updGateway, writes the whole row. It first stamps the current user name from UserCache
 * and carries over the stored software version when the incoming object has none. getContentValues
 * and getSingleData map the same column set in both directions.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.sharedPreferences.UpdateTimeCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.SqlUtils;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GatewayDao extends AbstractBaseDao<Gateway> {
    /**
     * Created eagerly when the class loads; the private constructor makes getInstance the only way
     * in.
     */
    private static GatewayDao ourInstance = new GatewayDao();

    public static GatewayDao  getInstance() {
        return ourInstance;
    }

    private GatewayDao() {
        this.tableName = "gateway";
    }

    /**
     * Returns null for an empty key without querying. isUid picks whether the key matches the uid
     * or the userName column.
     */
    private Gateway selGatewayBuUidOrUserName(String key, boolean isUid) {
        if (StringUtil.isEmpty(key)) {
            return null;
        }
        String whereUse;
        if (isUid) {
            whereUse = "uid";
        } else {
            whereUse = "userName";
        }
        // Sorting by createTime descending puts the newest matching row first when several share
        // the key.
        String where = String.format(Locale.ENGLISH, "%s= ? " + " order by %s desc ", whereUse, "createTime");
        String[] bindArgs = new String[]{key};
        return getData(where, bindArgs);
    }

    /**
     * 删除网关
     *
     * @param context
     * @param uid     网关唯一标识
     */
    public void delGateway(Context context, String uid) {
        if (TextUtils.isEmpty(uid)) return;
        // Clears the cached update time for this uid before the row is removed.
        UpdateTimeCache.resetUpdateTime(context, uid);//重置网关更新时间
        String where = String.format(Locale.ENGLISH, "%s = ? ", "uid");
        String bindArgs[] = new String[]{uid};
        // Builds the delete statement from the where clause and runs it directly through
        // executeSql rather than through deleteData.
        String sql = getDeleteSql(where);
        executeSql(sql, bindArgs);
    }

    /**
     * 根据uid集合获取网关
     *
     * @param uids uid集合
     * @return 返回uids对应的网关
     */
    public List<Gateway> getGateways(List<String> uids) {
        List<Gateway> gateways = new ArrayList<Gateway>();
        // A null or empty uid list returns an empty list without touching the database.
        if (CollectionUtils.isEmpty(uids)) {
            return gateways;
        }
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < uids.size(); i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        String[] bindArgs = uids.toArray(new String[uids.size()]);
        String where = String.format(Locale.ENGLISH, "%s.%s IN (%s)", tableName, "uid", placeholders);
        gateways = getListData(where, bindArgs);
        return gateways;
    }

    /**
     * 根据"网关唯一标识"查询网关
     */
    public Gateway selGatewayByUid(String uid) {
        return selGatewayBuUidOrUserName(uid, true);
    }

    /**
     * 根据uid，获取homeName(即网关名称)
     *
     * @param uid
     * @return
     */
    public String selHubName(String uid) {
        // An empty uid is logged and yields null without a query.
        if (StringUtil.isEmpty(uid)){
            MyLogger.commLog().e("uid is null.");
            return null;
        }
        String args[] = new String[]{uid};
        String where = String.format(Locale.ENGLISH, "%s= ? ", "uid");
        return super.getArraySingleData("homeName", where, args);
    }


    /**
     * 根据uid，获取指定网关,即网关"类型"
     */
    public String selModel(String uid) {
        if (StringUtil.isEmpty(uid)){
            MyLogger.commLog().e("uid is null.");
            return null;
        }
        String where = String.format(Locale.ENGLISH, "%s= ? ", "uid");
        String[] bindArgs = new String[]{uid};
        return super.getArraySingleData("model", where, bindArgs);
    }

    /**
     * 获取指定网关的 软件版本
     */
    public String selSoftwareVersion(String uid) {
        if (StringUtil.isEmpty(uid)){
            MyLogger.commLog().e("uid is null.");
            return null;
        }
        String where = String.format(Locale.ENGLISH, "%s= ? ", "uid");
        String[] bindArgs = new String[]{uid};
        return super.getArraySingleData("softwareVersion", where, bindArgs);
    }

    /**
     * 获取指定网关的 VersionID
     */
    public int selVersionId(String uid) {
        if (StringUtil.isEmpty(uid)) {
            MyLogger.commLog().e("selVersionId()-uid is null.");
            // Returns -1 for an empty uid, the same sentinel FloorDao treats as no row from
            // getArraySingleIntData.
            return -1;
        }
        String where = String.format(Locale.ENGLISH, "%s= ? ", "uid");
        String[] bindArgs = new String[]{uid};
        return super.getArraySingleIntData("versionID", where, bindArgs);
    }

    /**
     * 更新网关
     */
    public void updGateway(Gateway gateway) {
        // Goes through the full insertData path, so the user name stamp and the software-version
        // carry-over apply to updates too.
        insertData(gateway);
    }

    /**
     * 更新网关IP
     *
     * @param uid     网关唯一标识
     * @param localIP 网关局域网IP地址
     */
    public void updGatewayLocalIp(String uid, String localIP) {
        // Both uid and localIP must be non-empty; otherwise nothing is written.
        if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(localIP)) {
            String where = String.format(Locale.ENGLISH, "%s= ? ", "uid");
            String[] bindArgs = new String[]{uid};
            ContentValues values = new ContentValues();
            values.put("localStaticIP", localIP);
            // Only the localStaticIP column of the matching row changes.
            updateColumn(values, where, bindArgs);
        }
    }

    @Override
    public ContentValues getContentValues(Gateway gateway) {
        ContentValues values = getBaseContentValues(gateway);
        values.put("gatewayId", gateway.getGatewayId());
        values.put("versionID", gateway.getVersionID());
        values.put("hardwareVersion", gateway.getHardwareVersion());
        values.put("softwareVersion", gateway.getSoftwareVersion());
        values.put("systemVersion", gateway.getSystemVersion());
        values.put("staticServerPort", gateway.getStaticServerPort());
        values.put("staticServerIP", gateway.getStaticServerIP());
        values.put("domainServerPort", gateway.getDomainServerPort());
        values.put("domainName", gateway.getDomainName());
        values.put("localStaticIP", gateway.getLocalStaticIP());
        values.put("localGateway", gateway.getLocalGateway());
        values.put("localNetMask", gateway.getLocalNetMask());
        values.put("dhcpMode", gateway.getDhcpMode());
        values.put("model", gateway.getModel());
        values.put("homeName", gateway.getHomeName());
        values.put("password", gateway.getPassword());
        values.put("timeZone", gateway.getTimeZone());
        values.put("dst", gateway.getDst());
        values.put("channel", gateway.getChannel());
        values.put("panID", gateway.getPanID());
        values.put("externalPanID", gateway.getExternalPanID());
        // The security key is stored under the externalPasecurityKeyID column; getSingleData reads
        // it back from the same column.
        values.put("externalPasecurityKeyID", gateway.getSecurityKey());
        values.put("coordinatorVersion", gateway.getCoordinatorVersion());
        values.put("masterSlaveFlag", gateway.getMasterSlaveFlag());
        values.put("country", gateway.getCountry());
        values.put("countryCode", gateway.getCountryCode());
        values.put("netState", gateway.getNetState());
        values.put("mac", gateway.getMac());
        return values;
    }

    @Override
    public Gateway getSingleData(Cursor cursor) {
        Gateway gateway = new Gateway();
        setCommonEnd(cursor, gateway);
        gateway.setGatewayId(cursor.getString(cursor.getColumnIndex("gatewayId")));
        gateway.setVersionID(cursor.getInt(cursor.getColumnIndex("versionID")));
        gateway.setHardwareVersion(cursor.getString(cursor.getColumnIndex("hardwareVersion")));
        gateway.setSoftwareVersion(cursor.getString(cursor.getColumnIndex("softwareVersion")));
        gateway.setCoordinatorVersion(cursor.getString(cursor.getColumnIndex("coordinatorVersion")));
        gateway.setSystemVersion(cursor.getString(cursor.getColumnIndex("systemVersion")));
        gateway.setStaticServerPort(cursor.getInt(cursor.getColumnIndex("staticServerPort")));
        gateway.setStaticServerIP(cursor.getString(cursor.getColumnIndex("staticServerIP")));
        gateway.setDomainServerPort(cursor.getInt(cursor.getColumnIndex("domainServerPort")));
        gateway.setDomainName(cursor.getString(cursor.getColumnIndex("domainName")));
        gateway.setLocalStaticIP(cursor.getString(cursor.getColumnIndex("localStaticIP")));
        gateway.setLocalGateway(cursor.getString(cursor.getColumnIndex("localGateway")));
        gateway.setLocalNetMask(cursor.getString(cursor.getColumnIndex("localNetMask")));
        gateway.setDhcpMode(cursor.getInt(cursor.getColumnIndex("dhcpMode")));
        gateway.setModel(cursor.getString(cursor.getColumnIndex("model")));
        gateway.setHomeName(cursor.getString(cursor.getColumnIndex("homeName")));
        gateway.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        gateway.setTimeZone(cursor.getString(cursor.getColumnIndex("timeZone")));
        gateway.setDst(cursor.getInt(cursor.getColumnIndex("dst")));
        gateway.setChannel(cursor.getInt(cursor.getColumnIndex("channel")));
        gateway.setPanID(cursor.getInt(cursor.getColumnIndex("panID")));
        gateway.setExternalPanID(cursor.getInt(cursor.getColumnIndex("externalPanID")));
        gateway.setSecurityKey(cursor.getString(cursor.getColumnIndex("externalPasecurityKeyID")));
        gateway.setMasterSlaveFlag(cursor.getInt(cursor.getColumnIndex("masterSlaveFlag")));
        gateway.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        gateway.setCountryCode(cursor.getString(cursor.getColumnIndex("countryCode")));
        gateway.setNetState(cursor.getInt(cursor.getColumnIndex("netState")));
        // mac is read through the inherited getString helper instead of getColumnIndex like the
        // other columns.
        gateway.setMac(getString(cursor, "mac"));
        return gateway;
    }

    public String getSoftVersion(String uid) {
        // The where clause is written literally and uid is not checked for emptiness, unlike
        // selSoftwareVersion.
        return getArraySingleData("softwareVersion","uid = ?",new String[]{uid});
    }

    @Override
    public void insertData(Gateway gateway) {
        // The current user name from UserCache overwrites whatever userName the object carried.
        String currentUserName = UserCache.getCurrentUserName(context);
        gateway.setUserName(currentUserName);
        // When the incoming gateway has no software version, the stored one is read first so it
        // carries into the row written by replaceData.
        if (TextUtils.isEmpty(gateway.getSoftwareVersion())) {
            String softwareVersion = selSoftwareVersion(gateway.getUid());
            gateway.setSoftwareVersion(softwareVersion);
        }
        super.replaceData(gateway);
    }
}
