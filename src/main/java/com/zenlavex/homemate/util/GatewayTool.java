/*
 * Handles a gateway's local lifecycle: it turns a gateway into a device, wipes or partly resets
 * the gateway's stored data, and reads its login and connection state. clearGateway and the
 * full-delete path of deleteWifiDeviceOrHub both reach doDeleteGateway. That method removes the
 * gateway's rows from several DAOs and caches and sets its cached login status to 3. resetGateway
 * removes only the gateway record and its update time. The login checks combine the status kept in
 * UserCache with the socket connection in MinaSocket, and fixGateway writes status 0 back. The
 * version helpers compare a stored versionId and dotted protocol versions.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.dao.AuthUnlockDao;
import com.zenlavex.homemate.dao.DataModifyRecordDao;
import com.zenlavex.homemate.dao.DevicePropertyStatusDao;
import com.zenlavex.homemate.dao.DoorUserBindDao;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.LinkageDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.model.music.MusicServiceStatusCache;
import com.zenlavex.homemate.sharedPreferences.GatewayCache;
import com.zenlavex.homemate.sharedPreferences.GatewayOnlineCache;
import com.zenlavex.homemate.sharedPreferences.SmartSceneCache;
import com.zenlavex.homemate.sharedPreferences.UpdateTimeCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;

import java.util.List;

/**
 * 网关相关操作
 */
public class GatewayTool {


    /**
     * 网关转换为设备
     *
     * @param gateway
     * @return
     */
    public static Device gatewayToDevice(Gateway gateway) {
        // Returns null for a null gateway. Otherwise it copies only the user name, model and uid,
        // and uses the gateway's home name as the device name, so every other device field keeps
        // its default.
        Device device = null;
        if (gateway != null) {
            device = new Device();
            device.setUserName(gateway.getUserName());
            device.setModel(gateway.getModel());
            device.setUid(gateway.getUid());
            device.setDeviceName(gateway.getHomeName());
        }
        return device;
    }


    /**
     * 网关清除
     *
     * @param context 上下文
     * @param gUid    网关id
     */
    public static void clearGateway(Context context, String userName, String gUid) {
        // The scene flag is checked before the uid is validated, so even an empty gUid can still
        // reset it.
        resetDefaultSceneShow(userName);
        doDeleteGateway(context, userName, gUid);
    }

    private static void doDeleteGateway(Context context, String userName, String gUid) {
        // A null context or an empty uid only logs and leaves every table untouched.
        if (context == null) {
            MyLogger.commLog().e("context is null");
            return;
        }
        if (StringUtil.isEmpty(gUid)) {
            MyLogger.commLog().e("uid is null");
            return;
        }
        MyLogger.commLog().e("Clear " + gUid + " all data.");
        // Removes everything keyed by this uid: the music cache, the gateway row, property status,
        // linkages, auth unlock and door user records, and modification records. Only the binding
        // delete is limited to userName.
        MusicServiceStatusCache.releaseCache(gUid);
        GatewayDao.getInstance().delGateway(context, gUid);
        DevicePropertyStatusDao.getInstance().delDevicePropertyStatusByUid(gUid);
        new LinkageDao().delLinkageByUid(gUid);
        UserGatewayBindDao.getInstance().deleteDeviceBind(userName, gUid);
        AuthUnlockDao.getInstance().delAuthUnlockByUid(gUid);
        DoorUserBindDao.getInstance().delDoorUser(gUid);
        new DataModifyRecordDao().delDataModifyRecordByUid(gUid);
        // Login status 3 is written after the rows are gone, and isHubLogined returns false for it
        // because it accepts only 0 and -1.
        UserCache.setLoginStatus(context, gUid, 3);
        GatewayCache.removeGatewayModel(gUid);
    }

    private static void resetDefaultSceneShow(String userName) {
        // The flag for the all-on and all-off default scenes is reset to false only when the
        // current family has no hub uids left; otherwise it is left as it is.
        List<String> hubUids = FamilyManager.getCurrentFamilyHubUids();
        if (CollectionUtils.isEmpty(hubUids)) {
            MyLogger.hlog().d("当前家庭下没有主机，重置全开、全关情景显示标记位为false");
            SmartSceneCache.saveDefaultSceneShow(userName, false);
        } else {
            MyLogger.hlog().d("当前家庭下有主机，不用重置全开、全关情景显示标记位");
        }
    }


    /**
     * 判断网关versionId是否有更改
     *
     * @param context      上下文
     * @param gUid         网关
     * @param gVersionId   返回的版本号
     * @return true,和app AppVersionId不一样 false，一样
     */
    public static boolean isResetGateway(Context context, String gUid, int gVersionId) {
        if (StringUtil.isEmpty(gUid)) {
            return false;
        }
        int curAppVersionId = GatewayDao.getInstance().selVersionId(gUid);
        MyLogger.commLog().d(gUid + ",curAppVersionId:" + curAppVersionId + ",curGatewayVersinId:" + gVersionId);
        // Compares the versionId stored for gUid with the reported one, and -1 on either side
        // counts as unknown and never triggers a reset. Example: stored 5 and reported 6 give
        // true; stored 5 and reported -1 give false; an empty gUid gives false without any lookup.
        if (curAppVersionId != -1 && gVersionId != -1 && curAppVersionId != gVersionId) {//versionId==-1时，不管
            return true;
        }
        return false;
    }

