/*
 * Scores device usage per user: each qualifying trigger adds points to a stored record per user,
 * gateway uid and device, creating the record on first use. recordUse checks the trigger type and
 * isRecentUseType, reads the current user and family, then adds pointsFor(useType) and saves the
 * record.
 */
package app.usage.stats;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceUseStatistics;
import com.zenlavex.homemate.dao.StatisticsDao;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.StringUtil;

/**
 * name：定义不同触发量的积分规则。
 * <p>
 * 1、进入首页触发 : 5分
 * <p>
 * 2、进入快捷界面触发：10分
 * <p>
 * 3、新添加设备：1分
 *
 */
public class UseStatisticsRecorder {
    // 首页的积分
    private static final int HOME_PAGE_POINTS = 5;
    // 快捷界面的积分
    private static final int FAST_PAGE_POINTS = 10;
    // 新添加设备页面的积分
    private static final int NEW_DEVICE_POINTS = 1;

    /**
     * 进入快捷界面触发：10分
     * 进入首页触发 : 5分
     * 新添加设备：1分
     * <p>
     * 只记录最近使用类型的设备。
     *
     * @param useType 使用类型，不同的类型有不同的积分
     * @param device  设备。
     */
    public static void recordUse(String useType, Device device) {
        // Only these three triggers score; securityPageTrigger, for example, falls to default and
        // changes nothing.
        switch (useType) {
            case DeviceStatisticsManager.NEW_ADD_DEVICE_TRIGGER:
            case DeviceStatisticsManager.FAST_PAGE_TRIGGER:
            case DeviceStatisticsManager.HOME_PAGE_TRIGGER:
                if (isRecentUseType(device)) {
                    String userName = UserCache.getCurrentUserId(ViHomeApplication.getContext());
                    String familyId = FamilyManager.getCurrentFamilyId();
                    // With no current user, nothing is recorded.
                    if (userName != null) {
                        DeviceUseStatistics deviceUseStatistics = StatisticsDao.getInstance().getDeviceUseStatistics(userName, device.getUid(), device.getDeviceId());
                        // A first use creates the record with that trigger's points and the
                        // current family id; later uses only add points. For example, a record at
                        // 12 plus a home page visit becomes 17.
                        if (deviceUseStatistics == null) {
                            deviceUseStatistics = new DeviceUseStatistics(familyId, userName, device.getUid(), device.getDeviceId(), pointsFor(useType), device.getDeviceType(), device.getDeviceName());
                        } else {
                            deviceUseStatistics.setIntegral(deviceUseStatistics.getIntegral() + pointsFor(useType));
                        }
                        // insertData receives both newly created and updated records.
                        StatisticsDao.getInstance().insertData(deviceUseStatistics);
                    }
                }
                break;
            default:
                break;
        }
    }


    private static int pointsFor(String useType) {
        // Empty and unknown types score 0.
        if (StringUtil.isEmpty(useType)) {
            return 0;
        }
        switch (useType) {
            case DeviceStatisticsManager.FAST_PAGE_TRIGGER:
                return FAST_PAGE_POINTS;
            case DeviceStatisticsManager.HOME_PAGE_TRIGGER:
                return HOME_PAGE_POINTS;
            case DeviceStatisticsManager.NEW_ADD_DEVICE_TRIGGER:
                return NEW_DEVICE_POINTS;
            default:
                return 0;
        }
    }

    public static boolean isRecentUseType(Device device) {
        // True only when the device is non-null and its type appears in DeviceUtil's list; a null
        // device returns false, so recordUse never calls getters on a null device.
        int[] deviceArray = DeviceUtil.getRecentUseDeviceTypes();
        if (device != null) {
            int deviceType = device.getDeviceType();
            for (int aDeviceArray : deviceArray) {
                if (aDeviceArray == deviceType) {
                    return true;
                }
            }
        }
        return false;
    }

}
