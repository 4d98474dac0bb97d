// Stand-in for the Ezviz global SDK (EZGlobalSDK): the account's devices, their SD cards and AP-mode Wi-Fi config.
package com.videogo.openapi;

import android.app.Application;

import com.ezviz.sdk.configwifi.DeviceFinderFromPlatform;
import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.openapi.bean.EZStorageStatus;
import com.videogo.wificonfig.APWifiConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EZGlobalSDK {

    /** Ezviz open-platform error codes the stand-in answers with. */
    static final int TOKEN_INVALID = 10002;
    static final int DEVICE_OFFLINE = 20007;
    static final int NOT_OWNER = 20018;
    static final int DEVICE_NOT_EXIST = 120002;
    static final int ONLINE_ADDED_BY_SELF = 120020;
    static final int ONLINE_ADDED_BY_OTHERS = 120022;
    static final int OFFLINE_NOT_ADDED = 120023;
    static final int OFFLINE_ADDED_BY_OTHERS = 120024;
    static final int OFFLINE_ADDED_BY_SELF = 120029;

    private static final EZGlobalSDK INSTANCE = new EZGlobalSDK();
    private static volatile boolean showLog;
    private static volatile boolean p2p;
    private static volatile String appKey;

    private volatile String accessToken;
    private volatile String apiUrl;
    private volatile String authUrl;
    private final AtomicInteger apConfig = new AtomicInteger();

    public static EZGlobalSDK getInstance() {
        return INSTANCE;
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2p = enable;
    }

    /**
     * The application is ignored and no native library is loaded: success here only means a
     * non-empty key was given, unlike the real SDK, which sets itself up with both.
     */
    public static boolean initLib(Application application, String key) {
        appKey = key;
        return key != null && !key.isEmpty();
    }

    public void setServerUrl(String apiUrl, String authUrl) {
        this.apiUrl = apiUrl;
        this.authUrl = authUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void logout() {
        accessToken = null;
    }

    /** Whether the device is online and whose it is: no exception for an online device nobody has added. */
    public EZProbeDeviceInfoResult probeDeviceInfo(String serial, String deviceType) {
        String token = accessToken;
        if (token == null) return new EZProbeDeviceInfoResult(new BaseException("access token invalid", TOKEN_INVALID));
        EZDevices.Device device = EZDevices.get(serial);
        if (device == null) return new EZProbeDeviceInfoResult(new BaseException("device does not exist", DEVICE_NOT_EXIST));
        String owner = device.owner;
        int code;
        if (device.isOnline()) {
            if (owner == null) return new EZProbeDeviceInfoResult(null);
            code = owner.equals(token) ? ONLINE_ADDED_BY_SELF : ONLINE_ADDED_BY_OTHERS;
        } else {
            code = owner == null ? OFFLINE_NOT_ADDED : owner.equals(token) ? OFFLINE_ADDED_BY_SELF : OFFLINE_ADDED_BY_OTHERS;
        }
        return new EZProbeDeviceInfoResult(new BaseException("device state " + code, code));
    }

    /** One page of the account's devices. */
    public List<EZDeviceInfo> getDeviceList(int page, int pageSize) throws BaseException {
        String token = token();
        List<EZDeviceInfo> mine = new ArrayList<>();
        for (EZDevices.Device device : EZDevices.all()) {
            if (token.equals(device.owner)) mine.add(new EZDeviceInfo(device.serial));
        }
        mine.sort((a, b) -> a.getDeviceSerial().compareTo(b.getDeviceSerial()));
        int from = Math.min(page * pageSize, mine.size());
        return new ArrayList<>(mine.subList(from, Math.min(from + pageSize, mine.size())));
    }

    public List<EZStorageStatus> getStorageStatus(String serial) throws BaseException {
        EZDevices.Device device = myOnlineDevice(serial);
        List<EZStorageStatus> list = new ArrayList<>();
        list.add(new EZStorageStatus(device.storageStatus));
        return list;
    }

    /** Formats the SD card: its records are gone. */
    public boolean formatStorage(String serial, int storageIndex) throws BaseException {
        EZDevices.Device device = myOnlineDevice(serial);
        if (storageIndex != 0) return false;
        // The card is wiped at once under the device lock, so getStorageStatus never sees 3 here,
        // unlike a real camera, which reports formatting for a while.
        synchronized (device) {
            device.storageStatus = 3;
            device.records.clear();
            device.storageStatus = 0;
        }
        return true;
    }

    /** The SD records that overlap start..end. */
    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String serial, int cameraNo, Calendar start, Calendar end)
            throws BaseException {
        // cameraNo is ignored: every record on the card is searched, where the real SDK searches
        // the given channel.
        EZDevices.Device device = myOnlineDevice(serial);
        List<EZDeviceRecordFile> files = new ArrayList<>();
        synchronized (device) {
            for (long[] record : device.records) {
                if (record[0] < end.getTimeInMillis() && start.getTimeInMillis() < record[1]) {
                    files.add(new EZDeviceRecordFile(calendar(record[0]), calendar(record[1])));
                }
            }
        }
        return files;
    }

    /**
     * Joins the device's hotspot apSsid with apPassword and sends it ssid and password, on a worker thread.
     * The callback hears CONNECTING_SENT_CONFIGURATION_TO_DEVICE and onSuccess once the device is on the
     * Wi-Fi, or OnError(15) when the hotspot is not there or the device cannot join.
     */
    public void startAPConfigWifiWithSsid(String ssid, String password, String serial, String verifyCode,
                                          String apSsid, String apPassword, boolean autoConnect,
                                          APWifiConfig.APConfigCallback callback) {
        int run = apConfig.incrementAndGet();
        DeviceFinderFromPlatform.getInstance().start(serial);
        new Thread(() -> {
            EZDevices.Device device = EZDevices.get(serial);
            // No hotspot is joined and autoConnect is ignored: the device counts as reached only
            // when apSsid and apPassword are EZVIZ_ followed by its serial and verify code,
            // whereas the real SDK joins the phone to the device's hotspot.
            boolean reached = device != null && !device.isOnline() && device.verifyCode.equals(verifyCode)
                    && ("EZVIZ_" + device.serial).equals(apSsid) && ("EZVIZ_" + device.verifyCode).equals(apPassword);
            if (!reached) {
                if (apConfig.get() == run) callback.OnError(APWifiConfig.ERROR_TIMEOUT);
                return;
            }
            callback.reportInfo(EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE);
            if (apConfig.get() != run) return;
            if (ssid == null || ssid.isEmpty()) {
                callback.OnError(APWifiConfig.ERROR_TIMEOUT);
                return;
            }
            synchronized (device) {
                device.wifiSsid = ssid;
                device.wifiPassword = password;
            }
            callback.onSuccess();
        }, "ez-ap-config").start();
    }

    public void stopAPConfigWifiWithSsid() {
        apConfig.incrementAndGet();
    }

    private String token() throws BaseException {
        String token = accessToken;
        if (token == null) throw new BaseException("access token invalid", TOKEN_INVALID);
        return token;
    }

    private EZDevices.Device myOnlineDevice(String serial) throws BaseException {
        String token = token();
        EZDevices.Device device = EZDevices.get(serial);
        if (device == null) throw new BaseException("device does not exist", DEVICE_NOT_EXIST);
        if (!token.equals(device.owner)) throw new BaseException("the account does not own the device", NOT_OWNER);
        if (!device.isOnline()) throw new BaseException("device offline", DEVICE_OFFLINE);
        return device;
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
