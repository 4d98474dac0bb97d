// Stand-in for the Tuya cloud and the Tuya devices (appliances, locks) that the Tuya SDK stand-ins reach.
package com.tuya.smart;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.tuyalock.videolock.api.ILockReportListener;
import com.tuya.tuyalock.videolock.bean.FileBucketInfoBean;
import com.tuya.tuyalock.videolock.enums.OfflineTypeEnum;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Accounts (one home each), the pairing tokens, and the devices. A device is powered on in pairing mode
 * by whoever plays its part (a test, the console); EZ pairing puts it on the Wi-Fi and into a home.
 * A lock keeps its offline passwords, its log and its doorbell pictures.
 */
public final class TuyaDevices {

    /** Log kinds of the stand-in lock, with its own data point ids. */
    public static final String DOORBELL = "doorbell";
    public static final String ALARM_LOCK = "alarm_lock";
    public static final String UNLOCK_APP = "unlock_app";
    public static final String UNLOCK_OFFLINE_PD = "unlock_offline_pd";
    static final String[] KINDS = {DOORBELL, ALARM_LOCK, UNLOCK_APP, UNLOCK_OFFLINE_PD};
    /** Seconds a doorbell ring waits for a remote answer. */
    static final int ANSWER_SECONDS = 30;

    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();
    static final AtomicLong IDS = new AtomicLong(1000);
    static final SecureRandom RANDOM = new SecureRandom();

    private TuyaDevices() {
    }

    public static Device powerOnForPairing(String devId) {
        Device device = new Device(devId);
        DEVICES.put(devId, device);
        return device;
    }

    public static Device get(String devId) {
        return devId == null ? null : DEVICES.get(devId);
    }

    public static void clear() {
        ACCOUNTS.clear();
        TOKENS.clear();
        DEVICES.clear();
    }

    /** The account, registered on first login; null when the password is not the account's. */
    public static synchronized Account login(String countryCode, String uid, String password, boolean createHome) {
        Account account = ACCOUNTS.computeIfAbsent(countryCode + " " + uid, k -> new Account(uid, password));
        if (!account.password.equals(password)) return null;
        if (createHome && account.homeId == 0) account.homeId = IDS.incrementAndGet();
        return account;
    }

    public static String newToken(long homeId) {
        String token = randomText(8);
        TOKENS.put(token, homeId);
        return token;
    }

    public static Long homeOfToken(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    /** The device waiting for EZ pairing, now on ssid and in the home; null when none waits. */
    public static synchronized Device pair(long homeId, String ssid, String password) {
        // Takes one device waiting in pairing mode, from any home, and puts it online without
        // checking the Wi-Fi password, whereas a real device given a wrong password cannot join
        // the network and never comes online.
        for (Device device : DEVICES.values()) {
            if (device.pairing) {
                synchronized (device) {
                    device.pairing = false;
                    device.wifiSsid = ssid;
                    device.wifiPassword = password;
                    device.online = true;
                    device.homeId = homeId;
                }
                return device;
            }
        }
        return null;
    }

    public static List<Device> devicesOf(long homeId) {
        List<Device> list = new ArrayList<>();
        for (Device device : DEVICES.values()) {
            if (device.homeId != null && device.homeId == homeId) list.add(device);
        }
        list.sort((a, b) -> a.devId.compareTo(b.devId));
        return list;
    }

    static String randomText(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) text.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return text.toString();
    }

    public static final class Account {
        public final String uid;
        final String password;
        public volatile long homeId;
        public volatile boolean familyPush = true;
        public volatile String pushToken;

        Account(String uid, String password) {
            this.uid = uid;
            this.password = password;
        }
    }

    public static final class Device {
        public final String devId;
        public volatile boolean pairing = true;
        public volatile boolean online;
        public volatile Long homeId;
        public volatile String wifiSsid;
        public volatile String wifiPassword;
        public final Map<String, Object> dps = new LinkedHashMap<>();
        public final List<Password> passwords = new ArrayList<>();
        public final List<Event> events = new ArrayList<>();
        public final List<FileBucketInfoBean> pictures = new ArrayList<>();
        public final List<ILockReportListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        private int countdown;

        Device(String devId) {
            this.devId = devId;
        }

        public synchronized DeviceBean bean() {
            return new DeviceBean(devId, online, new LinkedHashMap<>(dps));
        }

        public void powerOff() {
            online = false;
        }

        public void powerOn() {
            // Comes back online whenever a network name is saved, whatever its password.
            online = wifiSsid != null;
        }

        /** Back to factory state, waiting for pairing again. */
        public synchronized void reset() {
            homeId = null;
            wifiSsid = null;
            wifiPassword = null;
            online = false;
            pairing = true;
            dps.clear();
            passwords.clear();
            events.clear();
            pictures.clear();
        }

        public void publish(Map<String, Object> values) {
            synchronized (this) {
                dps.putAll(values);
            }
            for (ILockReportListener listener : listeners) listener.onLockDpUpdate(devId, new LinkedHashMap<>(values));
        }

