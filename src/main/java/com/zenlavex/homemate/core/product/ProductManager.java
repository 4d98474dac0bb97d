/*
 * Sorts devices, gateway uids and model strings into product families, answering yes/no questions
 * by comparing device type, subtype, fixed model strings and the deviceFlag or wifiFlag kept by
 * DeviceDescDao. One instance is built lazily through a holder class, and its private constructor
 * also assigns the static DeviceDescDao that many static checks read, so getInstance() must have
 * run before those are used. Three static concurrent maps act as caches: uid to model (backed by
 * GatewayCache, then GatewayDao), uid to wifi flag, and a mixed map holding endpoint-derived types
 * for models and hub markers for uids and deviceIds. The wifi flag, taken from model prefixes or
 * the description table, drives the hub and wifi checks. Several sub-device checks write what they
 * find into the mixed map, so one call can change what later calls return without a database read.
 */
package com.zenlavex.homemate.core.product;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Action;
import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceDesc;
import com.zenlavex.homemate.bo.DeviceQueryUnbind;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.dao.CameraInfoDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceDescDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.GroupMemberDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.GatewayCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.DistributionBoxUtil;
import com.zenlavex.homemate.util.LibIntelligentSceneTool;
import com.zenlavex.homemate.util.SceneLinkageOperateTool;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 根据设备类型、型号等判断产品
 */
public class ProductManager {
    private static final String LOCK = "ProductManageLock";
    /**
     * Assigned only in the private constructor, so it stays null until getInstance() first builds
     * the singleton. Static checks that read it without going through getInstance(), such as isK1,
     * rely on that having happened. isWifiCurtain(String) and getWifiFlagByModel test it for null
     * and then skip the table lookup.
     */
    private static DeviceDescDao sDeviceDescDao;
    /**
     * Memory tier of getModel, mapping uid to model. It is filled only by saveModel, which writes
     * the same pair to GatewayCache, and nothing in this class removes entries.
     */
    private static ConcurrentHashMap<String, String> sModelMap = new ConcurrentHashMap<>();
    /**
     * One map shared by three kinds of key: model strings map to the app device type derived from
     * their endpoint set (isMixpadByModel, isAlarmHost), uids map to a hub type (67, 30 or 150),
     * and deviceIds map to a sub-device marker (67001, 30001 or 30002). Each reader trusts
     * whatever value it finds under a key, so a string used in one role must not also appear in
     * another.
     */
    private static ConcurrentHashMap<String, Integer> sDeviceTypeMap = new ConcurrentHashMap<>();
    //缓存uid对应的wifiFlag
    private static ConcurrentHashMap<String, Integer> sWifiFlags = new ConcurrentHashMap<>();

    /**
     * Gets the model by uid
     *
     * @param uid
     * @return
     */
    public String getModel(String uid) {
        // Looks in three tiers in order: sModelMap, then GatewayCache, then GatewayDao. A hit in
        // either lower tier is pushed back through saveModel, so the next call for the same uid is
        // served from memory. An empty or null uid returns null without any lookup.
        String model = null;
        if (!TextUtils.isEmpty(uid)) {
            model = sModelMap.get(uid);
            if (TextUtils.isEmpty(model)) {//如果没有，再从缓存取，再没有才从数据库取
                model = GatewayCache.getGatewayModel(uid);
                if (TextUtils.isEmpty(model)) {
                    model = GatewayDao.getInstance().selModel(uid);
                }
                //缓存key-value, 数据库读取不迅速的问题
                if (!TextUtils.isEmpty(model)) {
                    // Writes to both sModelMap and GatewayCache, so a model that came from
                    // GatewayCache is written back to it unchanged.
                    saveModel(uid, model);
                } else {
                    // Nothing is stored for a missing model, so every later call for this uid
                    // repeats the cache and database reads and logs again.
                    MyLogger.kLog().w("Could not found model by " + uid);
                }
            }
        }
        return model;
    }

    private ProductManager() {
        // Sets the shared static DAO. The constructor runs once, from ProductManageHolder, so the
        // static field is non-null from the first getInstance() call onward.
        sDeviceDescDao = new DeviceDescDao();
    }

    public String getSoftWareVersion(String uid) {
        // Not cached: every call queries GatewayDao, and an empty uid yields null.
        if (!TextUtils.isEmpty(uid)) {
            GatewayDao dao = GatewayDao.getInstance();
            return dao.selSoftwareVersion(uid);
        }
        return null;
    }

