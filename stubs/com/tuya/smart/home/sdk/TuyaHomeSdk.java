// Stand-in for the Tuya home SDK (TuyaHomeSdk): UID login, the home's devices, data points, EZ pairing and push settings.
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.TuyaDevices;
import com.tuya.smart.android.user.api.IUidLoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.push.PushType;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TuyaHomeSdk {

    private static volatile String appKey;
    private static volatile boolean debugMode;
    private static volatile TuyaDevices.Account session;

    public static void init(Application application, String key, String secret) {
        if (key == null || key.isEmpty() || secret == null || secret.isEmpty()) {
            throw new IllegalArgumentException("Tuya app key and secret are required");
        }
        appKey = key;
    }

    public static void setDebugMode(boolean debug) {
        // This flag is only stored and nothing here reads it, so it has no effect, whereas the
        // Tuya SDK turns on its debug logging.
        debugMode = debug;
    }

    public static void onDestroy() {
        session = null;
    }

    /** The logged-in account's device, or null. */
    public static TuyaDevices.Device myDevice(String devId) {
        TuyaDevices.Account account = session;
        TuyaDevices.Device device = TuyaDevices.get(devId);
        if (account == null || device == null || device.homeId == null || device.homeId != account.homeId) return null;
        return device;
    }

    public static TuyaDevices.Account session() {
        return session;
    }

    public static UserInstance getUserInstance() {
        return new UserInstance();
    }

    public static HomeInstance newHomeInstance(long homeId) {
        return new HomeInstance(homeId);
    }

    public static DataInstance getDataInstance() {
        return new DataInstance();
    }

    public static DeviceInstance newDeviceInstance(String devId) {
        return new DeviceInstance(devId);
    }

    public static ActivatorInstance getActivatorInstance() {
        return new ActivatorInstance();
    }

    public static PushInstance getPushInstance() {
        return new PushInstance();
    }

    public static class UserInstance {
        public void loginOrRegisterWithUid(String countryCode, String uid, String password, boolean createHome,
                                           IUidLoginCallback callback) {
            // This callback and every other one in this stub fire before the call returns, on the
            // calling thread, whereas the Tuya SDK answers later, after a cloud request.
            if (appKey == null) {
                callback.onError("1000", "init the SDK first");
                return;
            }
            TuyaDevices.Account account = TuyaDevices.login(countryCode, uid, password, createHome);
            if (account == null) {
                callback.onError("1001", "wrong password for " + uid);
                return;
            }
            session = account;
            callback.onSuccess(new User(account.uid), account.homeId);
        }
    }

    public static class HomeInstance {
        private final long homeId;

        HomeInstance(long homeId) {
            this.homeId = homeId;
        }

        public void getHomeDetail(ITuyaHomeResultCallback callback) {
            TuyaDevices.Account account = session;
            if (account == null || account.homeId != homeId) {
                callback.onError("1101", "no home " + homeId);
                return;
            }
            List<DeviceBean> beans = new ArrayList<>();
            for (TuyaDevices.Device device : TuyaDevices.devicesOf(homeId)) beans.add(device.bean());
            callback.onSuccess(new HomeBean(beans));
        }
    }

    public static class DataInstance {
        public DeviceBean getDeviceBean(String devId) {
            TuyaDevices.Device device = myDevice(devId);
            return device == null ? null : device.bean();
        }
    }

    public static class DeviceInstance {
        private final String devId;

        DeviceInstance(String devId) {
            this.devId = devId;
        }

        /** Sets the data points of dps (a JSON object) on the device. */
        public void publishDps(String dps, IResultCallback callback) {
            TuyaDevices.Device device = myDevice(devId);
            if (device == null) {
                callback.onError("1102", "no device " + devId);
                return;
            }
            if (!device.online) {
                callback.onError("1103", "device " + devId + " is offline");
                return;
            }
            Map<String, Object> values = new LinkedHashMap<>();
            try {
                JSONObject json = new JSONObject(dps);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.get(key));
                }
            } catch (JSONException e) {
                callback.onError("1104", e.getMessage());
                return;
            }
            device.publish(values);
            callback.onSuccess();
        }

        public void removeDevice(IResultCallback callback) {
            TuyaDevices.Device device = myDevice(devId);
            if (device == null) {
                callback.onError("1102", "no device " + devId);
                return;
            }
            device.reset();
            callback.onSuccess();
        }
    }

    public static class ActivatorInstance {
        public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
            TuyaDevices.Account account = session;
            if (account == null || account.homeId != homeId) {
                callback.onFailure("1101", "no home " + homeId);
                return;
            }
            callback.onSuccess(TuyaDevices.newToken(homeId));
        }

        public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
            return new ITuyaActivator() {
                private boolean stopped;

                /** EZ mode: the device waiting for pairing hears ssid and password and joins the token's home. */
                @Override
                public void start() {
                    ITuyaSmartActivatorListener listener = builder.getListener();
                    Long homeId = TuyaDevices.homeOfToken(builder.getToken());
                    if (stopped) return;
                    if (homeId == null) {
                        listener.onError("1202", "unknown pairing token");
                    } else if (builder.getActivatorModel() != ActivatorModelEnum.TY_EZ || builder.getSsid() == null
                            || builder.getSsid().isEmpty()) {
                        listener.onError("1201", "EZ mode needs a Wi-Fi name");
                    } else {
                        // Pairs at once and reports 1203 straight away when no device waits,
                        // whereas the Tuya activator keeps listening until the builder's timeout.
                        TuyaDevices.Device device = TuyaDevices.pair(homeId, builder.getSsid(), builder.getPassword());
                        if (device == null) {
                            listener.onError("1203", "no device in pairing mode within " + builder.getTimeOut() + " s");
                            return;
                        }
                        listener.onStep("device_find", device.devId);
                        DeviceBean bean = device.bean();
                        listener.onStep("device_bind_success", bean);
                        listener.onActiveSuccess(bean);
                    }
                }

                @Override
                public void stop() {
                    stopped = true;
                }
            };
        }
    }

    public static class PushInstance {
        public void setPushStatusByType(PushType type, boolean open, ITuyaDataCallback<Boolean> callback) {
            TuyaDevices.Account account = session;
            if (account == null) {
                callback.onError("1002", "log in first");
                return;
            }
            // The PushType is ignored, so one flag stands for every push type, whereas the Tuya
            // SDK keeps a status per type.
            account.familyPush = open;
            callback.onSuccess(true);
        }

        public void registerDevice(String token, String type, IResultCallback callback) {
            TuyaDevices.Account account = session;
            if (account == null) {
                callback.onError("1002", "log in first");
                return;
            }
            account.pushToken = type + ":" + token;
            callback.onSuccess();
        }
    }
}