        /** Someone rings at the lock: its camera takes picture, and it waits ANSWER_SECONDS for a remote answer. */
        public void ring(byte[] picture) throws IOException, GeneralSecurityException {
            FileBucketInfoBean stored = store(picture);
            log(DOORBELL, "1", null, null, stored);
            synchronized (this) {
                countdown = ANSWER_SECONDS;
            }
            for (ILockReportListener listener : listeners) listener.onLockMessageArrived(devId, DOORBELL, stored);
            main.removeCallbacks(tick);
            main.post(tick);
        }

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                int seconds;
                synchronized (Device.this) {
                    seconds = countdown;
                    if (countdown > 0) countdown--;
                }
                for (ILockReportListener listener : listeners) listener.unlockRequestCountdown(devId, "unlock_request", seconds);
                if (seconds > 0) main.postDelayed(this, 1000);
            }
        };

        /** A remote answer to a ring that still waits: opens or refuses; false when nobody waits. */
        public boolean answer(boolean open, String userId) {
            synchronized (this) {
                if (countdown <= 0) return false;
                countdown = 0;
            }
            main.removeCallbacks(tick);
            if (open) log(UNLOCK_APP, "1", userId, userId, null);
            for (ILockReportListener listener : listeners) listener.onRemoteUnlockReport(devId, "unlock_request", open ? "000001" : "000000");
            return true;
        }

        /** Someone types a password at the lock: an offline password in its time opens it, a single one once. */
        public boolean enterPassword(String pwd) {
            long now = System.currentTimeMillis() / 1000;
            Password match = null;
            synchronized (this) {
                for (Password password : passwords) {
                    if (password.pwd.equals(pwd) && !password.used && password.gmtStart <= now && now <= password.gmtExpired) {
                        match = password;
                        if (password.type == OfflineTypeEnum.SINGLE) password.used = true;
                        break;
                    }
                }
            }
            if (match == null) {
                log(ALARM_LOCK, "wrong_password", null, null, null);
                return false;
            }
            log(UNLOCK_OFFLINE_PD, match.pwdId, null, match.name, null);
            return true;
        }

        public synchronized Password addPassword(long start, long end, OfflineTypeEnum type, String name) {
            String pwd = String.format("%010d", (RANDOM.nextLong() & Long.MAX_VALUE) % 10_000_000_000L);
            Password password = new Password(String.valueOf(IDS.incrementAndGet()), pwd, name, type,
                    System.currentTimeMillis() / 1000, start, end);
            passwords.add(password);
            return password;
        }

        synchronized void log(String kind, String value, String userId, String userName, FileBucketInfoBean picture) {
            events.add(new Event(String.valueOf(IDS.incrementAndGet()), kind, System.currentTimeMillis(), value,
                    userId, userName, picture));
        }

        private FileBucketInfoBean store(byte[] picture) throws IOException, GeneralSecurityException {
            String key = randomText(16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            File file = File.createTempFile("tuya-lock-", ".enc");
            file.deleteOnExit();
            Files.write(file.toPath(), cipher.doFinal(picture));
            // The picture lives in a local temporary file with a file: URI, whereas the Tuya lock
            // keeps doorbell pictures in cloud storage.
            FileBucketInfoBean bean = new FileBucketInfoBean("lock-" + devId, file.getName(), key, file.toURI().toString());
            synchronized (this) {
                pictures.add(bean);
            }
            return bean;
        }
    }

    public static final class Password {
        public final String pwdId;
        public final String pwd;
        public final String name;
        public final OfflineTypeEnum type;
        /** Epoch seconds. */
        public final long gmtCreate;
        public final long gmtStart;
        public final long gmtExpired;
        public boolean used;

        Password(String pwdId, String pwd, String name, OfflineTypeEnum type, long gmtCreate, long gmtStart,
                 long gmtExpired) {
            this.pwdId = pwdId;
            this.pwd = pwd;
            this.name = name;
            this.type = type;
            this.gmtCreate = gmtCreate;
            this.gmtStart = gmtStart;
            this.gmtExpired = gmtExpired;
        }
    }

    public static final class Event {
        public final String logId;
        public final String kind;
        public final long time;
        public final String value;
        public final String userId;
        public final String userName;
        public final FileBucketInfoBean picture;

        Event(String logId, String kind, long time, String value, String userId, String userName,
              FileBucketInfoBean picture) {
            this.logId = logId;
            this.kind = kind;
            this.time = time;
            this.value = value;
            this.userId = userId;
            this.userName = userName;
            this.picture = picture;
        }

        public int dpId() {
            for (int i = 0; i < KINDS.length; i++) if (KINDS[i].equals(kind)) return i + 1;
            return 0;
        }

        public boolean isAlarm() {
            return DOORBELL.equals(kind) || ALARM_LOCK.equals(kind);
        }
    }
}
