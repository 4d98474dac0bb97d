/*
 * Answers questions about the family whose id FamilyCache holds: which uids UserGatewayBindDao has
 * bound to it, which of those ProductManager reports as hubs, and whether the current user's
 * Family row has userType 0. The hub and non-hub lists are split by the same isHubByUid check.
 * Leaving a family only clears the cached id, and joining is requested by broadcasting
 * ACTION_JOIN_FAMILY through a ViCenterService.
 */
package com.zenlavex.homemate.model.family;

import android.content.Context;
import android.content.Intent;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.service.ViCenterService;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前家庭：家庭id、家庭下绑定的主机和Wi-Fi设备、当前用户是否管理员
 */
public class FamilyManager {
    /**
     * 没有家庭时通知界面去加入或创建家庭
     */
    public static final String ACTION_JOIN_FAMILY = "com.zenlavex.homemate.join_family";

    public static String getCurrentFamilyId() {
        return FamilyCache.getCurrentFamilyId();
    }

    public static void exitCurrentFamily() {
        // Bindings and family rows stay in the DAOs; delFamilyAllData removes those for a given
        // id.
        FamilyCache.clearCurrentFamilyId();
    }

    /**
     * 当前家庭绑定的所有uid
     */
    public static List<String> getCurrentFamilyUids() {
        return UserGatewayBindDao.getInstance().selUidsByFamilyId(getCurrentFamilyId());
    }

    public static List<String> getCurrentFamilyHubUids() {
        return getFamilyHubUids(getCurrentFamilyId());
    }

    /**
     * 家庭绑定的uid中是主机的
     */
    public static List<String> getFamilyHubUids(String familyId) {
        List<String> hubUids = new ArrayList<>();
        // Example: if uids A, B and C are bound and only B is a hub, the result is [B]. Order
        // follows the DAO result.
        for (String uid : UserGatewayBindDao.getInstance().selUidsByFamilyId(familyId)) {
            if (ProductManager.getInstance().isHubByUid(uid)) {
                hubUids.add(uid);
            }
        }
        return hubUids;
    }

    /**
     * 当前家庭绑定的uid中不是主机的（Wi-Fi设备）
     */
    public static List<String> getFamilyHubWifiDeviceList() {
        List<String> wifiUids = new ArrayList<>();
        for (String uid : getCurrentFamilyUids()) {
            if (!ProductManager.getInstance().isHubByUid(uid)) {
                wifiUids.add(uid);
            }
        }
        return wifiUids;
    }

    /**
     * 当前用户是当前家庭的管理员（userType 0）
     */
    public static boolean isAdminFamilyByCurrentFamily() {
        Family family = FamilyDao.getInstance().getFamily(getCurrentFamilyId());
        // A missing Family row counts as not admin rather than causing a failure.
        return family != null && family.getUserType() == 0;
    }

    public static void delFamilyAllData(Context context, String familyId) {
        FamilyDao.getInstance().delFamilyAllData(familyId);
    }

    public static void gotoFamilyJoinActivity(ViCenterService service) {
        service.sendBroadcast(new Intent(ACTION_JOIN_FAMILY));
    }
}
