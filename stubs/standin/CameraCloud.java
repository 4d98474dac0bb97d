// Stand-in for the camera calls of the cloud (Dahua imoulife, Ezviz): each camera's settings, records, calls and chime binds kept in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lechange.opensdk.LCDevices;

import standin.CloudServer.Fail;
import standin.CloudServer.Req;

import static standin.CloudStore.SDK;
import static standin.CloudStore.empty;
import static standin.CloudStore.now;
import static standin.CloudStore.obj;
import static standin.CloudStore.s;

/**
 * The cloud keeps a record of a camera's settings by its serial from the first call that names it, and lists
 * continuous SD recording from then on (or from its last format). A Dahua camera's presence and Wi-Fi are asked
 * of the camera switched on with that serial ({@link LCDevices}), reachable once on a Wi-Fi.
 */
final class CameraCloud {

    private static final String IMOU = SDK + "imoulife/";
    private static final String EZVIZ = SDK + "ezviz/";

    final CloudStore store;
    private final Map<String, JsonObject> cameras = new HashMap<>();
    private final Map<String, JsonObject> calls = new LinkedHashMap<>();

    CameraCloud(CloudStore store) {
        this.store = store;
        store.server.cameras = this;
    }

    private JsonObject camera(Req req, String sn) {
        store.me(req);
        if (empty(sn)) throw new Fail(1001001, "deviceSerial is required");
        return cameras.computeIfAbsent(sn, k -> obj("sn", k, "since", System.currentTimeMillis(),
                "version", "1.0.0", "alarm", "off", "rules", new JsonArray(), "sensitive", "5", "region", "",
                "row", "18", "column", "22", "direction", "normal", "sdcard", "normal", "clockOffset", 0L,
                "soundMode", 0, "algorithm", new JsonArray(), "ptz", new JsonArray()));
    }

    private JsonObject camera(Req req) {
        return camera(req, req.p.containsKey("sn") ? req.p.get("sn") : req.str("deviceSerial"));
    }

    /** The Dahua camera of the request's serial when the cloud reaches it (on a Wi-Fi), else null. */
    private LCDevices.Camera reached(Req req) {
        LCDevices.Camera device = LCDevices.get(s(camera(req), "sn"));
        return device != null && device.isOnline() ? device : null;
    }

    /** The device added to a house for this serial, if any. */
    private JsonObject bound(String sn) {
        for (JsonObject d : store.devices.values()) {
            if (sn.equals(s(d, "deviceSn"))) return d;
        }
        return null;
    }

    private JsonObject bindState(Req req, String sn) {
        camera(req, sn);
        JsonObject d = bound(sn);
        boolean mine = false;
        if (d != null) {
            Map<String, JsonObject> m = store.members.get(s(d, "houseId"));
            mine = m != null && m.containsKey(store.userNo(req));
        }
        return obj("isBind", d != null, "isMine", mine);
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long parse(String time, long fallback) {
        if (empty(time)) return fallback;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new Fail(1001001, "bad time " + time);
        }
    }