    /**
     * 版本是否不低于协议版本（以v开头的版本返回false）
     *
     * @param appVer      app协议版本
     * @param protocalVer 协议版本
     * @return
     */
    public static boolean isGreaterThanAgreementVer(String appVer, String protocalVer) {
        // Compares segments numerically from left to right over the shorter length, and the first
        // segment that differs decides. If all shared segments are equal, the result is true only
        // when appVer has at least as many segments. Examples: "2.1" vs "2.0.5" gives true at the
        // second segment, "2.0" vs "2.0.1" gives false, and both "2.0.1" vs "2.0" and "2.0" vs
        // "2.0" give true.
        try {
            if (TextUtils.isEmpty(appVer)) {
                return false;
            }
            if (TextUtils.isEmpty(protocalVer)) {
                return false;
            }
            // A version starting with a lowercase "v" is rejected outright, so "v2.0" returns
            // false.
            if (appVer.startsWith("v")) {
                return false;
            }
            String[] appVerSplit = appVer.split("\\.");
            String[] protocolVerSplit = protocalVer.split("\\.");
            int len1 = appVerSplit.length;
            int len2 = protocolVerSplit.length;
            if (len1 < len2) {
                for (int i = 0; i < len1; i++) {
                    int ap = Integer.parseInt(appVerSplit[i]);
                    int pp = Integer.parseInt(protocolVerSplit[i]);
                    if (ap > pp) {
                        return true;
                    } else if (ap < pp) {
                        return false;
                    }
                }
                return false;
            } else {
                for (int i = 0; i < len2; i++) {
                    int ap = Integer.parseInt(appVerSplit[i]);
                    int pp = Integer.parseInt(protocolVerSplit[i]);
                    if (ap > pp) {
                        return true;
                    } else if (ap < pp) {
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            // A non-numeric segment makes parseInt throw, which ends here and yields false; for
            // example "2.a" vs "2.0".
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isHubLogined(Context context, String uid) {
        int status = UserCache.getLoginStatus(context, uid);
        // Status 0 or -1 counts as logged in; status 3, which the deletion paths write, does not.
        return status == 0 || status == -1;
    }

    public static boolean isHubLoginSuccess(Context context, String uid) {
        // Stricter than isHubLogined: it needs a live socket connection to uid and a status of
        // exactly 0, so -1 fails here.
        return MinaSocket.getInstance().isGatewayConnected(uid) && UserCache.getLoginStatus(context, uid) == 0;
    }

    public static void fixGateway(Context context, String gatewayUid) {
        // Marks the gateway as logged in (status 0) and online in the caches; null arguments do
        // nothing.
        if (context != null && gatewayUid != null) {
            UserCache.setLoginStatus(context, gatewayUid, 0);
            GatewayOnlineCache.setOnline(context, gatewayUid);
        }
    }

    //删除网关数据并重置该网关的本地更新时间
    public static void resetGateway(Context context, String gUid) {
        if (context == null) {
            MyLogger.commLog().e("context is null");
            return;
        }
        if (StringUtil.isEmpty(gUid)) {
            MyLogger.commLog().e("uid is null");
            return;
        }
        MyLogger.commLog().e("Clear " + gUid + " all data.");
        // Unlike clearGateway, this removes only the gateway row and its stored update time, and
        // keeps bindings, linkages and the other per-uid records.
        resetDefaultSceneShow(FamilyManager.getCurrentFamilyId());
        GatewayDao.getInstance().delGateway(context, gUid);
        UpdateTimeCache.resetUpdateTime(context, gUid);
    }

    /**
     *
     * @param context
     * @param uid  网关UID
     * @return  当前网关是否在局域网
     */
    public static boolean isCanAdminLogin(Context context, String uid){
        // True only when the uid is on the local network and its socket is connected; either one
        // alone is not enough.
        return NetUtil.isLocalLan(context, uid) && MinaSocket.getInstance().isGatewayConnected(uid);
    }

    /**
     * 删除wifi设备或主机：删除全部数据或仅删除绑定关系
     *
     * @param context
     * @param userName
     * @param gUid
     */
    public static void deleteWifiDeviceOrHub(Context context, String userName, String gUid) {
        // An empty gUid returns before any lookup.
        if (TextUtils.isEmpty(gUid)) {
            return;
        }
        //绑定uid数量
        boolean isAdmin = FamilyManager.isAdminFamilyByCurrentFamily();
        // The size of the binding list decides the path, and the list must be non-null because
        // size() is called on it.
        List<String> bindIds = UserGatewayBindDao.getInstance().selBindIdsByUid(gUid);
        int bindCount = bindIds.size();
        MyLogger.kLog().d(gUid + " is " + userName + "'s device?" + isAdmin + ",bindIds:" + bindIds);

        boolean deleteAllData;

        // 非普通用户删除设备数据，区别于普通用户仅删除绑定关系
        deleteAllData = bindCount <= 1 && (isAdmin || TextUtils.isEmpty(userName));

        // Wipes everything only when the uid has at most one binding and the caller is admin of
        // the current family or userName is empty. Example: an admin with two bindings gives
        // bindCount 2, so only userName's binding is removed; a non-admin with a user name and one
        // binding also removes only the binding.
        if (deleteAllData) {
            MyLogger.kLog().e("Start to delete " + userName + "'s " + gUid + " device all data");
            clearGateway(context, userName, gUid);
        } else {
            MyLogger.kLog().w("Start to delete " + userName + "'s " + gUid + " device deviceBind");
            UserGatewayBindDao.getInstance().deleteDeviceBind(userName, gUid);
            // The partial path also writes login status 3, but it keeps the gateway row and the
            // other per-uid records.
            UserCache.setLoginStatus(context, gUid, 3);
        }
    }

}