    public void saveModel(String uid, String model) {
        // Both arguments must be non-empty, otherwise the call does nothing. sWifiFlags is not
        // touched, so a wifi flag already stored for this uid keeps its old value after the model
        // changes.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(model)) {
            sModelMap.put(uid, model);
            GatewayCache.saveGatewayModel(uid, model);
        }
    }

    public static final ProductManager getInstance() {
        // The holder class is initialized on first access. This gives lazy creation, and the JVM's
        // class-initialization rules guarantee a single instance across threads.
        return ProductManageHolder.INSTANCE;
    }

    public static boolean is9113Lock(Device device) {
        // Exact, case-sensitive comparison with one fixed model string. The same string is also
        // listed in isBLLock and shouldShowBatteryLevel, so such a device passes those checks as
        // well.
        return device != null && "444d25f1e5824f0e949339e2bb8b9da0".equals(device.getModel());
    }

    /**
     * 判断某个设备是否为S2锁
     *
     * @param device
     * @return
     */
    public boolean isS2Lock(Device device) {
        // A null device is false. Otherwise the result rests only on the model, through
        // isS2LockByModel, and the device type is never read.
        if (device != null) {
            return isS2LockByModel(device.getModel());
        }
        return false;
    }

    /**
     * 判断某个设备型号是否为S2锁
     *
     * @param model
     * @return
     */
    public boolean isS2LockByModel(String model) {
        if (model != null) {
            // Two lookups for the same model, the device flag and the endpoint set; both must
            // match.
            int deviceFlag = sDeviceDescDao.selDeviceFlag(model);
            String endpointSet = sDeviceDescDao.getEndpointSet(model);

            // The endpoint set is split on '@' and only its first group is read, which is then
            // split on ','. That group must have exactly three fields, and the third must parse to
            // 107. For example "1,0,107@2,0,5" gives "1,0,107" with third field 107, and with
            // deviceFlag 6 the result is true; "1,107" has two fields and fails. A non-numeric
            // third field makes Integer.valueOf throw NumberFormatException, which is not caught
            // here.
            if (!StringUtil.isEmpty(endpointSet)) {
                String[] arr = endpointSet.split("@");
                if (arr != null && arr.length > 0) {
                    String[] arr1 = arr[0].split(",");
                    if (arr1 != null && arr1.length == 3 && Integer.valueOf(arr1[2]) == 107) {
                        if (deviceFlag == 6) {

                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断某个设备是否为WiFiC1或C1Pro锁
     *
     * @return true/false, true:WiFiC1或C1Pro锁
     */
    public boolean isWiFiC1OrC1ProLockByDevice(Device device) {
        // Requires device type 107 before the model check, unlike isS2Lock, which looks only at
        // the model.
        if (device != null && device.getDeviceType() == 107) {
            return isWiFiC1OrC1ProLockByModel(device.getModel());
        }
        return false;
    }

    /**
     * 通过extAddr查到的第一个设备判断是否为C1/C1Pro锁
     *
     * @param extAddr
     * @param blueExtAddr
     * @return
     */
    public boolean isWiFiC1OrC1ProLockByExtAddr(String extAddr, String blueExtAddr) {
        // Both addresses must be non-empty. Only the first device returned by getDevicesByExtAddr
        // is judged and any others with the same addresses are ignored, so the answer depends on
        // the order in which the DAO returns them.
        if (!TextUtils.isEmpty(extAddr) && !TextUtils.isEmpty(blueExtAddr)) {
            List<Device> deviceList = DeviceDao.getInstance().getDevicesByExtAddr(extAddr, blueExtAddr);
            if (CollectionUtils.isNotEmpty(deviceList)) {
                Device device = deviceList.get(0);
                return isWiFiC1OrC1ProLockByDevice(device);
            }
        }
        return false;
    }

    /**
     * 判断某个设备类型为WiFiC1或C1Pro锁
     * 主要是通过endpointSet及deviceFlag判断
     *
     * @param model
     * @return true/false true-WiFiC1或C1Pro锁
     */
    public boolean isWiFiC1OrC1ProLockByModel(String model) {
        if (model != null) {
            // Same endpoint-set parse as isS2LockByModel (first '@' group, three ',' fields, third
            // equal to 107). Here device flag 3 or 5 qualifies, while flag 6 is left to
            // isS2LockByModel.
            int deviceFlag = sDeviceDescDao.selDeviceFlag(model);
            String endpointSet = sDeviceDescDao.getEndpointSet(model);
            if (!StringUtil.isEmpty(endpointSet)) {
                String[] arr = endpointSet.split("@");
                if (arr != null && arr.length > 0) {
                    String[] arr1 = arr[0].split(",");
                    if (arr1 != null && arr1.length == 3 && Integer.valueOf(arr1[2]) == 107) {
                        if (deviceFlag == 3 || deviceFlag == 5) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是否为智能锁系列
     *
     * @param model
     * @return
     */
    public boolean isWiFiSeriesLockByModel(String model) {
        // Union of the two endpoint-set checks above: the same parse, accepting flag 3, 5 or 6. A
        // model passes here exactly when isWiFiC1OrC1ProLockByModel or isS2LockByModel passes,
        // with the same NumberFormatException case.
        if (model != null) {
            int deviceFlag = sDeviceDescDao.selDeviceFlag(model);
            String endpointSet = sDeviceDescDao.getEndpointSet(model);
            if (!StringUtil.isEmpty(endpointSet)) {
                String[] arr = endpointSet.split("@");
                if (arr != null && arr.length > 0) {
                    String[] arr1 = arr[0].split(",");
                    if (arr1 != null && arr1.length == 3 && Integer.valueOf(arr1[2]) == 107) {
                        if (deviceFlag == 3 || deviceFlag == 5 || deviceFlag == 6) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断某个设备型号是否为WiFiC1Pro类型锁
     *
     * @param model
     * @return
     */
    public boolean isWiFiC1ProLockByModel(String model) {
        if (model != null) {
            // Tests the flag alone, with no endpoint-set or device-type check, so any model whose
            // description has flag 5 matches. The Device overload below adds the type-107 guard.
            int deviceFlag = sDeviceDescDao.selDeviceFlag(model);
            if (deviceFlag == 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某个设备型号是否为C1类型锁
     *
     * @param model
     * @return
     */
    public boolean isZenlavexC1Lock(String model) {
        if (model != null) {
            // Tests flag 3 alone, with no device-type or endpoint-set check, and reads it through
            // the shared static DAO.
            int deviceFlag = sDeviceDescDao.selDeviceFlag(model);
            if (deviceFlag == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某个设备是否为C1Pro类型锁
     *
     * @return true/false, true:C1Pro锁
     */
    public boolean isZenlavexC1ProLockByDevice(Device device) {
        // Combines type 107 with the flag-5 model check; a null device is false.
        if (device != null && device.getDeviceType() == 107 && isWiFiC1ProLockByModel(device.getModel())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为K1
     *
     * @return
     */
    public static boolean isK1(String model) {
        if (model != null) {
            // Uses the two-argument selDeviceFlag overload, unlike the other checks. It reads the
            // static DAO directly, so getInstance() must have been called at least once before
            // this static method is used.
            int deviceFlag = sDeviceDescDao.selDeviceFlag("", model);
            return deviceFlag == 4;
        }
        return false;
    }

    /**
     * 判断是否为S2扫地机
     *
     * @param device
     * @return
     */
    public static boolean isSweeperS2(Device device) {
        if (device == null) {
            return false;
        }
        String model = device.getModel();
        // A fixed model string matches at once. Otherwise any model whose description carries flag
        // 4 matches, with no device-type test, and a model without a description is false. A fresh
        // DeviceDescDao is built on each call instead of using the shared one.
        if (StringUtil.isEqual(model, "6d386b36fdf04896902bc0dcf0633d04")) {
            return true;
        } else {
            DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(model);
            return deviceDesc != null && deviceDesc.getDeviceFlag() == 4;
        }
    }

    /**
     * 判断是否为R2智能扫地机
     *
     * @param device
     * @return
     */
    public static boolean isSweeperR2(Device device) {
        if (device == null) {
            return false;
        }
        String model = device.getModel();
        // Same pattern as isSweeperS2, with a different fixed model and flag 3.
        if (StringUtil.isEqual(model, "89956dfa390e4334acf58dd8817ed0ae")) {
            return true;
        } else {
            DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(model);
            return deviceDesc != null && deviceDesc.getDeviceFlag() == 3;
        }
    }

    /**
     * 获取wifi标志位
     *
     * @param uid
     * @return
     */
    public int getWifiFlag(String uid) {
        // Returns -1 for an empty uid or when no flag can be derived. Only results other than -1
        // go into sWifiFlags, so unresolved uids are recomputed on every call, and stored ones are
        // never refreshed by this class.
        int wifiFlag = -1;
        if (!TextUtils.isEmpty(uid)) {
            if (sWifiFlags.containsKey(uid)) {
                wifiFlag = sWifiFlags.get(uid);
            } else {
                // Derives the flag from the uid's model, which may itself come from memory,
                // GatewayCache or GatewayDao.
                String model = getModel(uid);
                wifiFlag = getWifiFlagByModel(model);
                if (wifiFlag != -1) {//只保存正确的wifi flags
                    sWifiFlags.put(uid, wifiFlag);
                }
            }
        }
        return wifiFlag;
    }

    /**
     * 获取wifi标志位
     *
     * @param uid   该设备的网关uid
     * @param model 该设备的型号
     * @return
     */
    public int getWifiFlag(String uid, String model) {
        // The uid is tried first, so a stored or uid-derived flag wins, and the given model is
        // used only when that gives -1. For example, an unknown uid with model "HUB1xx" gives -1
        // from the uid and then 3 from the model. This fallback result is not stored.
        int wifiFlag = getWifiFlag(uid);
        if (wifiFlag == -1) {
            wifiFlag = getWifiFlagByModel(model);
        }
        return wifiFlag;
    }

    public int getWifiFlagByModel(String model) {
        int wifiFlag = -1;
        // A null or empty model logs and returns -1.
        if (TextUtils.isEmpty(model)) {
            MyLogger.commLog().w("Could not get wifiFlag by " + model);
            return wifiFlag;
        }
        // Prefix tests run on the upper-cased model in this order, and the first match wins: "HUB"
        // gives 3, "VIH" gives 2, an alarm host gives 257, a mixpad model gives 4, "E10", "SOC" or
        // "CLH" give 1, and only then the flag stored in DeviceDescDao. For example "hub1abc"
        // becomes "HUB1ABC" and returns 3 with no table read, while "AlarmHost1" passes the first
        // two tests and returns 257. indexOf(...) == 0 is a prefix test.
        String modelUper = model.toUpperCase();
        if (modelUper.indexOf("Hub".toUpperCase()) == 0) {
            wifiFlag = 3;
        } else if (modelUper.indexOf("VIH".toUpperCase()) == 0) {
            wifiFlag = 2;
        } else if (isAlarmHost(model)) {
            wifiFlag = 257;
        } else if (isMixpadByModel(model)) {
            wifiFlag = 4;
        } else if (modelUper.indexOf("E10".toUpperCase()) == 0//怕大小写
                || modelUper.indexOf("SOC".toUpperCase()) == 0
                || modelUper.indexOf("CLH".toUpperCase()) == 0) {
            wifiFlag = 1;
        } else if (sDeviceDescDao != null) {
            wifiFlag = sDeviceDescDao.selWifiFlag(model);
        }
        return wifiFlag;
    }

    /**
     * 判断是否为wifi设备(Hub、Vicenter300不会被认为wifi设备)
     */
    public boolean isWifiDeviceByUid(String uid) {
        // Only flag 1 counts, so the hub flags (2, 3, 4, 257) and the -1 of an unknown uid are all
        // false.
        if (StringUtil.isEmpty(uid)) {
            return false;
        }
        return getWifiFlag(uid) == 1;
    }

    /**
     * 判断是否为wifi设备(Hub、Vicenter300不会被认为wifi设备)
     */
    public boolean isWifiDeviceByModel(String model) {
        // Same rule from the model alone, bypassing the per-uid cache.
        return getWifiFlagByModel(model) == 1;
    }

    /**
     * 判断是否为不经过Gateway连接的wifi设备
     *
     * @return true/false true-不需要通过Gateway连接的wifi设备
     */
    private boolean isWifiDevice(String uid, int appDeviceType) {
        // The listed types count as wifi with no lookup, and type 14 never does. Every other type
        // falls back to the uid's wifi flag being 1, which gives false for an unknown uid (flag
        // -1).
        boolean isWifiDevice = true;
        switch (appDeviceType) {
            case 43:
            case 52:
            case 29:
            case 31:
            case 30:
            case 67:
            case 57:
            case 120:
            case 66:
            case 65:
            case 19999002:
                break;
            case 14:
                isWifiDevice = false;
                break;
            default://其他设备
                isWifiDevice = getWifiFlag(uid) == 1;
        }
        return isWifiDevice;
    }

    /**
     * 判断某个设备是否为Wifi设备
     *
     * @param device
     * @return
     */
    public boolean isWifiDevice(Device device) {
        if (device != null && device.getUid() != null) {
            // Order matters. The hub and sub-device checks run first, and they also record uid and
            // deviceId markers in sDeviceTypeMap. Then comes the wifi-curtain model rule, then
            // type 129, which counts as wifi only when isZigbeeAirmonitor is false. Everything
            // else goes through the type switch of the private overload.
            if (ProductManager.isAllonOrRfHubDevice(device)) {
                return true;
            }
            if (isWifiCurtain(device)) {
                return true;
            }
            if (device.getDeviceType() == 129) {
                return !isZigbeeAirmonitor(device);
            } else {
                return isWifiDevice(device.getUid(), device.getDeviceType());
            }
        }
        return false;
    }

    /**
     * 判断是否为wifi设备
     *
     * @return true:wifi设备
     */
    public boolean isWifiDevice(DeviceQueryUnbind deviceQueryUnbind) {
        if (deviceQueryUnbind != null) {
            // Anything not recognised as a hub is reported as wifi. This includes an unbound
            // device whose uid and model give no flag at all (-1).
            String uid = deviceQueryUnbind.getUid();
            String model = deviceQueryUnbind.getModel();
            if (isHubByModel(uid, model)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断某个设备是否为Hub设备
     *
     * @param appDeviceType
     * @return
     */
    public boolean isHubByDeviceType(int appDeviceType) {
        // Type-only test that accepts 44, 45, 113 and 114; the flag-based check is isHubByModel.
        switch (appDeviceType) {
            case 44:
            case 45:
            case 113:
            case 114:
                return true;
            default:
                break;
        }
        return false;
    }

    public boolean isVicenter300OrMiniHubByDeviceType(int appDeviceType) {
        // Subset of isHubByDeviceType without 113 and 114.
        return appDeviceType == 44 || appDeviceType == 45;
    }

    /**
     * 是否是hub设备
     *
     * @return
     */
    public boolean isHubByModel(String uid, String model) {
        // Flags 2, 3, 257 and 4 mean hub, which covers every flag the prefix rules in
        // getWifiFlagByModel assign except 1. A model read from DeviceDescDao counts only if its
        // stored flag is one of these.
        int wifiFlag = getWifiFlag(uid, model);
        if (wifiFlag == 2 || wifiFlag == 3 || wifiFlag == 257 || wifiFlag == 4) {
            return true;
        }
        return false;
    }

    /**
     * 是否是hub设备（除去mixpad）
     *
     * @return
     */
    public boolean isHubByModelExceptMixPad(String uid, String model) {
        // Same as isHubByModel but without flag 4, the value getWifiFlagByModel gives to models
        // that isMixpadByModel accepts.
        int wifiFlag = getWifiFlag(uid, model);
        return (wifiFlag == 2 || wifiFlag == 3 || wifiFlag == 257);
    }

    /**
     * 是否是hub设备
     *
     * @return
     */
    public boolean isHubByUid(String uid) {
        // Resolves the model from the uid first. If that fails, getWifiFlag(uid, model) ends with
        // -1 on both paths and the result is false.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        String model = getModel(uid);
        return isHubByModel(uid, model);
    }

    /**
     * 是否是hub设备（除去mixpad）
     *
     * @return
     */
    public boolean isHubByUidExceptMixPad(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // Same flow as isHubByUid, with flag 4 excluded.
        String model = getModel(uid);
        return isHubByModelExceptMixPad(uid, model);
    }

    /**
     * 判断是否为Ember mini Hub
     *
     * @return
     */
    public boolean isEmberMiniHub(Device device) {
        if (device == null) {
            return false;
        }
        // Three conditions must all hold: flag 3, device type 45, and a uid whose model passes
        // isEmberHub. The flag is looked up by uid before the device's own model is tried. The
        // debug log runs on every call.
        int wifiFlag = getWifiFlag(device.getUid(), device.getModel());
        MyLogger.commLog().d("uid:" + device.getUid() + ",model:" + device.getModel() + ",wifiFlag" + WifiFlag.getWifiFlagName(wifiFlag));
        return wifiFlag == 3 && device.getDeviceType() == 45 && isEmberHub(device.getUid());
    }


    /**
     * 判断该uid下是否有类型为57的背景音乐设备
     *
     * @param uid
     * @return
     */
    public boolean isBackMusic(String uid) {
        // mDeviceDao is normally set by its field initializer, and this only fetches the singleton
        // again if the field is null. Any non-null result from getDeviceByTypeAndIr for type 57
        // under the uid gives true.
        if (mDeviceDao == null) {
            mDeviceDao = DeviceDao.getInstance();
        }
        return mDeviceDao.getDeviceByTypeAndIr(57, uid) != null;
    }

    public boolean isBackMusic(Device device) {
        // Type-only overload with no database access.
        return device != null && device.getDeviceType() == 57;
    }

    /**
     * 是否是mini Hub设备
     *
     * @return
     */
    public boolean isMiniHub(String uid, String model) {
        // Tests flag 3 only; unlike isEmberMiniHub there is no device-type or model-prefix test.
        // The log runs on every call.
        int wifiFlag = getWifiFlag(uid, model);
        MyLogger.commLog().d("uid:" + uid + ",model:" + model + ",wifiFlag" + WifiFlag.getWifiFlagName(wifiFlag));
        return wifiFlag == 3;
    }


    public static boolean isEmberHub(String uid) {
        // An empty uid or an unresolved model is false. The model is upper-cased once and matched
        // on the prefix "HUB1" or "VIH1", then passed in its original case to isMixpadByModel and
        // isAlarmHost. For example "vih1-x" passes as "VIH1-X". It goes through getInstance(), so
        // it works from static code.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        String model = getInstance().getModel(uid);
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        String modelUper = model.toUpperCase();//忽略大小写
        return modelUper.indexOf("HUB1".toUpperCase()) == 0
                || modelUper.indexOf("VIH1".toUpperCase()) == 0
                || getInstance().isMixpadByModel(model)
                || getInstance().isAlarmHost(model);
    }

    public static boolean isMixPadHub(Context context, String uid) {
        // The context argument is not used; only the uid's model decides.
        String model = getInstance().getModel(uid);
        return isMixPadHub(model);
    }

    public static boolean isMixPadHub(String modelStr) {
        // Case-insensitive prefix test: "MIXPAD-x" and "mixpadHostC101" pass, "myMixpad" does not.
        return !TextUtils.isEmpty(modelStr)
                && (modelStr.toLowerCase().indexOf("Mixpad".toLowerCase()) == 0);
    }

    //判断uid是否为缓存中当前的MixPad uid
    public static boolean isCurrentMixPad(String mixpad_Hub_uid) {
        if (!TextUtils.isEmpty(mixpad_Hub_uid)) {
            // Compares with the uid stored in BaseCache under KEY_MIXPAD_HUB_UID. An empty
            // argument is false without reading the cache.
            return StringUtil.isEqual(mixpad_Hub_uid, BaseCache.getString("KEY_MIXPAD_HUB_UID"));
        }
        return false;
    }

    public boolean isMixPadMiniLinux(Device device) {
        // Needs type 114 and description flag 16. The next two methods repeat this pattern with
        // flags 15 and 8.
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() != 114) {
            return false;
        }
        int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
        return deviceFlag == 16;
    }

    public boolean isMixPadSLinux(Device device) {
        // Type 114 with flag 15.
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() != 114) {
            return false;
        }
        int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
        return deviceFlag == 15;
    }


    public boolean isMixPadCLinux(Device device) {
        // Type 114 with flag 8.
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() != 114) {
            return false;
        }
        int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
        return deviceFlag == 8;
    }

    public static boolean isMixPadLinuxC(Device device) {
        // Static form of isMixPadCLinux with the same rule: type 114 and flag 8.
        return device != null && device.getDeviceType() == 114
                && new DeviceDescDao().selDeviceFlag(device.getModel()) == 8;
    }

    public boolean isMixPadC(String model) {
        // Two fixed names match by case-insensitive equality, not by prefix; otherwise flag 7 or 8
        // qualifies. This level has no type test, so the Device overload adds type 114. Flag 8 is
        // also what isMixPadCLinux requires, so every device it accepts is also accepted here.
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        if (model.toLowerCase().equals("MixpadHostC101".toLowerCase())
                || model.toLowerCase().equals("MixpadHostC102".toLowerCase())
        ) {
            return true;
        }
        int deviceFlag = new DeviceDescDao().selDeviceFlag(model);
        if (deviceFlag == 7 || deviceFlag == 8) {
            return true;
        }
        return false;
    }

    public boolean isMixpadByModel(String model) {
        // A model with the "mixpad" prefix passes with no lookup. Otherwise the app device type is
        // derived from the model's endpoint set through DeviceUtil and must equal 114.
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        //首先判断是否mixpad
        if (isMixPadHub(model)) {
            return true;
        }
        int appDeviceType;
        // The type is cached in sDeviceTypeMap under the model string. A negative derived type is
        // not stored, so a model with no usable endpoint set is read from the database again on
        // every call.
        if (sDeviceTypeMap.containsKey(model)) {
            appDeviceType = sDeviceTypeMap.get(model);
        } else {
            String endpointSet = sDeviceDescDao.getEndpointSet(model);
            appDeviceType = DeviceUtil.getDeviceTypeByEndpointSet(endpointSet);
            if (appDeviceType >= 0) {//无法取到设备类型不放入缓存中
                sDeviceTypeMap.put(model, appDeviceType);
            }
        }
        return appDeviceType == 114;
    }

    public boolean isMixPadSensorByModel(String model) {
        if (model != null) {
            // Same endpoint-set parse as the lock checks, but the third field must be 93 and the
            // flag 1. For example "3,1,93@..." with flag 1 is true. A non-numeric third field
            // throws in the same way.
            int deviceFlag = sDeviceDescDao.selDeviceFlag(model);
            String endpointSet = sDeviceDescDao.getEndpointSet(model);
            if (!StringUtil.isEmpty(endpointSet)) {
                String[] arr = endpointSet.split("@");
                if (arr != null && arr.length > 0) {
                    String[] arr1 = arr[0].split(",");
                    if (arr1 != null && arr1.length == 3 && Integer.valueOf(arr1[2]) == 93 && deviceFlag == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isRFDevice(Device device) {
        if (device == null) {
            return false;
        }
        // Type 67 itself counts, and so do its sub-devices through isRFSonDevice. On success the
        // uid is tagged 67. After that, isRFSonDevice treats any device with this uid and no
        // deviceId entry as an RF sub-device, and isAlloneSunDevice answers false for it from the
        // same entry.
        boolean isRFBase = device.getDeviceType() == 67 || isRFSonDevice(device);
        if (isRFBase && !TextUtils.isEmpty(device.getUid())) {
            sDeviceTypeMap.put(device.getUid(), 67);
        }
        return isRFBase;
    }


    /**
     * 判断某个设备是否为浴霸
     *
     * @return
     */
    public static boolean isBathHeater(Device device) {
        // Type 145 only; the next method applies the same test.
        if (device == null) {
            return false;
        }
        return device.getDeviceType() == 145;
    }

    public static boolean isAupuBathHeater(Device device) {
        if (device == null) {
            return false;
        }
        return device.getDeviceType() == 145;
    }

    public static boolean isAutoType(Device device) {
        if (device == null) {
            return false;
        }
        // Needs a description for the model and type 0, then flag 6 or 7. A model with no
        // description is false.
        DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(device.getModel());
        if (deviceDesc == null) {
            return false;
        } else if (device.getDeviceType() == 0 && deviceDesc != null) {
            return (deviceDesc.getDeviceFlag() == 6 || deviceDesc.getDeviceFlag() == 7);
        }
        return false;
    }

    public static boolean isLightRemmenber(Device device) {
        if (device == null) {
            return false;
        }
        // Like isAutoType, but also accepts flag 5.
        DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(device.getModel());
        if (deviceDesc == null) {
            return false;
        }
        return device.getDeviceType() == 0
                && (deviceDesc.getDeviceFlag() == 6 || deviceDesc.getDeviceFlag() == 7 || deviceDesc.getDeviceFlag() == 5);
    }

    public static boolean isDimmerModule(Device device) {
        if (device == null) {
            return false;
        }
        // Type 0 or 38 with description flag 1; the description is loaded before the type is
        // checked.
        DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(device.getModel());
        return (device.getDeviceType() == 0 || device.getDeviceType() == 38)
                && deviceDesc != null && deviceDesc.getDeviceFlag() == 1;
    }

    /**
     * 是否是自定义控制盒
     */
    public boolean isCustomControlBox(Device device) {
        // Type 118 only.
        return device != null && 118 == device.getDeviceType();
    }

    /**
     * 是否是小苹果、RF或MixPad下可自定义学习的空调
     */
    public static boolean isAlloneOrRfAcCustomControl(Device device) {
        // Three conditions: type 5, company exactly "-1" (case-sensitive TextUtils.equals), and
        // membership under one of the three hub kinds. Each membership test may query the database
        // and write markers into sDeviceTypeMap.
        if (device == null) {
            return false;
        } else {
            return device.getDeviceType() == 5 &&
                    TextUtils.equals("-1", device.getCompany()) &&
                    (isAlloneSunDevice(device) || isRFSonDevice(device) || isMixPadGglRcSunDevice(device));
        }
    }

    public static boolean isMixPadUnSupportShowAlloneOrRfDevice(Device device) {
        if (device == null) {
            return false;
        }
        // Type 146 is enough on its own; otherwise the custom-learned AC rule decides.
        if (device.getDeviceType() == 146) {
            return true;
        }
        return isAlloneOrRfAcCustomControl(device);
    }

    public static boolean isAlloneOrRfHubOrMixPadGglRcSunDevice(Device device) {
        // Evaluated left to right with short-circuit, so a device found under the type-67 base
        // never reaches the other two lookups and their caching.
        return device != null && (isRFSonDevice(device)
                || isAlloneSunDevice(device)
                || isMixPadGglRcSunDevice(device));
    }

    public static boolean isAlloneOrRfHubSunDevice(Device device) {
        return device != null && (isRFSonDevice(device)
                || isAlloneSunDevice(device));
    }

    public static boolean isAlloneOrRfHubInfraredSunDevice(Device device) {
        return device != null && (isRFSonDevice(device) && !isRFSonExcludeRemote(device))
                || isAlloneSunDevice(device);
    }

    public static boolean isAllonDevice(Device device) {
        // Base type 30 or one of its sub-devices. A positive result tags the uid with 30, which
        // affects other devices sharing the uid in the same way as in isRFDevice.
        boolean isAllon = device != null && (device.getDeviceType() == 30
                || isAlloneSunDevice(device));
        if (isAllon && !TextUtils.isEmpty(device.getUid())) {
            sDeviceTypeMap.put(device.getUid(), 30);
        }
        return isAllon;
    }

    public static boolean isAllonOrRfHubDevice(Device device) {
        // Both sides can write to sDeviceTypeMap; the second runs only when the first is false.
        return isAllonDevice(device) || isRFDevice(device);
    }

    /**
     * 是否是小苹果下的学习设备
     */
    public static boolean isAlloneLearnDevice(Device device) {
        if (device == null) {
            return false;
        }
        // Needs a sub-device of a type-30 base whose company equals "-1" ignoring case.
        // isAlloneOrRfAcCustomControl compares case-sensitively and also requires type 5.
        return isAlloneSunDevice(device) && "-1".equalsIgnoreCase(device.getCompany());
    }


    /**
     * 是否为窗帘类设备
     */
    public boolean isFakeAnimCurtain(Device device) {
        if (device == null) {
            return false;
        }
        // Fixed list of curtain-like types. Type 4 is not listed and counts only through the
        // venetian-blind check in the default branch (fixed model or flag 1).
        switch (device.getDeviceType()) {
            case 3:
            case 8:
            case 39:
            case 42:
            case 70:
            case 109:
            case 111:
            case 34:
            case 35:
            case 126:
            case 127:
            case 73:
            case 74:
            case 75:
                return true;
            default:
                if (ProductManager.getInstance().isZenlavexVenetianBlind(device)) {
                    return true;
                }
                return false;
        }
    }


    public static boolean isRFSonDevice(Device device) {
        // The base type 67 and types 44 and 45 are never sub-devices here. The deviceId entry is
        // read before the uid entry, and either one settles the answer with no database read: a
        // deviceId tagged 30001 or 30002 gives false, and so does a uid tagged 30 or 150.
        if (device == null || device.getDeviceType() == 67 || device.getDeviceType() == 44
                || device.getDeviceType() == 45) {
            return false;
        } else {
            String deviceId = device.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && sDeviceTypeMap.containsKey(deviceId)) {
                return sDeviceTypeMap.get(deviceId) == 67001;
            } else if (!TextUtils.isEmpty(device.getUid()) && sDeviceTypeMap.containsKey(device.getUid())) {
                return sDeviceTypeMap.get(device.getUid()) == 67;
            }
            // Database path: the main device must have type 67. For example, sub-device "d1" under
            // uid "u1" whose main device has type 67 stores d1→67001 and u1→67 and returns true,
            // and later calls answer from the map. A false result stores nothing, so it is looked
            // up again next time.
            boolean isRfSon = false;
            if (!TextUtils.isEmpty(deviceId)) {
                DeviceDao deviceDao = DeviceDao.getInstance();
                Device baseDevice = deviceDao.getMainDeviceBySubDeviceId(device.getDeviceId());

                if (baseDevice != null && baseDevice.getDeviceType() == 67) {
                    isRfSon = true;
                }
                if (isRfSon) {
                    sDeviceTypeMap.put(deviceId, 67001);

                    if (!TextUtils.isEmpty(device.getUid())) {
                        sDeviceTypeMap.put(device.getUid(), 67);
                    }
                    return isRfSon;
                }
            }
            return isRfSon;
        }
    }

    public static boolean isAlloneSunDevice(Device device) {
        // Mirror of isRFSonDevice for base type 30 with marker 30001; types 30, 44 and 45 are
        // excluded first. A uid tagged 67 or 150 gives false here.
        if (device == null
                || device.getDeviceType() == 30
                || device.getDeviceType() == 44
                || device.getDeviceType() == 45) {
            return false;
        } else {
            String deviceId = device.getDeviceId();
            if (!TextUtils.isEmpty(deviceId) && sDeviceTypeMap.containsKey(deviceId)) {
                return sDeviceTypeMap.get(deviceId) == 30001;
            } else if (!TextUtils.isEmpty(device.getUid()) && sDeviceTypeMap.containsKey(device.getUid())) {
                return sDeviceTypeMap.get(device.getUid()) == 30;
            }
            // Same database path: a main device of type 30 tags the deviceId with 30001 and the
            // uid with 30. Misses are not stored.
            boolean isAllone = false;
            if (!TextUtils.isEmpty(deviceId)) {
                DeviceDao deviceDao = DeviceDao.getInstance();
                Device alloneDevice = deviceDao.getMainDeviceBySubDeviceId(device.getDeviceId());

                if (alloneDevice != null && alloneDevice.getDeviceType() == 30) {
                    isAllone = true;
                }
                if (isAllone) {
                    sDeviceTypeMap.put(deviceId, 30001);

                    if (!TextUtils.isEmpty(device.getUid())) {
                        sDeviceTypeMap.put(device.getUid(), 30);
                    }
                    return isAllone;
                }
            }
            return isAllone;
        }
    }

    public static boolean isMixPadGglRcSunDeviceType(Device device) {
        // Plain type list with no database access; used below to limit the uid-based shortcut.
        boolean isMixPadRf = false;
        if (device != null) {
            int deviceType = device.getDeviceType();
            switch (deviceType) {
                case 5:
                case 6:
                case 32:
                case 58:
                case 59:
                    isMixPadRf = true;
                    break;
            }
        }
        return isMixPadRf;
    }

    public static boolean isMixPadGglRcSunDevice(Device device) {
        // Rules out the base type 150, types 44, 45 and 114, and types 1 and 38 before any lookup.
        if (device == null
                || device.getDeviceType() == 150
                || device.getDeviceType() == 44
                || device.getDeviceType() == 45
                || device.getDeviceType() == 114
                || device.getDeviceType() == 1
                || device.getDeviceType() == 38) {
            return false;
        } else {
            String deviceId = device.getDeviceId();
            // A deviceId tagged 30002 settles the answer. A uid tagged 150 counts only when the
            // device's own type is in the isMixPadGglRcSunDeviceType list, so other devices under
            // such a uid are not pulled in. A uid tagged 67 or 30 gives false.
            if (!TextUtils.isEmpty(deviceId) && sDeviceTypeMap.containsKey(deviceId)) {
                return sDeviceTypeMap.get(deviceId) == 30002;
            } else if (!TextUtils.isEmpty(device.getUid()) && sDeviceTypeMap.containsKey(device.getUid())) {
                return isMixPadGglRcSunDeviceType(device)
                        && sDeviceTypeMap.get(device.getUid()) == 150;
            }
            boolean isMixPadRf = false;
            if (!TextUtils.isEmpty(deviceId)) {
                DeviceDao deviceDao = DeviceDao.getInstance();
                // Uses its own DAO query, getMixPadGglRCMainDeviceBySubDeviceId, instead of
                // getMainDeviceBySubDeviceId. A main device of type 150 tags the deviceId with
                // 30002 and the uid with 150.
                Device mixPadDevice = deviceDao.getMixPadGglRCMainDeviceBySubDeviceId(device.getDeviceId());

                if (mixPadDevice != null && mixPadDevice.getDeviceType() == 150) {
                    isMixPadRf = true;
                }
                if (isMixPadRf) {
                    sDeviceTypeMap.put(deviceId, 30002);

                    if (!TextUtils.isEmpty(device.getUid())) {
                        sDeviceTypeMap.put(device.getUid(), 150);
                    }
                    return isMixPadRf;
                }
            }
            return isMixPadRf;
        }
    }

    public static boolean isRFSonExcludeRemote(Device device) {
        // Logs the device on every call. isRFDevice also accepts the type-67 base, which the first
        // condition then removes, and the remote-like types in the list are removed as well. For
        // example an RF sub-device of type 34 is true, one of type 5 false.
        MyLogger.kLog().d(device);
        if (isRFDevice(device)) {
            int type = device.getDeviceType();
            return type != 67
                    && type != 32
                    && type != 5
                    && type != 6
                    && type != 58
                    && type != 59
                    && type != 7
                    && type != 60
                    && type != 119
                    && type != 146;
        }
        return false;
    }

    public static boolean isRFSonExcludeDeviceType(Device device) {
        if (device != null) {
            int type = device.getDeviceType();
            // Unlike isRFSonExcludeRemote this starts from isRFSonDevice, so the type-67 base is
            // already out, and it also drops type 52. A null device is false.
            return isRFSonDevice(device) && type != 52
                    && type != 58
                    && type != 7
                    && type != 5
                    && type != 6
                    && type != 59
                    && type != 32
                    && type != 60
                    && type != 119
                    && type != 146
            ;
        }
        return false;
    }

    public static boolean isRFSonCurtain(Device device) {
        boolean result = false;
        if (device != null) {
            int type = device.getDeviceType();
            // Needs an RF sub-device outside the remote exclusion list and one of these curtain
            // types. For example type 76 passes here although isFakeAnimCurtain does not list it.
            result = isRFSonExcludeRemote(device)
                    && (type == 34
                    || type == 42
                    || type == 70
                    || type == 73
                    || type == 74
                    || type == 75
                    || type == 76
                    || type == 126
                    || type == 127);

        }
        return result;
    }

    public static boolean isRFSonCurtainOpposite(Device device) {
        boolean result = false;
        if (device != null) {
            int type = device.getDeviceType();
            // Narrower subset of isRFSonCurtain: types 70 and 73 only.
            result = isRFSonExcludeRemote(device)
                    && (type == 70
                    || type == 73);
        }
        return result;
    }

    public boolean isWifiOnOffDevice(int deviceType) {
        // Types 43, 29 and 116.
        switch (deviceType) {
            case 43:
            case 29:
            case 116:
                return true;
            default:
                return false;
        }
    }

    public boolean isWifiOnOffDevice(Device device) {
        // Adds the single-fire switch check, which accepts one fixed model of any type, or type
        // 102 with flag 4.
        return device != null && (isWifiOnOffDevice(device.getDeviceType())
                || ProductManager.getInstance().isNorthAmericaSingleFireSwitch(device)
        );
    }

    public static boolean isWifiRemoteControlCircle(Device device) {
        if (device == null) {
            return false;
        }
        String model = device.getModel();
        // The flag defaults to 0 when the model has no description, which the private overload
        // reports as false. The device type is not checked.
        int deviceFlag = 0;
        DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(model);
        if (deviceDesc != null) {
            deviceFlag = deviceDesc.getDeviceFlag();
        }
        return isWifiRemoteControlCircle(deviceFlag);
    }

    private static boolean isWifiRemoteControlCircle(int deviceFlag) {
        return deviceFlag == 1;
    }

    /**
     * 是否安防布撤防设备
     */
    public boolean isAlarmDevice(Device device) {
        // Type 115 only.
        if (device == null) {
            return false;
        }
        return 115 == device.getDeviceType();
    }

    /**
     * 是否安防主机
     *
     * @return
     */
    public boolean isAlarmHost(String model) {
        // A case-sensitive "AlarmHost" prefix matches at once ("alarmhost1" does not). Otherwise
        // the endpoint-set type, cached per model as in isMixpadByModel, must be 113. An empty
        // model is false.
        boolean isAlarmHost = false;
        if (!TextUtils.isEmpty(model)) {
            int appDeviceType;
            if (model.startsWith("AlarmHost")) {
                isAlarmHost = true;
            } else {
                if (sDeviceTypeMap.containsKey(model)) {
                    appDeviceType = sDeviceTypeMap.get(model);
                } else {
                    String endpointSet = sDeviceDescDao.getEndpointSet(model);
                    appDeviceType = DeviceUtil.getDeviceTypeByEndpointSet(endpointSet);
                    if (appDeviceType >= 0) {//无法取到设备类型不放入缓存中
                        sDeviceTypeMap.put(model, appDeviceType);
                    }
                }
                isAlarmHost = appDeviceType == 113;
            }
        }
        return isAlarmHost;
    }

    /**
     * 是否安防主机
     *
     * @return
     */
    public boolean isAlarmHost(Device device) {
        // Type-only overload with no lookups.
        if (device == null) {
            return false;
        }
        return 113 == device.getDeviceType();
    }

    public boolean isDimerRgbColorWifiLight(int deviceType) {
        // Types 0, 19, 38 and 116.
        if (deviceType == 0
                || deviceType == 19
                || deviceType == 38
                || deviceType == 116) {
            return true;
        }
        return false;
    }

    public boolean isDimmerGroup(Device device) {
        // Groups are devices of type -2. Subtype 3 marks dimmer groups here, and subtype 4 marks
        // colour-temperature groups in the next method.
        return isGroup(device)
                && device.getSubDeviceType() == 3;
    }

    public boolean isColorTemperatureGroup(Device device) {
        return isGroup(device)
                && device.getSubDeviceType() == 4;
    }

    public static boolean isGroup(Device device) {
        // Type -2 alone defines a group throughout this class.
        return device != null
                && device.getDeviceType() == -2;
    }

    public static boolean isMax5700ColorTempLight(Device device) {
        if (device == null) {
            return false;
        }
        // A colour-temperature group is true when any member that still exists has flag 4, and an
        // empty member list falls through to the final false. A type-38 device is judged by its
        // own description flag, and other types are false.
        if (getInstance().isColorTemperatureGroup(device)) {
            List<String> memberDeviceIds = GroupMemberDao.getInstance().getGroupMemberDeviceIdList(device.getDeviceId());
            if (CollectionUtils.isNotEmpty(memberDeviceIds)) {
                // One DAO instance is reused for all members. Members missing from DeviceDao are
                // skipped and do not stop the scan.
                DeviceDescDao deviceDescDao = new DeviceDescDao();
                for (String memberDeviceId : memberDeviceIds) {
                    Device memberDevice = DeviceDao.getInstance().getDevice(memberDeviceId);
                    if (memberDevice == null) {
                        continue;
                    }
                    DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(memberDevice.getModel());
                    if (deviceDesc != null && deviceDesc.getDeviceFlag() == 4) {
                        return true;
                    }
                }
                return false;
            }
        } else if (device.getDeviceType() == 38) {
            DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(device.getModel());
            if (deviceDesc != null && deviceDesc.getDeviceFlag() == 4) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMax6000ColorTempLight(Device device) {
        if (device == null) {
            return false;
        }
        // Same structure as isMax5700ColorTempLight, except that each member passes either through
        // one of the fixed models or through flag 3.
        if (getInstance().isColorTemperatureGroup(device)) {
            List<String> memberDeviceIds = GroupMemberDao.getInstance().getGroupMemberDeviceIdList(device.getDeviceId());
            if (CollectionUtils.isNotEmpty(memberDeviceIds)) {
                DeviceDescDao deviceDescDao = new DeviceDescDao();
                for (String memberDeviceId : memberDeviceIds) {
                    Device memberDevice = DeviceDao.getInstance().getDevice(memberDeviceId);
                    if (memberDevice == null) {
                        continue;
                    }
                    String model = memberDevice.getModel();
                    if (isMax6000ColorTempLightByModel(model)) {
                        return true;
                    }
                    DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(model);
                    if (deviceDesc != null && deviceDesc.getDeviceFlag() == 3) {
                        return true;
                    }
                }
                return false;
            }
        } else if (device.getDeviceType() == 38) {
            String model = device.getModel();
            if (isMax6000ColorTempLightByModel(model)) {
                return true;
            }
            DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(model);
            if (deviceDesc != null && deviceDesc.getDeviceFlag() == 3) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMax6000ColorTempLightByModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        // Case-insensitive match against four fixed model strings; an empty model is false.
        return model.equalsIgnoreCase("4a33f5ea766a4c96a962b371ffde9943")
                || model.equalsIgnoreCase("b2eb998d9aa94b19a9c05cd227f522ce")
                || model.equalsIgnoreCase("2b6cf37f879045a7bd0f90cce3b41255")
                || model.equalsIgnoreCase("9d97c8b34c924dde979f130848baacbf");
    }

    public boolean isCOCO(int deviceType) {
        // Type 43.
        return deviceType == 43;
    }

    public boolean isCOCO(Device device) {
        // A null device is false; otherwise the type-43 test.
        return device != null ? isCOCO(device.getDeviceType()) : false;
    }

    public boolean isCLH(int deviceType) {
        // Type 52.
        return deviceType == 52;
    }

    public boolean isCLH(Device device) {
        return device.getDeviceType() == 52;
    }

    public boolean isClotheshorse(Device device) {
        // Type 52, with a null guard.
        return device != null && device.getDeviceType() == 52;
    }

    public boolean isColorfulLight(Device device) {
        return device != null && device.getDeviceType() == 116;
    }

    public boolean isSceneKeypad(Device device) {
        return device != null && device.getDeviceType() == 51;
    }

    public boolean isS20(int deviceType) {
        // Type 29.
        return deviceType == 29;
    }

    public boolean isS20(Device device) {
        // A null device is false; otherwise the type-29 test.
        return device != null ? isS20(device.getDeviceType()) : false;
    }

    /**
     * 判断uid是否为P2P摄像头
     *
     * @param uid
     * @return
     */
    public boolean isP2pCamear(String uid) {
        // Case-sensitive "VIEW" prefix on the uid, not on the model.
        if (!TextUtils.isEmpty(uid) && uid.startsWith("VIEW")) {
            return true;
        }
        return false;
    }

    public boolean isS30(String model) {
        // One fixed model, compared ignoring case.
        if (!TextUtils.isEmpty(model)
                && (model.equalsIgnoreCase("62f1da0474434509923b2dc947a0f14c"))) {
            return true;
        }
        return false;
    }

    public boolean isS30(Device device) {
        if (device != null) {
            return isS30(device.getModel());
        }
        return false;
    }

    public boolean isS30C(String model) {
        // Any of three fixed models, ignoring case.
        return !TextUtils.isEmpty(model) && (model.equalsIgnoreCase("04aa419575be4714a853a82be3f22035")
                || model.equalsIgnoreCase("98431e8c9e834776b414a40b2d8ddefb")
                || model.equalsIgnoreCase("6e269db61b8345069a5dc8783c3b7093"));
    }

    public boolean isCamera530(String uid, int appDeviceType) {
        // Only type 14 qualifies, and then the uid is used as the deviceId for the camera-info
        // lookup. A stored camera type of 0 gives true, and no record gives false. Uses the
        // instance field mCameraInfoDao.
        if (appDeviceType == 14) {
            CameraInfoDao cameraInfoDao = mCameraInfoDao;
            CameraInfo cameraInfo = cameraInfoDao.selCameraInfoByDeviceId(uid);
            if (cameraInfo != null)
                if (cameraInfo.getType() == 0
                ) {
                    return true;
                }
        }
        return false;
    }

    public boolean isCamera530(Device device) {
        if (device != null) {
            return isCamera530(device.getUid(), device.getDeviceType());
        }
        return false;
    }

    /**
     * Per-instance DAOs created with the singleton. Field initializers run before the constructor
     * body, so they are ready for every instance method.
     */
    private CameraInfoDao mCameraInfoDao = new CameraInfoDao();
    private DeviceDao mDeviceDao = DeviceDao.getInstance();

    public boolean isZenlavexCOCO(String model) {
        // Accepts an exact fixed model or a case-sensitive "E10" prefix. getWifiFlagByModel, by
        // contrast, matches "E10" ignoring case.
        return !StringUtil.isEmpty(model) && model != null &&
                ("2a9131f335684966a86c54ca784520d7".equals(model)
                        || model.startsWith("E10")
                );

    }

    public boolean isZenlavexCOCO(Device device) {
        if (device != null) {
            return isZenlavexCOCO(device.getModel());
        }
        return false;
    }

    public boolean isS20orS25(String model) {
        // Two fixed models, compared case-sensitively.
        return model != null && !StringUtil.isEmpty(model) &&
                (model.equals("56d124ba95474fc98aafdb830e933789")
                        || model.equals("f8b11bed724647e98bd07a66dca6d5b6"));
    }

    public boolean isS20orS25(Device device) {
        if (device != null) {
            return isS20orS25(device.getModel());
        }
        return false;
    }

    public boolean isS31(String model) {
        // One fixed model, case-sensitive.
        return model != null && !StringUtil.isEmpty(model) &&
                (model.equals("e08553a4ac694effbee945307655d9dc"));
    }

    public boolean isS31(Device device) {
        if (device != null) {
            return isS31(device.getModel());
        }
        return false;
    }

    public boolean isS31SmartSocket(String model) {
        // Accepts the short name "S31" or the same fixed string as isS31, both ignoring case,
        // while isS31 compares case-sensitively and rejects the short name.
        return model != null && (model.equalsIgnoreCase("S31") || model.equalsIgnoreCase("e08553a4ac694effbee945307655d9dc"));
    }

    /**
     * 是否是sky智能灯
     *
     * @param device
     * @return
     */
    public static boolean isSkySingleLight(Device device) {
        // Any of four fixed models, ignoring case; a null model is false.
        if (device == null) {
            return false;
        } else return (device.getModel() != null && device.getModel().equalsIgnoreCase("cdf36cb86b964b47855f0c188d79dbdf"))
                || (device.getModel() != null && device.getModel().equalsIgnoreCase("1f7c51362dee4578bca9bd53d64a06fd"))
                || (device.getModel() != null && device.getModel().equalsIgnoreCase("a9259fc37aad447ea6633a23f07bec7b"))
                || (device.getModel() != null && device.getModel().equalsIgnoreCase("68c8441256624539bb71c10e0b8a0402"));

    }

    /**
     * @param device
     * @return
     */
    public boolean isSockeUsMeasure(Device device) {
        // One fixed model, ignoring case.
        if (device != null && device.getModel() != null
                && device.getModel().equalsIgnoreCase("b0032863607d4dac80809d39ce36261e")) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean isSkyRGBW(Device device) {
        if (device == null) {
            // One fixed model; isSkyRGBWByModelId tests the same string.
            return false;
        } else return device.getModel() != null && device.getModel().equalsIgnoreCase("e1b7b3a1a82b4beda41481a3943d941d");
    }

    public static boolean isSkyRGBW(String deviceId) {
        // Loads the device by id; if none is found, the null path returns false.
        return isSkyRGBW(DeviceDao.getInstance().getDevice(deviceId));
    }

    public static boolean isSkyRGBW_WDevice(String model, int deviceType) {
        // The model alone defines the RGBW family. Type 19 is excluded, so only the product's
        // other endpoints count as the W device.
        return isSkyRGBWByModelId(model) && deviceType != 19;
    }

    public static boolean isSkyRGBW_WDevice(Device device) {
        // Same rule taken from a Device.
        return isSkyRGBW(device) && device.getDeviceType() != 19;
    }

    public static boolean isSkyRGBWByModelId(String model) {
        return "e1b7b3a1a82b4beda41481a3943d941d".equalsIgnoreCase(model);
    }

    public static boolean isMultipleMainDevice(Device device, boolean includeSubBox) {
        // A device of the RGBW model whose type is not 19 is never a main device. When sub boxes
        // are not wanted, distribution boxes count only if DistributionBoxUtil marks them as main;
        // with includeSubBox true they fall through. Everything else is a main device unless its
        // type is 150.
        if (device == null) {
            return false;
        }
        if (isSkyRGBW(device) && device.getDeviceType() != 19) {
            return false;
        }
        if (DeviceUtil.isDistributionBox(device) && !includeSubBox) {
            return DistributionBoxUtil.isMainDistributionBox(device);
        }
        return device.getDeviceType() != 150;
    }

    public static boolean isGoSensorStatusRecord(int deviceType) {
        // Fixed list of types whose status records are shown.
        return deviceType == 26 || deviceType == 46
                || deviceType == 47 || deviceType == 48
                || deviceType == 49
                || deviceType == 27
                || deviceType == 25
                || deviceType == 55
                || deviceType == 54
                || deviceType == 56
                || deviceType == 93
                ;
    }

    /**
     * 是否报警设备
     *
     * @param deviceType
     * @param subDeviceType
     * @return
     */
    public boolean canWarning(int deviceType, int subDeviceType) {
        // Types 25, 27, 54, 55 and 56 always warn, and type 93 depends on its subtype. For example
        // type 93 with subtype 95 is true and with subtype 26 false; any other type is false.
        if (deviceType == 25
                || deviceType == 27) {
            return true;
        } else if (deviceType == 93) {
            return subDeviceType == 25
                    || subDeviceType == 27
                    || subDeviceType == 54
                    || subDeviceType == 56
                    || subDeviceType == 95;
        }
        switch (deviceType) {
            case 54:
            case 55:
            case 56:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 是否是单火开关（deviceFlag为1或3）
     *
     * @param device
     * @return
     */
    public boolean isSingleSwitch(Device device) {
        // Type 102 with flag 1 or 3; the flag is read only for that type.
        boolean isSingleSwitch = false;
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() == 102) {
            String model = device.getModel();
            DeviceDescDao dao = new DeviceDescDao();
            int deviceFlag = dao.selDeviceFlag(model);
            isSingleSwitch = deviceFlag == 1
                    || deviceFlag == 3;
        }
        return isSingleSwitch;
    }

    /**
     * 老版单火开关（deviceFlag为0）
     *
     * @param device
     * @return
     */
    public boolean isSingleSwitchOld(Device device) {
        // Type 102 with flag 0.
        boolean isSingleSwitch = false;
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() == 102) {
            String model = device.getModel();
            DeviceDescDao dao = new DeviceDescDao();
            int deviceFlag = dao.selDeviceFlag(model);
            isSingleSwitch = deviceFlag == 0;
        }
        return isSingleSwitch;
    }

    /**
     * deviceFlag为2的开关
     *
     * @param
     * @return
     */
    public boolean isZeroeSwitch(Device device) {
        // Type 102 with flag 2.
        boolean isZeroeSwitch = false;
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() == 102) {
            String model = device.getModel();
            DeviceDescDao dao = new DeviceDescDao();
            int deviceFlag = dao.selDeviceFlag(model);
            isZeroeSwitch = deviceFlag == 2;
        }
        return isZeroeSwitch;
    }

    public static boolean isInWalkSwitch(Device device) {
        if (device == null) {
            return false;
        }
        // Only type 102 is considered: flag 5 or 6, or the fixed model even when its flag is
        // different.
        String model = device.getModel();
        if (device.getDeviceType() == 102) {
            int deviceFlag = new DeviceDescDao().selDeviceFlag(model);
            return deviceFlag == 5 || deviceFlag == 6 || "2810c2403b9c4a5db62cc62d1030d95e".equals(model);
        }
        return false;
    }

    public static boolean isMagnetic(int deviceType) {
        // Types 46 to 49.
        return deviceType == 46 || deviceType == 48
                || deviceType == 47 || deviceType == 49;
    }

    public boolean shouldShowBatteryLevel(int deviceType, String model) {
        // Any listed type, or any listed fixed model whatever its type. The list includes every
        // model that isBLLock accepts.
        return deviceType == 26
                || deviceType == 46
                || deviceType == 47
                || deviceType == 48
                || deviceType == 49
                || deviceType == 22
                || deviceType == 23
                || deviceType == 55
                || deviceType == 54
                || deviceType == 27
                || deviceType == 56
                || deviceType == 18
                || deviceType == 132
                || "9f1b8a92e78d49b4ab8742a30b04e2c3".equals(model)
                || "87f2c4c4623149b6a96cdbed54445596".equals(model)
                || "447f09f2bcf04b5d8d5696c56ae5dc95".equals(model)
                || "cf31218e11c547179c9c9ade6a492799".equals(model)
                || "6e2f218bd0684a75886b2f9b543186b0".equals(model)
                || "444d25f1e5824f0e949339e2bb8b9da0".equals(model)
                || "c8daea86aa9c415aa524365775b1218c".equals(model)
                || "6d9f186f274f4c6194c1d9a325c8b1e4".equals(model)

                || "2a103244da0b406fa51410c692f79ead".equals(model)
                || "e168652579dd4a5786dad1ce3928ccdf".equals(model)
                || "a9241f3104c1422b82c7ad2cbd5d6fe0".equals(model);
    }

    public boolean isLampSingleSwitch(int deviceType) {
        // Types 1 and 102.
        return deviceType == 1
                || deviceType == 102;
    }

    public boolean isLight(int deviceType) {
        // Types 0, 1, 19, 38, 102 and 116.
        return deviceType == 0
                || deviceType == 1
                || deviceType == 19
                || deviceType == 38
                || deviceType == 102
                || deviceType == 116
                ;
    }

    /**
     * 是否为甲醛检测设备
     *
     * @param model
     * @return
     */
    public boolean isMethanal(String model) {
        // A fixed id or a short name, both ignoring case.
        return (model != null && model.equalsIgnoreCase("740ea51b9b014df68850f61843f8818b")
                || (model != null && model.equalsIgnoreCase("SH10W")));
    }

    /**
     * 是否为CO检测设备
     *
     * @param model
     * @return
     */
    public boolean isCo(String model) {

        // Same shape for the CO check: a fixed id or a short name, ignoring case.
        return model != null
                && (model.equalsIgnoreCase("33abb25852a6470d81143696b4ed9294")
                || (model.equalsIgnoreCase("SC10W")
        ));
    }

    public static boolean isZenlavexCoSensor(Device device) {
        if (device != null) {
            // Case-sensitive equality with the fixed id that isCo also accepts; the short name is
            // not accepted here.
            return device.getModel().equals("33abb25852a6470d81143696b4ed9294");
        }
        return false;
    }

    public static boolean isZenlavexFormalinSensor(Device device) {
        if (device != null) {
            // Case-sensitive equality with the fixed id that isMethanal also accepts.
            return device.getModel().equals("740ea51b9b014df68850f61843f8818b");
        }
        return false;
    }

    public boolean isOuJia(String model) {
        // One fixed model, ignoring case; the next two checks follow the same pattern.
        return model != null && (model.equalsIgnoreCase("5e9ccae98b1b47f6935072d8c6e36be3"));
    }

    public boolean isAoKe(String model) {
        return model != null && (model.equalsIgnoreCase("68bb3f1a74284e2189227bc0259d3363"));
    }

    public boolean isBanghe(String model) {
        return model != null && (model.equalsIgnoreCase("de55d589998440e98e86088b10a7f282"));
    }

    public boolean isMaiRun(String model) {
        // A fixed id or a short name, ignoring case.
        return model != null && (model.equalsIgnoreCase("6c1f4ae70bfa495c902204ab7b6dab0d")
                || (model.equalsIgnoreCase("MR150")));
    }

    public boolean isAllone2(String model) {
        // Two fixed ids or one short name, ignoring case.
        return model != null && (model.equalsIgnoreCase("ffd65d82eae248a8a8bc08a2cb688a2b") || model.equalsIgnoreCase("CT10")
                || model.equalsIgnoreCase("6aed061587f04620a17e057eeeb3c695"));
    }

    public boolean isLiangBa(String model) {
        // A fixed id or a short name, ignoring case.
        return model != null && (model.equalsIgnoreCase("d4c7d528472e46edb694289300fa6fbb") || (model.equalsIgnoreCase("SW50")));
    }

    public static boolean isSC20PTCamera(String model) {
        // Two names, ignoring case.
        return model != null && (model.equalsIgnoreCase("SC20-PT") || model.equalsIgnoreCase("SC20Test"));
    }

    public static boolean isStickers(String model) {
        // Any of three fixed models, ignoring case.
        return model != null && (model.equalsIgnoreCase("3c4e4fc81ed442efaf69353effcdfc5f")
                || model.equalsIgnoreCase("51725b7bcba945c8a595b325127461e9")
                || model.equalsIgnoreCase("ff79f9de706240269103bb6314eb2e7e"));
    }

    public static boolean isSC30PTCamera(String model) {
        return model != null && (model.equalsIgnoreCase("SC30PT") || model.equalsIgnoreCase("SC-308BA"));
    }

    public static boolean isSC11Camera(String model) {
        // A null model is false; otherwise one fixed id, ignoring case.
        if (model != null) {
            return model.equalsIgnoreCase("bd8e0c174f614d15bcfa73535d3cd41a");
        } else {
            return false;
        }
    }

    public static boolean isSC12Camera(String model) {
        return model != null && (model.equalsIgnoreCase("SC12") || model.equalsIgnoreCase("SC12_test"));
    }

    public static boolean isSC31PTCamera(String model) {
        if (model != null) {
            return model.equalsIgnoreCase("62886a601bbd4dc6a613d1e2eef0f044");
        } else {
            return false;
        }
    }

    public static boolean isSC32PTCamera(String model) {
        return model != null && (model.equalsIgnoreCase("SC32PT") || model.equalsIgnoreCase("SC32PT_test"));
    }

    public static boolean isCradleCamera(String model) {
        // Union of the four pan-tilt camera checks.
        return model != null && (isSC20PTCamera(model) || isSC30PTCamera(model)
                || isSC31PTCamera(model) || isSC32PTCamera(model));
    }

    public static boolean isXiaoOuCamera(String model) {
        // startsWith is case-sensitive, so "SC10X" passes but "sc10x" does not. The
        // equalsIgnoreCase terms add only exact names in other case, such as "sc10".
        return model != null && (model.startsWith("SC10") || model.equalsIgnoreCase("SC10")
                || model.startsWith("SN10") || model.equalsIgnoreCase("SN10"));
    }

    public static boolean isDanaleCamera(String model) {
        // Union of isXiaoOuCamera, isCradleCamera and isSC12Camera; the SC32PT term is already
        // covered by isCradleCamera.
        return model != null && (isXiaoOuCamera(model) || isCradleCamera(model)
                || isSC12Camera(model) || isSC32PTCamera(model));
    }

    public static boolean isDriftCamera(Device device) {
        if (device != null) {
            // Decided by the model through isDanaleCamera; a null device is false.
            return isDanaleCamera(device.getModel());
        }
        return false;
    }

    public static boolean cannotSetSoundDetectionCamera(String model) {
        // Each part returns false for null, so a null model is false.
        return isCradleCamera(model) || isSC11Camera(model) || isSC12Camera(model) || isSC32PTCamera(model);
    }

    public boolean isXiaoESmartSocket(String model) {
        // A short name or a fixed id, ignoring case.
        return model != null && (model.equalsIgnoreCase("FD-12GKW") || model.equalsIgnoreCase("8ba8a22d4abd48c69fb4266ae1dcf146"));
    }

    public boolean isYDSmartSocket(String model) {
        // "SOC002" is compared case-sensitively, while the other three ignore case.
        return model != null && (model.equalsIgnoreCase("WFG-1") || model.equalsIgnoreCase("9cddfe4851ee47348e6e2df06fb9e945")
                || model.equals("SOC002") || model.equalsIgnoreCase("c33a2a0f781d4822ac1ccd7e7ca12ae7"));
    }

    /**
     * 带计量功能的智能插座
     */
    public boolean isYDSmartSocket_S31(String model) {
        // A short name or a fixed id, ignoring case.
        return model != null && (model.equalsIgnoreCase("WFU-3") || model.equalsIgnoreCase("46e8c4e5595546268d2d7fed853bf085"));
    }

    public boolean isZenlavexLuxuryChotheShorse(Device device) {
        // Type 52 with description flag 5. The next two use flag 9, then 5, 8 or 9.
        if (device != null && device.getDeviceType() == 52) {
            DeviceDescDao deviceDescDao = new DeviceDescDao();
            DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(device.getModel());
            if (deviceDesc != null && deviceDesc.getDeviceFlag() == 5) {
                return true;
            }
        }
        return false;
    }

    public boolean isZenlavexHonourChotheShorse(Device device) {
        // Type 52 with flag 9.
        if (device != null && device.getDeviceType() == 52) {
            DeviceDescDao deviceDescDao = new DeviceDescDao();
            DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(device.getModel());
            if (deviceDesc != null && deviceDesc.getDeviceFlag() == 9) {
                return true;
            }
        }
        return false;
    }

    public boolean isZenlavexChotheShorse(Device device) {
        // Type 52 with any of flags 8, 5 and 9, the union of the three single-flag checks.
        if (device != null && device.getDeviceType() == 52) {
            DeviceDescDao deviceDescDao = new DeviceDescDao();
            DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(device.getModel());
            if (deviceDesc != null && (deviceDesc.getDeviceFlag() == 8 || deviceDesc.getDeviceFlag() == 5
                    || deviceDesc.getDeviceFlag() == 9)) {
                return true;
            }
        }
        return false;
    }

    public boolean isZenlavexYouthChotheShorse(Device device) {
        // Type 52 with flag 8.
        if (device != null && device.getDeviceType() == 52) {
            DeviceDescDao deviceDescDao = new DeviceDescDao();
            DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(device.getModel());
            if (deviceDesc != null && deviceDesc.getDeviceFlag() == 8) {
                return true;
            }
        }
        return false;
    }

    // 是否为新风设备
    public static boolean isXinFengAc(Device device) {
        // Type 108 alone.
        if (device != null && device.getDeviceType() == 108) {
            return true;
        }
        return false;
    }

    // 是否为新风设备，deviceFlag为4
    public boolean isXinFengAirmasterMax(Device device) {
        // Type 108 with flag 4; the flag is logged on each call.
        if (device != null && device.getDeviceType() == 108) {
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            MyLogger.sLog().d("deviceFlag:" + deviceFlag);
            return deviceFlag == 4;
        }
        return false;
    }

    public boolean isAirmasterMaxPanelFilterCO2(Device device) {
        // Applies only to that flag-4 fresh-air device. It reads the stored status and reports
        // true when value4 is negative; no stored status gives false.
        if (isXinFengAirmasterMax(device)) {
            DeviceStatusDao deviceStatusDao = DeviceStatusDao.getInstance();
            Action action = deviceStatusDao.selDeviceStatus(device);
            if (action != null && action.getValue4() < 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isAirmasterMaxPanelFilterPM(Device device) {
        // Same as the previous check, on value3.
        if (isXinFengAirmasterMax(device)) {
            DeviceStatusDao deviceStatusDao = DeviceStatusDao.getInstance();
            Action action = deviceStatusDao.selDeviceStatus(device);
            if (action != null && action.getValue3() < 0) {
                return true;
            }
        }
        return false;
    }

    // 是否为新风设备，deviceFlag为3
    public boolean isXinFengAides(Device device) {
        // Type 108 with flag 3.
        if (device != null && device.getDeviceType() == 108) {
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            return deviceFlag == 3;
        }
        return false;
    }

    // 是否为新风设备，deviceFlag为5
    public boolean isXinFengJiNuo(Device device) {
        // Type 108 with flag 5.
        if (device != null && device.getDeviceType() == 108) {
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            return deviceFlag == 5;
        }
        return false;
    }

    // 是否为新风设备，deviceFlag为0
    public boolean isXinFengEairpo(Device device) {
        // Type 108 with flag 0.
        if (device != null && device.getDeviceType() == 108) {
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            return deviceFlag == 0;
        }
        return false;
    }

    // 是否为新风设备，deviceFlag为2
    public boolean isXinFengLanShe(Device device) {
        // Type 108 with flag 2.
        if (device != null && device.getDeviceType() == 108) {
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            return deviceFlag == 2;
        }
        return false;
    }

    /**
     * 是否为传感器模块的其他子类型
     *
     * @param device
     * @return
     */
    public boolean isSensorModuleOtherSubType(Device device) {
        // Type 93 with subtype -2, -1, 0 or 96.
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() == 93) {
            int subType = device.getSubDeviceType();
            switch (subType) {
                case -2:
                case -1:
                case 0:
                case 96:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**********
     * 窗帘
     ***********/
    public boolean isZenlavexVenetianBlind(Device device) {
        // Type 4 only: a fixed model matches at once, otherwise description flag 1 is needed. The
        // same fixed model string appears in the roller-shutter check for type 35.
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() == 4 && "bc15591758484093866b3d86b6958533".equals(device.getModel())) {
            return true;
        }
        if (device.getDeviceType() == 4) {
            int deviceFlag = sDeviceDescDao.selDeviceFlag(device.getModel());
            MyLogger.sLog().d("deviceFlag:" + deviceFlag);
            if (deviceFlag == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Type 4 with flag 0 or -1.
     */
    public boolean isOldVenetianBlind(Device device) {
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() == 4) {
            int deviceFlag = sDeviceDescDao.selDeviceFlag(device.getModel());
            return deviceFlag == 0 || deviceFlag == -1;
        }
        return false;
    }

    /**
     * 是否为wifi窗帘：指定型号或wifiFlag为1
     */
    public static boolean isWifiCurtain(String model) {
        // A fixed list of seven models is tried first, case-sensitively; otherwise the table's
        // wifi flag must be 1. Before the singleton exists the static DAO is null, and then only
        // the fixed list counts.
        if (StringUtil.isEmpty(model)) return false;
        boolean result = model.equals("cbf2ad4b5fd24f568ecabec7f07b0531")
                || model.equals("41654594ee0a44838e94c1818d3f564b")
                || model.equals("5ada958e51094db480eb2fa52964cdd0")
                || model.equals("7bf71c67d8494a78977d659043284a52")
                || model.equals("079d0aef983d4ee796769c8ed663a651")
                || model.equals("47f265ad94444080b63d6f13c17db1c3")
                || model.equals("5f92953cb8414fc59de51d269443d0a9");
        if (!result) {
            if (sDeviceDescDao != null) {
                int wifiFlag = sDeviceDescDao.selWifiFlag(model);
                result = wifiFlag == 1;
            }
        }
        return result;
    }

    public boolean isWifiCurtain(Device device) {
        // A null device is false; otherwise decided by the model.
        return device != null ? isWifiCurtain(device.getModel()) : false;
    }

    public static boolean isEFUDLock(Device device) {
        // One fixed model, case-sensitive.
        return device != null && "2d560e57434b4e1390b705f72a239b55".equals(device.getModel());
    }

    /**
     * 判断某个设备是否为BLE C1锁
     *
     * @param device
     * @return
     */
    public static boolean isBLEC1Lock(Device device) {
        // One fixed model, which isT1C also accepts.
        return device != null && "77d7db0814894e96b14062f71c508c3a".equals(device.getModel());
    }

    /***
     * 判断某个设备类型为BLE锁或WiFi C1锁
     *
     * @param device
     * @return
     */
    public static boolean isBLELockOrWiFiC1Lock(Device device) {
        // Type 107 alone, whatever the model.
        return device != null && device.getDeviceType() == 107;
    }

    public static boolean isBLLock(Device device) {
        // Any of six fixed models, case-sensitive.
        return device != null && ("9f1b8a92e78d49b4ab8742a30b04e2c3".equals(device.getModel()) || "87f2c4c4623149b6a96cdbed54445596".equals(device.getModel())
                || "447f09f2bcf04b5d8d5696c56ae5dc95".equals(device.getModel()) || "cf31218e11c547179c9c9ade6a492799".equals(device.getModel())
                || "6e2f218bd0684a75886b2f9b543186b0".equals(device.getModel()) || "444d25f1e5824f0e949339e2bb8b9da0".equals(device.getModel()));
    }

    public static boolean isHTLLock(Device device) {
        // Any of four fixed models, case-sensitive.
        return device != null && (
                "9fbf0f1fc370403aae30886c2fcc6cf1".equals(device.getModel()) || "569a0cf195154c4f8282ef931265d33c".equals(device.getModel()) || "120cbaca18a54675ab501a696d469805".equals(device.getModel())
                        || "5834462077cb41fdbea80c8b071e1e24".equals(device.getModel())
        );
    }

    public static boolean isZhiXinLock(Device device) {
        // One fixed model, which is also in the isBLLock list.
        return device != null && ("447f09f2bcf04b5d8d5696c56ae5dc95".equals(device.getModel()));
    }

    public boolean isZenlavexRollerShutters(Device device) {
        if (device == null) {
            return false;
        }
        // Type-35 counterpart of the venetian-blind check: the same fixed model, or flag 1.
        if (device.getDeviceType() == 35 && "bc15591758484093866b3d86b6958533".equals(device.getModel())) {
            return true;
        }
        if (device.getDeviceType() == 35) {
            int deviceFlag = sDeviceDescDao.selDeviceFlag(device.getModel());
            MyLogger.sLog().d("deviceFlag:" + deviceFlag);
            if (deviceFlag == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isH1Lock(Device device) {
        // Type 130.
        return device != null && device.getDeviceType() == 130;
    }

    public boolean isInfraredRepeaterAc(Device device) {
        if (device == null) {
            return false;
        }
        return device.getDeviceType() == 5
                && device.getAppDeviceId() != 65533;
    }

    /**
     * 判断是否为非灯类子设备类型
     *
     * @param device
     * @return
     */
    public boolean isSubDeviceTypeNotLampDevice(Device device) {
        // Types 1 and 102 use one subtype list, and type 10 uses the same list plus -2; other
        // types are false. The device must not be null.
        if (device.getDeviceType() == 1 || device.getDeviceType() == 102) {
            return device.getSubDeviceType() == 10
                    || device.getSubDeviceType() == 24
                    || device.getSubDeviceType() == 26
                    || device.getSubDeviceType() == 11;
        }
        return device.getDeviceType() == 10
                && (device.getSubDeviceType() == 10
                || device.getSubDeviceType() == -2
                || device.getSubDeviceType() == 24
                || device.getSubDeviceType() == 26
                || device.getSubDeviceType() == 11);
    }

    /**
     * 判断是否为继电器灯
     *
     * @param device
     * @return
     */
    public boolean isSwitchRelayLamp(Device device) {
        // Type 10 with a subtype outside the non-lamp list. For example type 10 with subtype 0 is
        // a relay lamp, and with subtype 24 it is not.
        if (device == null) {
            return false;
        }
        return (device.getDeviceType() == 10
                && !isSubDeviceTypeNotLampDevice(device));
    }

    /**
     * 是否为开关灯（deviceFlag为5）
     */
    public boolean isMixSwitchLight(Device device) {
        // Type 1 with flag 5.
        if (device == null) {
            return false;
        }
        return (device.getDeviceType() == 1
                && new DeviceDescDao().selDeviceFlag(device.getModel()) == 5);
    }

    /**
     * 是否为开关灯（deviceFlag为6）
     */
    public boolean isSwitchElvesLight(Device device) {
        // Type 1 with flag 6; a missing description is false.
        if (device == null) {
            return false;
        }
        DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(device.getModel());
        return (device.getDeviceType() == 1
                && deviceDesc != null
                && deviceDesc.getDeviceFlag() == 6);
    }

    public boolean isSupportDimmerGroup(Device device) {
        boolean b = false;
        // Only type 0 is considered. Flag 1 also needs firmware that passes
        // isDeviceFirmwareSupport, while flags 5, 6 and 7 qualify whatever the version. && binds
        // tighter than ||, so the version test applies only to flag 1.
        if (device != null && device.getDeviceType() == 0) {
            DeviceDescDao deviceDescDao = new DeviceDescDao();
            DeviceDesc desDev = deviceDescDao.selDeviceDesc(device.getModel());
            if (desDev != null) {
                MyLogger.hzqLog().d(" deviceName: " + device.getDeviceName() + "deviceFlag: " + desDev.getDeviceFlag() + " deviceVersion: " + device.getVersion());
            }
            if (desDev != null && (desDev.getDeviceFlag() == 1 && isDeviceFirmwareSupport(device.getVersion())
                    || desDev.getDeviceFlag() == 5
                    || desDev.getDeviceFlag() == 6
                    || desDev.getDeviceFlag() == 7)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 判断设备固件version (5.00以上的支持群组)
     *
     * @param version
     * @return
     */
    public boolean isDeviceFirmwareSupport(String version) {
        MyLogger.hzqLog().d("version: " + version);
        // Strips every 'v', 'V' and '.', reads the rest as one integer, and requires at least 500.
        // For example "v5.00" gives 500 and true, while "V4.99" gives 499 and false. A non-numeric
        // remainder makes parseInt throw, which is caught and printed and gives false; an empty or
        // null version is false.
        if (StringUtil.isEmpty(version)) {
            return false;
        }
        int newVersion = 0;
        version = version.replace("v", "").replace("V", "").replace(".", "");
        try {
            newVersion = Integer.parseInt(version);
            if (newVersion >= 500) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否为六键开关灯
     *
     * @return
     */
    public boolean isMixSwitchSixKeyLight(Device device) {
        if (device == null) {
            return false;
        }
        // Type 1 with flag 7.
        return (device.getDeviceType() == 1
                && new DeviceDescDao().selDeviceFlag(device.getModel()) == 7);
    }

    /**
     * 是否为三键面板（deviceFlag为6）
     */
    public boolean isSwitchElvesThreeKeyPanel(Device device) {
        if (device == null) {
            return false;
        }
        // Type 137 with flag 6; the next method is the flag-5 variant, and types 135 and 136
        // follow the same pairing.
        DeviceDescDao deviceDescDao = new DeviceDescDao();
        DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(device.getModel());
        return (device.getDeviceType() == 137
                && deviceDesc != null
                && deviceDesc.getDeviceFlag() == 6);
    }

    /**
     * 是否为三键面板（deviceFlag为5）
     */
    public boolean isMixSwitchThreeKeyPanel(Device device) {
        if (device == null) {
            return false;
        }
        // Type 137 with flag 5.
        DeviceDescDao deviceDescDao = new DeviceDescDao();
        DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(device.getModel());
        return (device.getDeviceType() == 137
                && deviceDesc != null
                && deviceDesc.getDeviceFlag() == 5);
    }

    /**
     * 是否为一键面板（deviceFlag为6）
     */
    public boolean isSwitchElvesOneKeyPanel(Device device) {
        if (device == null) {
            return false;
        }
        // Type 135 with flag 6.
        DeviceDescDao deviceDescDao = new DeviceDescDao();
        DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(device.getModel());
        return (device.getDeviceType() == 135 && deviceDesc != null
                && deviceDesc.getDeviceFlag() == 6);
    }

    /**
     * 是否为一键面板（deviceFlag为5）
     */
    public boolean isMixSwitchOneKeyPanel(Device device) {
        if (device == null) {
            return false;
        }
        // Type 135 with flag 5.
        DeviceDescDao deviceDescDao = new DeviceDescDao();
        DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(device.getModel());
        return (device.getDeviceType() == 135
                && deviceDesc != null
                && deviceDesc.getDeviceFlag() == 5);
    }

    /**
     * 是否为二键面板（deviceFlag为6）
     */
    public boolean isSwitchElvesTwoKeyPanel(Device device) {
        if (device == null) {
            return false;
        }
        // Type 136 with flag 6.
        DeviceDescDao deviceDescDao = new DeviceDescDao();
        DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(device.getModel());
        return (device.getDeviceType() == 136
                && deviceDesc != null
                && deviceDesc.getDeviceFlag() == 6);
    }

    /**
     * 是否为二键面板（deviceFlag为5）
     */
    public boolean isMixSwitchTwoKeyPanel(Device device) {
        if (device == null) {
            return false;
        }
        // Type 136 with flag 5.
        DeviceDescDao deviceDescDao = new DeviceDescDao();
        DeviceDesc deviceDesc = deviceDescDao.selDeviceDesc(device.getModel());
        return (device.getDeviceType() == 136
                && deviceDesc != null
                && deviceDesc.getDeviceFlag() == 5);
    }

    /**
     * 北美零火线开关
     *
     * @return
     */
    public boolean isNorthAmericaSingleFireSwitch(Device device) {
        if (device == null) {
            return false;
        }
        // The fixed model matches whatever its type. Otherwise type 102 with flag 4 is needed,
        // read through the shared static DAO.
        if (!StringUtil.isEmpty(device.getModel()) && device.getModel().equals("741866638e0740cd8d4b786aa6eb76c9")) {
            return true;
        }
        return (device.getDeviceType() == 102
                && sDeviceDescDao.selDeviceFlag(device.getModel()) == 4);

    }

    public boolean isSmartDevice(Device device) {
        // Type 38 with flag 2, or type 0 with flag 2, 6 or 7; the flag is logged for type 38.
        if (device.getDeviceType() == 38) {
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            MyLogger.hzqLog().i("deviceFlag: " + deviceFlag);
            return deviceFlag == 2;
        }
        if (device.getDeviceType() == 0) {
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            return deviceFlag == 2 || deviceFlag == 6 || deviceFlag == 7;
        }
        return false;
    }

    public boolean isSmartDownlight(Device device) {
        // Type 38 with description flag 2, 3 or 4.
        if (device != null && device.getDeviceType() == 38) {
            DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(device.getModel());
            if (deviceDesc != null && (deviceDesc.getDeviceFlag() == 2 || deviceDesc.getDeviceFlag() == 3
                    || deviceDesc.getDeviceFlag() == 4)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持Mesh的MixPad
     *
     * @param device
     * @return
     */
    public boolean isSupportMeshMixPad(Device device) {
        // Either Device check, both of which need type 114: C (named models or flag 7 or 8) or GGL
        // (its name or flag 13).
        return isMixPadC(device) || isMixPadGGL(device);
    }

    public boolean isNotSupportZigBeeMixPad(Device device) {
        // Same condition as isSupportMeshMixPad.
        return isMixPadC(device) || isMixPadGGL(device);
    }

    public static boolean isHubSupprotT1(String uid) {
        // Gets the hub version for the uid from LibIntelligentSceneTool and lets
        // SceneLinkageOperateTool decide.
        int hub_version = LibIntelligentSceneTool.getHubVersion(uid);
        return SceneLinkageOperateTool.isSupportT1(hub_version);
    }

    public static boolean isPhilipsWaterHeater(Device device) {
        // Type 19999013.
        return device != null && device.getDeviceType() == 19999013;
    }

    /**
     * 判断是否是第三方平台接入的设备
     *
     * @param device 具体设备
     * @return true:是，false：否
     */
    public boolean isThirdPlatformDevice(Device device) {
        if (device == null) {
            return false;
        }
        // Type 19999012. The next check applies the same test, and a later one adds subtype 3.
        return 19999012 == device.getDeviceType();
    }

    //判断美的扫地机
    public boolean isMideaSweeperDevice(Device device) {
        if (device == null) {
            return false;
        }
        return 19999012 == device.getDeviceType();
    }


    public static boolean isMideaAc(Device device) {
        if (device == null) {
            return false;
        }
        // Type 19999002, which is also in the always-wifi list of the private isWifiDevice.
        return 19999002 == device.getDeviceType();
    }

    //判断美的风扇
    public static boolean isMideaFan(Device device) {
        if (device == null) {
            return false;
        }
        // Either of two types.
        return 19999001 == device.getDeviceType() || 10001001 == device.getDeviceType();
    }

    public static boolean isLedongSweeper(Device device) {
        if (device == null) {
            return false;
        }
        // Type 19999012 with subtype 3.
        return 19999012 == device.getDeviceType() && 3 == device.getSubDeviceType();
    }

    public static boolean isEmberHub(Context context, String uid) {
        // The context is ignored.
        return isEmberHub(uid);
    }

    public static boolean isSupportNewKeyBind(Context context, String uid) {
        // isEmberHub already accepts every model that isMixPadHub accepts, because isMixpadByModel
        // starts with the same prefix test.
        String model = getInstance().getModel(uid);
        return isEmberHub(context, uid) || isMixPadHub(model);
    }

    public static boolean isSuportZigbeeUpdateHub(String uid) {
        // Accepts the prefixes HUB1 and VIH1 (ignoring case) or a mixpad model. Unlike isEmberHub,
        // alarm hosts are not included. An empty uid or an unresolved model is false.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        String model = getInstance().getModel(uid);
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        String modelUper = model.toUpperCase();
        //HUB1、VIH1与mixpad支持zigbee升级
        boolean isUpdate = modelUper.indexOf("HUB1".toUpperCase()) == 0
                || modelUper.indexOf("VIH1".toUpperCase()) == 0
                || getInstance().isMixpadByModel(model);
        return isUpdate;
    }

    /**
     * 是否是mixpad
     *
     * @param device
     * @return
     */
    public boolean isMixPad(Device device) {
        // Type 114.
        return device != null && device.getDeviceType() == 114;
    }

    /**
     * 是否是第一代mixpad
     *
     * @param device
     * @return
     */
    public boolean isMixPadOneGeneration(Device device) {
        // Type 114, a non-empty model, and flag 0.
        if (device != null && device.getDeviceType() == 114 && !TextUtils.isEmpty(device.getModel())) {
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            return deviceFlag == 0;
        }
        return false;
    }

    public boolean isMixPad(String uid) {
        // Searches only the current family's mixpad list for a device with this uid, and the first
        // match is checked for type 114. A uid outside that family is false.
        if (StringUtil.isEmpty(uid)) {
            return false;
        }
        List<Device> mixpadDevices = DeviceDao.getInstance().getMixpads(FamilyManager.getCurrentFamilyId());
        if (CollectionUtils.isEmpty(mixpadDevices)) {
            return false;
        } else {
            for (Device device : mixpadDevices) {
                if (uid.equals(device.getUid())) {
                    return isMixPad(device);
                }
            }
        }
        return false;
    }

    /**
     * 是否只是是mixpad
     *
     * @param device
     * @return
     */
    public boolean isMixPadOnly(Device device) {
        // Type 114 and none of the listed variant checks. Flag 8 is already excluded through
        // isMixPadC, and isMixPadGGL is not among the exclusions.
        return !isMixPadMini(device) && !isMixPadSe(device) && !isMixPadC(device)
                && !isMixPadE(device) && !isMixPadFlagShip(device)
                && !isMixPadMiniLinux(device)
                && !isMixPadSLinux(device) && !isMixPadX(device)
                && isMixPad(device);
    }

    /**
     * 是否只是是mixpad mini
     *
     * @param device
     * @return
     */
    public boolean isMixPadMini(Device device) {
        // Adds the type-114 guard to the model check, which on its own accepts any model with flag
        // 3.
        return device != null && device.getDeviceType() == 114
                && isMixPadMini(device.getModel());
    }

    /**
     * 是否是MixPad C
     *
     * @param device
     * @return
     */
    public boolean isMixPadC(Device device) {
        // Adds the type-114 guard to the model-based C check.
        return device != null && device.getDeviceType() == 114
                && isMixPadC(device.getModel());
    }

    //mixpad-E
    public boolean isMixPadE(Device device) {
        // The two fixed names count, compared ignoring case; otherwise description flag 6 is
        // needed.
        if (device != null && device.getDeviceType() == 114) {
            String model = device.getModel();
            if (!TextUtils.isEmpty(model)
                    && (model.toLowerCase().equals("MixpadHostE".toLowerCase()) || model.toLowerCase().equals("MixpadHostE2".toLowerCase()))) {
                return true;
            }
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            return deviceFlag == 6;
        }
        return false;
    }

    //mixpad-S
    public boolean isMixPadFlagShip(Device device) {
        // The fixed name, or flag 2.
        if (device != null && device.getDeviceType() == 114) {
            String model = device.getModel();
            if (!TextUtils.isEmpty(model) && model.toLowerCase().equals("MixpadHostS2".toLowerCase())) {
                return true;
            }
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            return deviceFlag == 2;
        }
        return false;
    }

    //MixPad_SE
    public boolean isMixPadSe(Device device) {
        // The fixed name only, ignoring case.
        if (device != null && device.getDeviceType() == 114) {
            String model = device.getModel();
            return !TextUtils.isEmpty(model)
                    && model.toLowerCase().equals("MixpadHostSE".toLowerCase());
        }
        return false;
    }

    //MixPad mini
    public boolean isMixPadMini(String model) {
        // The fixed name, or flag 3, with no type test.
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        if (model.toLowerCase().equals("MixpadHostMini".toLowerCase())) {
            return true;
        }
        int deviceFlag = new DeviceDescDao().selDeviceFlag(model);
        return deviceFlag == 3;//Mixpad_mini
    }

    //MixPadGXL
    public boolean isMixPadX(String model) {
        // The fixed name, or flag 11.
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        if (model.toLowerCase().equals("MixPadGXL".toLowerCase())) {
            return true;
        }
        int deviceFlag = new DeviceDescDao().selDeviceFlag(model);
        return deviceFlag == 11;//MixPadGXL
    }

    public boolean isMixPadGGL(String model) {
        // The name only; the Device overload adds flag 13.
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        if (model.equalsIgnoreCase("MixPadGGL")) {
            return true;
        }
        return false;
    }

    public boolean isMixPadX(Device device) {
        return device != null && device.getDeviceType() == 114
                && isMixPadX(device.getModel());
    }

    public boolean isMixPadGGL(Device device) {
        // The name first, then description flag 13.
        if (device != null && device.getDeviceType() == 114) {
            String model = device.getModel();
            if (isMixPadGGL(model)) {
                return true;
            }
            DeviceDesc desDev = new DeviceDescDao().selDeviceDesc(model);
            return desDev != null && desDev.getDeviceFlag() == 13;
        }
        return false;
    }

    public boolean isMixPadLinuxCSupportClotheHanger(Device device) {
        // Type 52 with one of three fixed models.
        return device != null && device.getDeviceType() == 52
                && (StringUtil.isEqual(device.getModel(), "8eb0af1a277d4134a465662984fd35f6")
                || StringUtil.isEqual(device.getModel(), "82bde3e16563441ab0f9bbc7d2eb4a71")
                || StringUtil.isEqual(device.getModel(), "cdb52cc05d764c2fbc23cbb48af51e53"));
    }

    public static boolean isWaterP3(Device device) {
        // One fixed model, ignoring case; the next check is the same with another model.
        return device != null && "847d7a23c3234e978e57e446d7bf917d".equalsIgnoreCase(device.getModel());
    }

    public static boolean isWaterQ7(Device device) {
        return device != null && "fd3da8115bc3465aa6282e1f3f220b1c".equalsIgnoreCase(device.getModel());
    }

    public boolean isMixPadSRelay(Device device) {
        // Type 1 with flag 3 or 4.
        if (device != null && device.getDeviceType() == 1) {
            int deviceFlag = new DeviceDescDao().selDeviceFlag(device.getModel());
            return deviceFlag == 3 || deviceFlag == 4;
        }
        return false;
    }

    public static boolean isSmartLock(Device device) {
        // Union of the lock checks. The type-107 and type-130 terms accept every device of those
        // types whatever its model.
        return isHTLLock(device) || isBLLock(device) || isEFUDLock(device)
                || isBLELockOrWiFiC1Lock(device) || isT1C(device) || isH1Lock(device);
    }

    public static boolean isT1C(Device device) {
        // Two fixed models, one of them the same as isBLEC1Lock.
        return device != null && ("c5a37087a84c4110a998bff61a4a3527".equals(device.getModel())
                || "77d7db0814894e96b14062f71c508c3a".equals(device.getModel()));
    }

    public static boolean isServerAuthorizedUnlock(Device device) {
        // Every non-null device except one fixed model gives true; null gives false.
        boolean isBail = device != null && "87f2c4c4623149b6a96cdbed54445596".equals(device.getModel());
        return device != null && !isBail;
    }

    public boolean isValidBleLock(Device device) {
        // Needs type 107, a non-empty Bluetooth address, and a user-gateway binding for that
        // address in the current family.
        if (!isBLELockOrWiFiC1Lock(device)) {
            return false;
        }
        if (StringUtil.isEmpty(device.getBlueExtAddr())) {
            return false;
        }
        String familyId = FamilyManager.getCurrentFamilyId();
        return UserGatewayBindDao.getInstance().selUserGatewayBind(
                familyId, device.getBlueExtAddr()) != null;
    }

    public boolean isVicenter300Hub(String uid, String model) {
        // An empty uid is false; otherwise flag 2, with the model as the fallback.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        return getWifiFlag(uid, model) == 2;


    }

    public static boolean isMeariCamera(Device device) {
        // Either of two fixed models, compared through StringUtil.isEqual.
        if (device != null) {
            String model = device.getModel();
            return isMeariDabaiCamera(model) || isMeariJumuCamera(model);
        }
        return false;
    }

    public static boolean isMeariDabaiCamera(String model) {
        return StringUtil.isEqual(model, "b7f6a21d367c4bf59333ed0e944a3ab3");
    }

    public static boolean isMeariJumuCamera(String model) {
        return StringUtil.isEqual(model, "95216d0132e24436af754e10bc2e6775");
    }

    public static boolean isModBusGreeAc(Device device) {
        if (device != null) {
            // Exact, case-sensitive match on one fixed model string; a null or empty model is
            // false.
            String model = device.getModel();
            if (!TextUtils.isEmpty(model))
                return model.equals("GREE.TempCtrl.CAN-BMS");
        }
        return false;
    }

    public static boolean isModBusHitachiAc(Device device) {
        if (device != null) {
            // Same exact, case-sensitive match on another fixed model string.
            String model = device.getModel();
            if (!TextUtils.isEmpty(model))
                return model.equals("HITACHI.TempCtrl.CPC-H2M3C");
        }
        return false;
    }

    public static boolean isModBusFloorHeat(Device device) {
        // These checks all use type 153 and tell devices apart by subtype: 112 for floor heating,
        // 142 and 140 for the indoor and outdoor AC checks, 108 for fresh air, and 147 for the
        // water heater.
        return device != null && device.getDeviceType() == 153 && device.getSubDeviceType() == 112;
    }

    public static boolean isModBusAc(Device device) {
        // Either AC subtype, 142 or 140.
        return device != null && device.getDeviceType() == 153
                && (device.getSubDeviceType() == 142 || device.getSubDeviceType() == 140);
    }

    public static boolean isModBusAcIndoor(Device device) {
        return device != null && device.getDeviceType() == 153 && device.getSubDeviceType() == 142;
    }

    public static boolean isModBusAcOutdoor(Device device) {
        return device != null && device.getDeviceType() == 153 && device.getSubDeviceType() == 140;
    }

    /**
     * 通用MOD_BUS协议的新风
     * subDeviceType == 108 表示新风
     * @param device
     * @return
     */
    public static boolean isModBusAccessFreshAirPanel(Device device) {
        // Subtype 108 whatever the model; the variants below also need an exact model string.
        return device != null && device.getDeviceType() == 153 && device.getSubDeviceType() == 108;
    }
    /**
     * 通用MOD_BUS协议的新风
     * subDeviceType == 108 表示新风
     * @return
     */
    public static boolean isModBusAccessHitachiFreshAirPanel(Device device) {
        return device != null && device.getDeviceType() == 153 && device.getSubDeviceType() == 108
        && "HITACHI.FreshAir.V1".equals(device.getModel());
    }

    public static boolean isModBusAccessNatherFreshAirPanel(Device device) {
        return device != null && device.getDeviceType() == 153 && device.getSubDeviceType() == 108
                && "NATHER.OldFreshAir.KD-1-E".equals(device.getModel());
    }

    public static boolean isModBusAccessNewFreshAirPanel(Device device) {
        // Subtype 108 minus two of the fixed-model variants; the third fixed-model variant still
        // counts here.
        return ProductManager.isModBusAccessFreshAirPanel(device) &&
                !ProductManager.isModBusAccessNatherFreshAirPanel(device) &&
                !isModBusAccessAidesFreshAirPanel(device) ;
    }

    public static boolean isModBusAccessAidesFreshAirPanel(Device device) {
        return device != null && device.getDeviceType() == 153 && device.getSubDeviceType() == 108
                && "AIDES.OldFreshAir.KF-800".equals(device.getModel());
    }

    /**
     * 通用MOD_BUS协议的热水器
     * subDeviceType == 147 表示热水器
     *
     * @param device
     * @return
     */
    public static boolean isModBusAccessWaterHeater(Device device) {
        // Subtype 147.
        return device != null && device.getDeviceType() == 153 && device.getSubDeviceType() == 147;
    }

    public static boolean isFloorHeat(Device device) {
        // Type 112 directly, or subtype 112 on type 153.
        if (device == null) {
            return false;
        }
        if (device.getDeviceType() == 112) {
            return true;
        }
        if (isModBusFloorHeat(device)) {
            return true;
        }
        return false;
    }

    public static boolean isYilinFloorHeat(Device device) {
        // Type 112 only, without the type-153 case.
        return device != null && device.getDeviceType() == 112;
    }

    public static boolean isZigbeeAirmonitor(Device device) {
        // Type 129 with flag 2. isWifiDevice(Device) treats type 129 as wifi exactly when this is
        // false.
        if (device != null && device.getDeviceType() == 129) {
            DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(device.getModel());
            if (deviceDesc != null && deviceDesc.getDeviceFlag() == 2) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSameAlloneOrAlloneProSunDevice(Action action1, Action action2) {
        // Both actions need deviceIds. Each is mapped to its main device, and the two main
        // deviceIds must be equal. The main device's type is not checked, so any shared parent
        // counts.
        if (action1 == null || action2 == null) {
            return false;
        }
        String deviceId1 = action1.getDeviceId();
        String deviceId2 = action2.getDeviceId();
        if (TextUtils.isEmpty(deviceId1) || TextUtils.isEmpty(deviceId2)) {
            return false;
        }
        DeviceDao deviceDao = DeviceDao.getInstance();
        Device mainDevice1 = deviceDao.getMainDeviceBySubDeviceId(deviceId1);
        Device mainDevice2 = deviceDao.getMainDeviceBySubDeviceId(deviceId2);
        if (mainDevice1 != null && mainDevice2 != null
                && StringUtil.isEqual(mainDevice1.getDeviceId(),
                mainDevice2.getDeviceId())) {
            return true;
        }
        return false;
    }

    /**
     * 是否为指定型号的传感器
     */
    public static boolean isNeedFaqSensor(Device device) {
        // Eleven fixed models, case-sensitive.
        if (device != null) {
            String model = device.getModel();
            return model.equals("34e25a8282064fc1939e5b777d5a805d") || model.equals("c3442b4ac59b4ba1a83119d938f283ab")
                    || model.equals("b7e305eb329f497384e966fe3fb0ac69") || model.equals("898ca74409a740b28d5841661e72268d")
                    || model.equals("5efef8f5c636421fa723642ff62a1175") || model.equals("1ccaa94c49a84abaa9e38687913947ba")
                    || model.equals("d0e857bfd54f4a12816295db3945a421") || model.equals("987b1869e4944218aa0034750d4ac585")
                    || model.equals("b467083cfc864f5e826459e5d8ea6079") || model.equals("b5db59bfd81e4f1f95dc57fdbba17931")
                    || model.equals("2f077707a13f4120846e0775df7e2efe");
        }
        return false;
    }

    public boolean isSupportReverseOutSide(Device device) {
        // Type 34 with flag 1.
        return device != null && device.getDeviceType() == 34
                && new DeviceDescDao().selDeviceFlag(device.getModel()) == 1;
    }

    public static boolean isVrvAc(Device device) {
        if (device == null) {
            return false;
        }
        String model = device.getModel();

        // The flag defaults to 0 when the description is missing. The result is true for one of
        // three fixed models, or for type 36 with flag 4.
        int deviceFlag = 0;
        DeviceDesc deviceDesc = new DeviceDescDao().selDeviceDesc(model);
        if (deviceDesc != null) {
            deviceFlag = deviceDesc.getDeviceFlag();
        }
        return isVrvAcByModel(model) || isAirMasterAcPanel(device.getDeviceType(), deviceFlag);
    }

    public static boolean isVrvAcByModel(String model) {
        // Union of three single-model checks.
        return model != null && !StringUtil.isEmpty(model) && (isVrv(model)
                || isAirMasterPro(model)
                || isAirMasterMax(model)
        );
    }

    public static boolean isVrv(String model) {
        if (model != null && !StringUtil.isEmpty(model)) {
            return model.equals("bf571aa9578d4e2d8519096ecd24085e");
        } else {
            return false;
        }
    }

    public static boolean isAirMasterPro(String model) {
        if (model != null && !StringUtil.isEmpty(model)) {
            return model.equals("b74dc613d57047ddad609b7b3d36e01c");
        } else {
            return false;
        }
    }

    public static boolean isAirMasterMax(String model) {
        if (model != null && !StringUtil.isEmpty(model)) {
            return model.equals("deccb369dee84984a3753cfe60fbdb01");
        } else {
            return false;
        }
    }

    public static boolean isAirMasterAcPanel(int deviceType, int deviceFlag) {
        // Both type 36 and flag 4 are required.
        return deviceType == 36 && deviceFlag == 4;
    }

    public static boolean isSmartColorTemperatureLight(Device device) {
        // Type 38 with flag 2.
        return device.getDeviceType() == 38
                && new DeviceDescDao().selDeviceFlag(device.getModel()) == 2;
    }

    private static class ProductManageHolder {
        /**
         * Built on the first getInstance() call, when the holder class is initialized.
         */
        private static final ProductManager INSTANCE = new ProductManager();
    }
}