    /** The continuous recording cut into hour files, within [begin, end]. */
    private List<JsonObject> records(JsonObject cam, long begin, long end) {
        long from = Math.max(begin, cam.get("since").getAsLong());
        long to = Math.min(end, System.currentTimeMillis());
        List<JsonObject> out = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat clock = new SimpleDateFormat("HH.mm.ss");
        SimpleDateFormat hour = new SimpleDateFormat("HH");
        while (from < to) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(from);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.HOUR_OF_DAY, 1);
            long stop = Math.min(to, c.getTimeInMillis() - 1000);
            Date a = new Date(from);
            // Record ids and times are built from the clock for every hour since the camera was
            // first named, not read from an SD card. For example, a camera first named at 10:20
            // lists 10.20.00-10.59.59, then 11.00.00 onward.
            String id = "/mnt/sd/" + day.format(a) + "/001/dav/" + hour.format(a) + "/" + clock.format(a) + "-"
                    + clock.format(new Date(stop)) + "[M][0@0][0].mp4";
            out.add(obj("recordId", id, "beginTime", format(from), "endTime", format(stop)));
            from = c.getTimeInMillis();
        }
        return out;
    }

    /** A press of the doorbell: the cloud opens a call log the app answers or hangs up; returns its id. */
    String ring(String deviceId) {
        String id = store.next();
        calls.put(id, obj("id", id, "messageId", store.next(), "deviceId", deviceId, "answer", "0", "createTime", now(),
                "picture", "", "answerTime", null, "hangUpTime", null, "talkTime", null));
        return id;
    }

    private JsonObject call(Req req) {
        store.me(req);
        JsonObject c = calls.get(req.need("callLogId"));
        if (c == null) throw new Fail(2002007001L, "call " + req.str("callLogId") + " not found");
        return c;
    }

    void routes() {
        CloudServer r = store.server;

        // Dahua (imoulife): binding and presence
        r.on("GET", IMOU + "checkDeviceBindOrNot/{sn}", q -> bindState(q, q.p.get("sn")));
        r.on("GET", IMOU + "deviceOnline/{sn}", q -> reached(q) == null ? 0 : 1);
        r.on("GET", IMOU + "unBindDeviceInfo/{sn}", q -> {
            JsonObject state = bindState(q, q.p.get("sn"));
            JsonObject d = bound(q.p.get("sn"));
            String bind = !state.get("isBind").getAsBoolean() ? "unbind" : state.get("isMine").getAsBoolean() ? "bindByMe" : "bindByOther";
            return obj("bindStatus", bind, "deviceExist", "exist", "status", "online", "support", true,
                    "userAccount", d == null ? "" : s(store.accounts.get(s(d, "accountId")), "username"),
                    "wifiConfigMode", "SmartConfig,SoundWave,SoftAP", "wifiConfigModeOptional", true,
                    "wifiTransferMode", "2.4Ghz", "type", "device", "catalog", "IPC");
        });

        // firmware and clock
        r.on("GET", IMOU + "deviceVersionList", q -> {
            JsonObject cam = camera(q, q.str("deviceSerials"));
            JsonArray list = new JsonArray();
            // The version list always reports the fixed version with canBeUpgrade false, whereas a
            // real cloud reports what firmware is actually available for the camera.
            list.add(obj("deviceId", s(cam, "sn"), "version", s(cam, "version"), "canBeUpgrade", false));
            return obj("deviceVersionList", list);
        });
        r.on("POST", IMOU + "upgradeDevice/{sn}", q -> {
            JsonObject cam = camera(q);
            cam.addProperty("upgradePercent", 0);
            return null;
        });
        r.on("GET", IMOU + "upgradeProcessDevice/{sn}", q -> {
            // Each query finds the upgrade a quarter further on.
            JsonObject cam = camera(q);
            if (!cam.has("upgradePercent")) return obj("percent", "100", "status", "idle", "version", s(cam, "version"));
            // The progress is paced only by polling: each query adds 25, so four queries reach 100
            // (25, 50, 75, 100), and the version string never changes. On a real camera, upgrade
            // progress follows the device itself.
            int percent = Math.min(100, cam.get("upgradePercent").getAsInt() + 25);
            cam.addProperty("upgradePercent", percent);
            if (percent == 100) cam.remove("upgradePercent");
            return obj("percent", String.valueOf(percent), "status", percent == 100 ? "success" : "upgrading", "version", s(cam, "version"));
        });
        r.on("GET", IMOU + "getDeviceTime/{sn}", q -> {
            JsonObject cam = camera(q);
            return obj("time", format(System.currentTimeMillis() + cam.get("clockOffset").getAsLong()));
        });
        r.on("POST", IMOU + "calibrationDeviceTime/{sn}", q -> {
            // Calibration only zeroes clockOffset, and nothing in this stub sets it to anything
            // else, so getDeviceTime always reports the JVM's own clock.
            camera(q).addProperty("clockOffset", 0L);
            return null;
        });

        // alarm: motion detection switch, plan, sensitivity and region
        r.on("GET", IMOU + "getDeviceCameraStatus/{sn}", q -> obj("enableType", q.str("enableType"), "status", s(camera(q), "alarm")));
        r.on("POST", IMOU + "modifyDeviceAlarmStatus", q -> {
            camera(q).addProperty("alarm", "1".equals(q.need("enable")) ? "on" : "off");
            return null;
        });
        r.on("GET", IMOU + "deviceAlarmPlan/{sn}", q -> obj("channelId", "0", "rules", camera(q).get("rules")));
        r.on("POST", IMOU + "modifyDeviceAlarmPlan", q -> {
            JsonElement rules = q.json("rules");
            if (rules != null && rules.isJsonPrimitive()) rules = com.google.gson.JsonParser.parseString(rules.getAsString());
            camera(q).add("rules", rules == null ? new JsonArray() : rules);
            return null;
        });
        r.on("GET", IMOU + "getDeviceAlarmParam/{sn}", q -> {
            JsonObject cam = camera(q);
            return obj("sensitive", s(cam, "sensitive"), "region", s(cam, "region"), "row", s(cam, "row"), "column", s(cam, "column"));
        });
        r.on("POST", IMOU + "setDeviceAlarmSensitivity", q -> {
            camera(q).addProperty("sensitive", q.need("sensitive"));
            return null;
        });
        r.on("POST", IMOU + "setDeviceAlarmRegion", q -> {
            camera(q).addProperty("region", q.need("region"));
            return null;
        });

        // SD card and records
        r.on("GET", IMOU + "getDeviceSDCardStatus/{sn}", q -> obj("status", s(camera(q), "sdcard")));
        r.on("POST", IMOU + "recoverSDCard", q -> {
            JsonObject cam = camera(q);
            // A format completes at once. It restarts the listed recording from now, so older
            // records vanish, and it only answers start-recover with no real format of a card.
            cam.addProperty("since", System.currentTimeMillis());
            return obj("result", "start-recover");
        });
        r.on("GET", IMOU + "queryLocalRecordBitmap/{sn}", q -> {
            JsonObject cam = camera(q);
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(q.need("year")), Integer.parseInt(q.need("month")) - 1, 1);
            StringBuilder bitmap = new StringBuilder();
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < days; i++) {
                long begin = c.getTimeInMillis();
                c.add(Calendar.DAY_OF_MONTH, 1);
                bitmap.append(records(cam, begin, c.getTimeInMillis() - 1).isEmpty() ? '0' : '1');
            }
            return obj("bitmap", bitmap.toString());
        });
        r.on("GET", IMOU + "queryLocalRecords/{sn}", q -> {
            List<JsonObject> list = records(camera(q), parse(q.str("beginTime"), 0), parse(q.str("endTime"), Long.MAX_VALUE));
            return obj("records", CloudStore.array(list));
        });
        r.on("GET", IMOU + "queryLocalRecordNum/{sn}", q -> obj("recordNum",
                records(camera(q), parse(q.str("beginTime"), 0), parse(q.str("endTime"), Long.MAX_VALUE)).size()));

        // Wi-Fi: the networks the camera sees and the one it is on, asked of the camera
        r.on("GET", IMOU + "wifiAround/{sn}", q -> {
            LCDevices.Camera device = reached(q);
            JsonArray out = new JsonArray();
            if (device != null) {
                synchronized (device) {
                    for (String ssid : device.networksAround) {
                        // Each network is given the same fixed intensity, auth and an empty bssid,
                        // rather than values measured by the camera.
                        out.add(obj("ssid", ssid, "bssid", "", "intensity", "4", "auth", "WPA2-PSK",
                                "linkStatus", ssid.equals(device.wifiSsid) ? "connected" : "notConnected"));
                    }
                }
            }
            return obj("enable", device != null, "wLan", out);
        });
        r.on("GET", IMOU + "currentDeviceWifi/{sn}", q -> {
            LCDevices.Camera device = reached(q);
            return obj("ssid", device == null ? "" : device.wifiSsid, "linkEnable", device != null);
        });
        r.on("POST", IMOU + "controlDeviceWifi", q -> {
            LCDevices.Camera device = reached(q);
            if (device == null) throw new Fail(2002002004L, "device " + q.str("deviceSerial") + " is offline");
            if ("true".equals(q.str("linkEnable"))) device.joinWifi(q.need("ssid"), q.str("password"));
            return null;
        });

        // picture and PTZ
        r.on("GET", IMOU + "frameReverseStatus", q -> obj("direction", s(camera(q), "direction")));
        r.on("POST", IMOU + "frameReverseStatus", q -> {
            String direction = q.need("direction");
            if (!direction.equals("normal") && !direction.equals("reverse")) throw new Fail(1001001, "bad direction " + direction);
            camera(q).addProperty("direction", direction);
            return null;
        });
        r.on("POST", IMOU + "controlMovePTZ", q -> {
            // PTZ commands are only appended to the camera's record; nothing moves and nothing
            // reads the list back.
            camera(q).getAsJsonArray("ptz").add(obj("operation", q.need("operation"), "duration", q.str("duration"), "time", now()));
            return null;
        });

        // Ezviz: bind state, alarm sound, detection sensitivity, chimes
        r.on("GET", EZVIZ + "checkIsBind/{sn}", q -> bindState(q, q.p.get("sn")));
        r.on("POST", EZVIZ + "alarmSoundMode/{sn}", q -> {
            camera(q).addProperty("soundMode", Integer.parseInt(q.need("type")));
            return null;
        });
        r.on("POST", EZVIZ + "info/{sn}", q -> obj("alarmSoundMode", camera(q).get("soundMode")));
        r.on("GET", EZVIZ + "algorithm/{sn}", q -> camera(q).get("algorithm"));
        r.on("POST", EZVIZ + "algorithm", q -> {
            JsonArray algorithm = new JsonArray();
            algorithm.add(obj("type", 0, "value", q.need("value"), "channel", 1));
            camera(q).add("algorithm", algorithm);
            return null;
        });
        r.on("POST", EZVIZ + "bindEzvizChime/{id}", q -> {
            JsonObject bell = store.device(q, q.p.get("id"));
            JsonObject chime = store.device(q, q.need("chimeId"));
            bell.addProperty("chimeId", s(chime, "deviceId"));
            return null;
        });
        r.on("POST", EZVIZ + "unbound/{id}", q -> {
            JsonObject bell = store.device(q, q.p.get("id"));
            if (bell.remove("chimeId") == null) throw new Fail(2002007002L, "no chime bound to " + q.p.get("id"));
            return null;
        });

        // Ezviz doorbell calls
        r.on("GET", SDK + "ezviz-call-log/callLog", q -> {
            store.me(q);
            String deviceId = q.str("deviceId");
            String answer = q.str("answer");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : calls.values()) {
                if (!empty(deviceId) && !deviceId.equals(s(c, "deviceId"))) continue;
                if (!empty(answer) && !answer.equals(s(c, "answer"))) continue;
                out.add(0, c);
            }
            JsonElement page = CloudStore.page(q, out);
            return page.isJsonObject() ? page : obj("records", page, "total", out.size());
        });
        r.on("POST", SDK + "ezviz-call-log/answer", q -> {
            JsonObject c = call(q);
            if (!"0".equals(s(c, "answer"))) throw new Fail(19005L, "the call has been answered or ended");
            c.addProperty("answer", "1");
            c.addProperty("answerTime", now());
            return null;
        });
        r.on("POST", SDK + "ezviz-call-log/hangUp", q -> {
            JsonObject c = call(q);
            if (c.has("hangUpTime") && !c.get("hangUpTime").isJsonNull()) throw new Fail(2002007004L, "the call has ended");
            c.addProperty("hangUpTime", now());
            if ("1".equals(s(c, "answer"))) {
                long talk = (parse(s(c, "hangUpTime"), 0) - parse(s(c, "answerTime"), 0)) / 1000;
                c.addProperty("talkTime", String.valueOf(talk));
            } else {
                c.addProperty("answer", "2");
            }
            return null;
        });
    }
}
