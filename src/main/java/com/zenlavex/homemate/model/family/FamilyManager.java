package com.zenlavex.homemate.model.family;

import android.content.Context;
import com.zenlavex.homemate.service.ViCenterService;
import java.util.List;

public class FamilyManager {
    public static void delFamilyAllData(Context context, String family) {
    }
    public static void exitCurrentFamily() {
    }
    public static List<String> getCurrentFamilyHubUids() {
        return null;
    }
    public static String getCurrentFamilyId() {
        return FamilyCache.getCurrentFamilyId();
    }
    public static List<String> getCurrentFamilyUids() {
        return null;
    }
    public static List<String> getFamilyHubUids(String s0) {
        return null;
    }
    public static List<String> getFamilyHubWifiDeviceList() {
        return null;
    }
    public static void gotoFamilyJoinActivity(ViCenterService viCenterService) {
    }
    public static boolean isAdminFamilyByCurrentFamily() {
        return false;
    }
}
