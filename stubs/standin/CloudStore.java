// Stand-in cloud state: accounts, houses, rooms, members, invites, scenes, devices and vendor flows, kept in memory from the requests.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import standin.CloudServer.Fail;
import standin.CloudServer.Req;

final class CloudStore {

    static final String SDK = "cloud/sdk/device/V2/";
    static final String APP = "cloud/app/house/house/";

    /** The code the house list answers with while the account has no house. */
    static final long NO_HOUSE = 2002001002L;

    final CloudServer server;
    private final AtomicLong seq = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();

    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private String lastUser;
    final Map<String, JsonObject> houses = new LinkedHashMap<>();
    /** houseId -> userNo -> membership {id, memberNo, admin, devices[], authScenes}. */
    final Map<String, Map<String, JsonObject>> members = new LinkedHashMap<>();
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> types = new LinkedHashMap<>();
    final Map<String, JsonObject> scenes = new LinkedHashMap<>();
    final Map<String, Boolean> crons = new HashMap<>();
    final Map<String, JsonObject> invites = new LinkedHashMap<>();
    final Map<String, Integer> notify = new HashMap<>();
    final Map<String, JsonObject> configs = new LinkedHashMap<>();
    /** Attribute changes in order: the alarm list, meter data, lock and purifier records read them. */
    final List<JsonObject> events = new ArrayList<>();
    final Map<String, JsonObject> shares = new LinkedHashMap<>();
    final Map<String, JsonObject> mitsubishi = new HashMap<>();
    final Map<String, JsonObject> dooya = new HashMap<>();
    final Map<String, JsonObject> credentials = new HashMap<>();
    final Map<String, String> scans = new HashMap<>();
    final Map<String, JsonObject> upgrades = new HashMap<>();

    CloudStore(CloudServer server) {
        this.server = server;
    }

    // ---------------------------------------------------------------- helpers

    String next() {
        return String.valueOf(seq.incrementAndGet());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String secret() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** Key material for a device, Base64 as the app decodes it. */
    String blob() {
        byte[] b = new byte[64];
        random.nextBytes(b);
        return java.util.Base64.getEncoder().encodeToString(b);
    }

    /** A time as sent, in epoch milliseconds or already as text, in the form the records keep. */
    static String time(String v) {
        if (empty(v) || !v.matches("\\d{10,}")) return v;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(v)));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** A list sent as a JSON array, or as one comma-separated string. */
    static List<String> list(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
        } else {
            for (String x : e.getAsString().split(",")) {
                if (!x.trim().isEmpty()) out.add(x.trim());
            }
        }
        return out;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** Paged as {records, total, size, current, pages} when both paging values are given and not -1; else the plain array. */
    static JsonElement page(Req req, List<JsonObject> all) {
        String num = req.str("pageNum");
        String size = req.str("pageSize");
        if (empty(num) || empty(size) || "-1".equals(num) || "-1".equals(size)) {
            return array(all);
        }
        int n = Math.max(1, Integer.parseInt(num));
        int z = Math.max(1, Integer.parseInt(size));
        int from = Math.min(all.size(), (n - 1) * z);
        int to = Math.min(all.size(), from + z);
        return obj("records", array(all.subList(from, to)), "total", all.size(), "size", z, "current", n,
                "pages", (all.size() + z - 1) / z);
    }

    // ---------------------------------------------------------------- accounts

    /** The account whose token a request header carries, else the one that signed in last. */
    JsonObject me(Req req) {
        if (req.headers != null) {
            for (List<String> values : req.headers.values()) {
                for (String v : values) {
                    String t = v.startsWith("Bearer ") ? v.substring(7) : v;
                    for (JsonObject a : accounts.values()) {
                        if (t.equals(s(a, "token")) || t.equals(s(a, "sdkToken"))) return a;
                    }
                }
            }
        }
        JsonObject a = lastUser == null ? null : accounts.get(lastUser);
        if (a == null) throw new Fail(401, "not signed in");
        return a;
    }

    String userNo(Req req) {
        return s(me(req), "id");
    }

    JsonObject login(Req req) {
        String username = req.need("username");
        JsonObject a = null;
        for (JsonObject x : accounts.values()) {
            if (username.equals(s(x, "username"))) a = x;
        }
        if (a == null) {
            String id = next();
            a = obj("id", id, "username", username, "email", "", "mobile", "", "avatar", "", "nickname", username,
                    "newbieGuideline", 0, "notifyStatus", "1", "iotSecret", secret());
            accounts.put(id, a);
        }
        for (String k : new String[]{"nickname", "email", "mobile", "avatar"}) {
            if (!empty(req.str(k))) a.addProperty(k, req.str(k));
        }
        long expires = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
        a.addProperty("token", "tk" + secret());
        a.addProperty("sdkToken", "sdk" + secret());
        a.addProperty("expiredTime", expires);
        a.addProperty("sdkTokenExpired", expires);
        lastUser = s(a, "id");
        JsonObject info = a.deepCopy();
        info.remove("iotSecret");
        info.remove("avatar");
        return info;
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject a : accounts.values()) {
            if (phone.equals(s(a, "mobile")) || phone.equals(s(a, "username"))) return a;
        }
        return null;
    }

    /** Where IotManager connects: tcp://{iotProductKey}.{iotDeviceDomain}:{iotPort} is the broker's own address. */
    JsonObject iotConfig(Req req) {
        JsonObject a = me(req);
        String host = server.mqttHost;
        int dot = host.indexOf('.');
        return obj("iotProductKey", host.substring(0, dot), "iotDeviceDomain", host.substring(dot + 1),
                "iotPort", String.valueOf(server.mqttPort), "iotDeviceName", s(a, "id"), "iotDeviceSecret", s(a, "iotSecret"));
    }

    String topic(String userNo) {
        String host = server.mqttHost;
        return "/" + host.substring(0, host.indexOf('.')) + "/" + userNo + "/user/get";
    }

    /** Sends one device event to every member of the device's house. */
    void push(JsonObject dev, int messageType, JsonObject data) {
        Map<String, JsonObject> m = members.get(s(dev, "houseId"));
        if (m == null) return;
        for (String userNo : m.keySet()) {
            server.publish(topic(userNo), messageType, s(dev, "deviceId"), s(dev, "deviceTypeId"), data);
        }
    }

    /** The vendor credentials of a platform (0 Dahua, 1 Tuya, 2, 3 Ezviz, 4 HomeMate), issued once per account. */
    JsonObject credential(Req req) {
        String platform = req.p.get("platform");
        String user = userNo(req);
        return credentials.computeIfAbsent(user + "/" + platform, k -> {
            JsonObject c = obj(
                "platformType", platform, "account", "u" + user + "p" + platform, "password", secret(),
                "ak", "ak" + secret(), "as", "as" + secret(), "appId", "ak" + secret(), "appSecret", "as" + secret(),
                "token", "at" + secret(), "accessToken", "at" + secret(), "expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
            if ("4".equals(platform)) { // the HomeMate account is registered with the HomeMate server, with no family yet
                try {
                    HomeMateServer.ensureStarted().addAccount(s(c, "account"), com.zenlavex.homemate.util.MD5.encryptMD5(s(c, "password")), false);
                    c.addProperty("zenlavexAccount", s(c, "account"));
                    c.addProperty("zenlavexPassword", s(c, "password"));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return c;
        });
    }

    // ---------------------------------------------------------------- houses

    JsonObject house(Req req, String id) {
        JsonObject h = houses.get(id);
        if (h == null || !members.get(id).containsKey(userNo(req))) {
            throw new Fail(2002001003L, "house " + id + " not found");
        }
        return h;
    }

    JsonObject ownHouse(Req req, String id) {
        JsonObject h = house(req, id);
        if (!userNo(req).equals(s(h, "owner"))) throw new Fail(2002001004L, "only the house admin may do this");
        return h;
    }

    List<JsonObject> myHouses(Req req) {
        String user = userNo(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : houses.values()) {
            if (members.get(s(h, "id")).containsKey(user)) out.add(h);
        }
        return out;
    }

    JsonObject addHouse(Req req) {
        String id = next();
        String user = userNo(req);
        JsonObject h = obj("id", id, "name", req.need("houseName"), "owner", user, "createTime", now());
        style(req, h);
        houses.put(id, h);
        Map<String, JsonObject> m = new LinkedHashMap<>();
        m.put(user, membership(user));
        members.put(id, m);
        return obj("id", id, "houseId", id);
    }

    JsonObject membership(String user) {
        return obj("id", next(), "memberNo", user, "devices", new JsonArray(), "authScenes", false, "createTime", now());
    }

    static void style(Req req, JsonObject target) {
        for (String k : new String[]{"backgroundColor", "icon", "backgroundImage"}) {
            if (req.str(k) != null) target.addProperty(k, req.str(k));
        }
    }

    void editHouse(Req req, String id) {
        JsonObject h = ownHouse(req, id);
        if (!empty(req.str("houseName"))) h.addProperty("name", req.str("houseName"));
        style(req, h);
    }

    JsonObject houseView(Req req, JsonObject h, boolean invite) {
        String id = s(h, "id");
        int devs = houseDevices(id).size();
        int roomSum = houseRooms(id).size();
        int memberSum = members.get(id).size();
        boolean admin = userNo(req).equals(s(h, "owner"));
        JsonObject v = invite
                ? obj("id", id, "houseName", s(h, "name"), "isMine", admin, "devices", devs, "rooms", roomSum, "members", memberSum)
                : obj("id", id, "name", s(h, "name"), "admin", admin, "devices", devs, "roomSum", roomSum, "memberSum", memberSum);
        for (String k : new String[]{"backgroundColor", "icon", "backgroundImage"}) {
            if (h.has(k)) v.add(k, h.get(k));
        }
        return v;
    }

    List<JsonObject> houseViews(Req req, boolean invite) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : myHouses(req)) out.add(houseView(req, h, invite));
        return out;
    }

    void deleteHouse(Req req, String id) {
        ownHouse(req, id);
        for (JsonObject d : houseDevices(id)) removeDevice(d);
        rooms.values().removeIf(r -> id.equals(s(r, "houseId")));
        scenes.values().removeIf(sc -> id.equals(s(sc, "houseId")));
        invites.values().removeIf(i -> id.equals(s(i, "houseId")));
        houses.remove(id);
        members.remove(id);
    }

    void leave(Req req, String id) {
        JsonObject h = house(req, id);
        if (userNo(req).equals(s(h, "owner"))) throw new Fail(2002001005L, "the house admin cannot leave the house");
        members.get(id).remove(userNo(req));
    }

    // ---------------------------------------------------------------- rooms

    List<JsonObject> houseRooms(String houseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rooms.values()) {
            if (houseId.equals(s(r, "houseId"))) out.add(r);
        }
        out.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        return out;
    }

    JsonObject room(Req req, String id) {
        JsonObject r = rooms.get(id);
        if (r == null) throw new Fail(2002001006L, "room " + id + " not found");
        house(req, s(r, "houseId"));
        return r;
    }

    JsonObject addRoom(Req req, String houseId) {
        house(req, houseId);
        String id = next();
        JsonObject r = obj("id", id, "houseId", houseId, "name", req.need("roomName"), "type", req.str("roomType"),
                "sort", houseRooms(houseId).size());
        style(req, r);
        rooms.put(id, r);
        moveDevices(req, r);
        return obj("id", id, "roomId", id);
    }

    void editRoom(Req req, JsonObject r) {
        if (!empty(req.str("roomName"))) r.addProperty("name", req.str("roomName"));
        if (req.str("roomType") != null) r.addProperty("type", req.str("roomType"));
        style(req, r);
        moveDevices(req, r);
    }

    private void moveDevices(Req req, JsonObject r) {
        for (String d : list(req.json("deviceIds"))) {
            JsonObject dev = devices.get(d);
            if (dev != null && s(r, "houseId").equals(s(dev, "houseId"))) dev.addProperty("roomId", s(r, "id"));
        }
    }

    void deleteRoom(JsonObject r) {
        String id = s(r, "id");
        for (JsonObject d : devices.values()) {
            if (id.equals(s(d, "roomId"))) d.addProperty("roomId", "");
        }
        rooms.remove(id);
    }

    void sortRooms(Req req) {
        int i = 0;
        for (String id : list(req.json("roomIds"))) {
            room(req, id).addProperty("sort", i++);
        }
    }

    List<JsonObject> roomViews(Req req, String houseId) {
        house(req, houseId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : houseRooms(houseId)) {
            int count = 0;
            for (JsonObject d : devices.values()) {
                if (s(r, "id").equals(s(d, "roomId"))) count++;
            }
            JsonObject v = obj("id", s(r, "id"), "name", s(r, "name"), "devices", count, "type", s(r, "type"));
            for (String k : new String[]{"backgroundColor", "icon", "backgroundImage"}) {
                if (r.has(k)) v.add(k, r.get(k));
            }
            out.add(v);
        }
        return out;
    }

    /** The room types the account's rooms use. */
    List<JsonObject> roomTypes(Req req) {
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject h : myHouses(req)) {
            for (JsonObject r : houseRooms(s(h, "id"))) {
                if (!empty(s(r, "type"))) seen.add(s(r, "type"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (String t : seen) out.add(obj("key", t, "name", t));
        return out;
    }

    // ---------------------------------------------------------------- devices

    List<JsonObject> houseDevices(String houseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : devices.values()) {
            if (houseId.equals(s(d, "houseId"))) out.add(d);
        }
        return out;
    }

    JsonObject device(Req req, String id) {
        JsonObject d = devices.get(id);
        if (d == null) {
            for (JsonObject x : devices.values()) {
                if (id.equals(s(x, "deviceSn"))) d = x;
            }
        }
        if (d == null) throw new Fail(2002002002L, "device " + id + " not found");
        house(req, s(d, "houseId"));
        return d;
    }

    /** The device as the app reads it (HLDevice / HLDeviceDetail), with its room's name and type. */
    JsonObject view(JsonObject d) {
        JsonObject v = d.deepCopy();
        JsonObject r = rooms.get(s(d, "roomId"));
        v.addProperty("roomName", r == null ? "" : s(r, "name"));
        v.addProperty("roomType", r == null ? "" : s(r, "type"));
        return v;
    }

    List<JsonObject> views(List<JsonObject> ds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : ds) out.add(view(d));
        return out;
    }

    List<JsonObject> deviceList(Req req, String houseId, String roomId) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> hs = empty(houseId) ? myHouses(req) : List.of(house(req, houseId));
        for (JsonObject h : hs) {
            for (JsonObject d : houseDevices(s(h, "id"))) {
                if (empty(roomId) || "0".equals(roomId) || roomId.equals(s(d, "roomId"))) out.add(view(d));
            }
        }
        return out;
    }

    /** Adds a device to a house: by udid/mac, by sn (with code), or paired under a gateway (parentId). */
    JsonObject addDevice(Req req, String houseId, String roomId) {
        house(req, houseId);
        String typeId = req.need("deviceTypeId");
        String sn = empty(req.str("sn")) ? req.str("deviceSn") : req.str("sn");
        String udid = req.str("udid");
        String mac = req.str("mac");
        String parentId = req.str("parentId");
        if (!empty(roomId)) room(req, roomId);
        JsonObject parent = null;
        if (!empty(parentId)) {
            parent = device(req, parentId);
            // An offline gateway takes the request but pairs nothing: no device is added or reported.
            if (!parent.get("isOnlineOffline").getAsBoolean() && empty(sn) && empty(udid)) return new JsonObject();
        }
        String key = !empty(sn) ? sn : !empty(udid) ? udid : mac;
        if (!empty(key)) {
            for (JsonObject d : devices.values()) {
                if (key.equals(s(d, "deviceSn"))) throw new Fail(2002002001L, "device " + key + " is already added");
            }
        } else if (parent == null) {
            throw new Fail(1001001, "sn, udid or parentId is required");
        }
        JsonObject ezviz = credentials.get(userNo(req) + "/3");
        // An Ezviz device (a code, and not a Dahua camera) goes on the account's Ezviz side first, or is not added.
        if (ezviz != null && !empty(req.str("code")) && com.lechange.opensdk.LCDevices.get(key) == null
                && !com.videogo.openapi.EZDevices.add(s(ezviz, "token"), key, req.str("code"))) {
            throw new Fail(2002002003L, "Ezviz refused device " + key + ": wrong verify code, not on, or bound to another account");
        }
        String id = next();
        JsonObject type = types.computeIfAbsent(typeId, t -> obj("id", t, "deviceTypeName", t, "deviceTypeDesc", t,
                "isGateway", "true".equals(req.str("isGateway")), "isGatewayDevice", !empty(parentId), "isDel", 0,
                "createTime", now()));
        JsonObject d = obj("deviceId", id, "deviceNo", id, "id", id, "deviceTypeId", typeId,
                "deviceName", empty(req.str("deviceName")) ? s(type, "deviceTypeName") + " " + id : req.str("deviceName"),
                "deviceTypeDesc", s(type, "deviceTypeDesc"), "deviceSn", empty(key) ? id : key, "houseId", houseId,
                "roomId", roomId == null ? "" : roomId, "parentId", parentId, "parentNo", parentId, "gatewayId", parentId,
                "accountId", userNo(req), "creator", userNo(req), "createTime", now(), "isOnlineOffline", true,
                "onlineOfflineTime", now(), "isEnable", true, "isFavorite", "0", "alarmStatus", "0", "notifyStatus", "1",
                "dataStatus", "1", "hasSubDevice", "0", "attrs", new JsonArray());
        for (String k : new String[]{"udid", "mac", "code", "dooyaDeviceType", "image"}) {
            if (!empty(req.str(k))) d.addProperty(k, req.str(k));
        }
        if (parent != null) parent.addProperty("hasSubDevice", "1");
        devices.put(id, d);
        JsonObject added = view(d);
        if (parent == null) {
            push(d, 4, added);
        } else {
            // A sub-device the gateway paired reports itself once the answer is out, to the app waiting for it.
            server.later(300, () -> {
                synchronized (server) {
                    push(d, 4, added);
                }
            });
        }
        return obj("id", id, "deviceId", id, "deviceNo", id);
    }

    void modifyDevice(Req req, JsonObject d) {
        for (String k : new String[]{"deviceName", "description", "alarmStatus", "isFavorite", "notifyStatus", "image"}) {
            if (!empty(req.str(k))) d.addProperty(k, req.str(k));
        }
        String houseId = req.str("houseId");
        if (!empty(houseId) && !houseId.equals(s(d, "houseId"))) {
            house(req, houseId);
            d.addProperty("houseId", houseId);
            d.addProperty("roomId", "");
        }
        String roomId = req.str("roomId");
        if (!empty(roomId)) {
            room(req, roomId);
            d.addProperty("roomId", roomId);
        }
        push(d, 2, view(d));
    }

    /** Removes a device and the sub-devices under it; answers HLDevDelete. */
    JsonObject deleteDevice(JsonObject d) {
        removeDevice(d);
        String type = s(d, "deviceTypeId");
        boolean last = true;
        for (JsonObject x : houseDevices(s(d, "houseId"))) {
            if (type.equals(s(x, "deviceTypeId"))) last = false;
        }
        return obj("is_last_one", last ? "1" : "0", "protocol", s(types.get(type), "protocol"));
    }

    private void removeDevice(JsonObject d) {
        String id = s(d, "deviceId");
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject x : devices.values()) {
            if (id.equals(s(x, "parentId"))) subs.add(x);
        }
        for (JsonObject x : subs) removeDevice(x);
        devices.remove(id);
        push(d, 3, obj("deviceId", id, "deviceName", s(d, "deviceName")));
    }

    /** Sets one attribute, records the change and publishes it (messageType 5). */
    void control(JsonObject d, String attributeId, String attributeType, String val, String user) {
        JsonArray attrs = d.getAsJsonArray("attrs");
        JsonObject attr = null;
        for (JsonElement e : attrs) {
            if (attributeId.equals(s(e.getAsJsonObject(), "id"))) attr = e.getAsJsonObject();
        }
        if (attr == null) {
            attr = obj("attributeType", empty(attributeType) ? attributeId : attributeType, "channel", "",
                    "createTime", now(), "creator", user, "deviceId", s(d, "deviceId"), "id", attributeId);
            attrs.add(attr);
        }
        attr.addProperty("val", val);
        attr.addProperty("modifyTime", now());
        events.add(obj("id", next(), "deviceId", s(d, "deviceId"), "deviceTypeId", s(d, "deviceTypeId"),
                "parentId", s(d, "parentId"), "attributeType", s(attr, "attributeType"), "attributeId", attributeId,
                "val", val, "creator", user, "createTime", now()));
        push(d, 5, obj("attributeType", s(attr, "attributeType"), "id", attributeId, "val", val, "deviceId", s(d, "deviceId")));
    }

    /** The device goes on or off line (messageType 6 / 7). */
    void setOnline(String deviceId, boolean online) {
        JsonObject d = devices.get(deviceId);
        if (d == null) throw new IllegalArgumentException("no device " + deviceId);
        d.addProperty("isOnlineOffline", online);
        d.addProperty("onlineOfflineTime", now());
        push(d, online ? 6 : 7, obj("deviceId", deviceId, "isOnlineOffline", online));
    }

    String attr(JsonObject d, String id) {
        for (JsonElement e : d.getAsJsonArray("attrs")) {
            if (id.equals(s(e.getAsJsonObject(), "id"))) return s(e.getAsJsonObject(), "val");
        }
        return null;
    }

    List<JsonObject> eventsOf(String deviceId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : events) {
            if (deviceId.equals(s(e, "deviceId"))) out.add(e);
        }
        return out;
    }

    /** Attribute changes of the account's devices, newest first, as DeviceAlarmModel. */
    List<JsonObject> alarms(Req req) {
        Set<String> mine = new LinkedHashSet<>();
        for (JsonObject h : myHouses(req)) {
            for (JsonObject d : houseDevices(s(h, "id"))) mine.add(s(d, "deviceId"));
        }
        String deviceId = req.str("deviceId");
        String typeId = req.str("deviceTypeId");
        String from = time(req.str("startTime"));
        String to = time(req.str("endTime"));
        List<JsonObject> out = new ArrayList<>();
        for (int i = events.size() - 1; i >= 0; i--) {
            JsonObject e = events.get(i);
            String t = s(e, "createTime");
            if (!mine.contains(s(e, "deviceId"))) continue;
            if (!empty(deviceId) && !deviceId.equals(s(e, "deviceId"))) continue;
            if (!empty(typeId) && !typeId.equals(s(e, "deviceTypeId"))) continue;
            if (!empty(from) && t.compareTo(from) < 0 || !empty(to) && t.compareTo(to) > 0) continue;
            out.add(obj("id", s(e, "id"), "alarmTime", t, "alarmType", s(e, "attributeType"),
                    "alarmTypeDesc", s(e, "attributeId"), "alarmValue", s(e, "val"), "displayValue", s(e, "val"),
                    "deviceId", s(e, "deviceId"), "deviceTypeId", s(e, "deviceTypeId"), "deviceType", s(e, "deviceTypeId"),
                    "parentId", s(e, "parentId"), "createTime", t, "creator", s(e, "creator")));
        }
        return out;
    }

    // ---------------------------------------------------------------- members and invites

    Map<String, JsonObject> houseMembers(Req req, String houseId) {
        house(req, houseId);
        return members.get(houseId);
    }

    /** A membership of the house by its id or member number. */
    JsonObject member(Req req, String houseId, String id) {
        for (JsonObject m : houseMembers(req, houseId).values()) {
            JsonObject a = accounts.get(s(m, "memberNo"));
            if (id.equals(s(m, "id")) || id.equals(s(m, "memberNo")) || id.equals(s(a, "mobile")) || id.equals(s(a, "username"))) {
                return m;
            }
        }
        throw new Fail(2002003002L, "member " + id + " not found");
    }

    String memberHouse(String memberId) {
        for (Map.Entry<String, Map<String, JsonObject>> e : members.entrySet()) {
            for (JsonObject m : e.getValue().values()) {
                if (memberId.equals(s(m, "id"))) return e.getKey();
            }
        }
        throw new Fail(2002003002L, "member " + memberId + " not found");
    }

    JsonObject memberV2(JsonObject house, JsonObject m) {
        JsonObject a = accounts.get(s(m, "memberNo"));
        return obj("avatar", s(a, "avatar"), "memberNo", s(m, "memberNo"), "nickname", s(a, "nickname"),
                "phone", s(a, "mobile"), "username", s(a, "username"), "admin", s(m, "memberNo").equals(s(house, "owner")));
    }

    JsonObject join(String houseId, JsonObject account) {
        Map<String, JsonObject> m = members.get(houseId);
        String user = s(account, "id");
        if (m.containsKey(user)) throw new Fail(2002003003L, s(account, "username") + " is already a member");
        JsonObject ms = membership(user);
        m.put(user, ms);
        return ms;
    }

    void removeMember(JsonObject house, String user) {
        if (user.equals(s(house, "owner"))) throw new Fail(2002001005L, "the house admin cannot be removed");
        members.get(s(house, "id")).remove(user);
    }

    /** addType 0: all devices of the house, 1: the devices named, 2: the devices in the rooms named. */
    void setMemberDevices(Req req, JsonObject m, String houseId, int addType, List<String> ids) {
        JsonArray out = new JsonArray();
        for (JsonObject d : houseDevices(houseId)) {
            boolean pick = addType == 0 || addType == 1 && ids.contains(s(d, "deviceId"))
                    || addType == 2 && ids.contains(s(d, "roomId"));
            if (pick) out.add(s(d, "deviceId"));
        }
        m.add("devices", out);
    }

    JsonObject invite(Req req, String houseId, JsonObject user) {
        JsonObject h = ownHouse(req, houseId);
        JsonObject target = accounts.get(s(user, "userNo"));
        if (target == null && s(user, "username") != null) target = userByPhone(s(user, "username"));
        if (target != null && members.get(houseId).containsKey(s(target, "id"))) {
            throw new Fail(2002003003L, s(target, "username") + " is already a member");
        }
        String id = next();
        JsonObject rec = obj("recordId", id, "houseId", houseId, "from", userNo(req), "createTime", now(), "status", "0",
                "userNo", target == null ? s(user, "userNo") : s(target, "id"),
                "username", target == null ? s(user, "username") : s(target, "username"),
                "nickname", target == null ? s(user, "nickname") : s(target, "nickname"),
                "phone", target == null ? s(user, "username") : s(target, "mobile"),
                "avatar", target == null ? "" : s(target, "avatar"));
        invites.put(id, rec);
        return rec;
    }

    JsonObject inviteRecord(String recordId) {
        JsonObject rec = invites.get(recordId);
        if (rec == null) throw new Fail(2002003004L, "invitation " + recordId + " not found");
        return rec;
    }

    /** Accept ("1") makes the invitee a member; any other value refuses. */
    void handleInvite(Req req, String recordId, String value) {
        JsonObject rec = inviteRecord(recordId);
        JsonObject me = me(req);
        boolean mine = s(me, "id").equals(s(rec, "userNo")) || s(me, "username").equals(s(rec, "username"));
        if (!mine) throw new Fail(2002003005L, "this invitation is for another user");
        if (!"0".equals(s(rec, "status"))) throw new Fail(2002003006L, "this invitation was already handled");
        if ("1".equals(value)) join(s(rec, "houseId"), me);
        rec.addProperty("status", value);
        rec.addProperty("userNo", s(me, "id"));
    }

    JsonObject inviteDetail(String recordId) {
        JsonObject rec = inviteRecord(recordId);
        JsonObject h = houses.get(s(rec, "houseId"));
        JsonObject from = accounts.get(s(rec, "from"));
        String houseName = h == null ? "" : s(h, "name");
        return obj("createTime", s(rec, "createTime"), "houseName", houseName,
                "info", s(from, "nickname") + " invites you to join " + houseName, "masterAvatar", s(from, "avatar"),
                "masterName", s(from, "nickname"), "recordId", recordId, "status", s(rec, "status"));
    }

    /** Every device of the house marked with whether the member may use it, and the scenes. */
    JsonObject memberDevices(Req req, String houseId, String memberId) {
        JsonObject m = member(req, houseId, memberId);
        List<String> granted = list(m.get("devices"));
        JsonArray devs = new JsonArray();
        for (JsonObject d : houseDevices(houseId)) {
            JsonObject v = view(d);
            devs.add(obj("checked", granted.contains(s(d, "deviceId")), "deviceId", s(d, "deviceId"),
                    "deviceName", s(d, "deviceName"), "deviceTypeId", s(d, "deviceTypeId"), "roomId", s(d, "roomId"),
                    "roomName", s(v, "roomName"), "roomType", s(v, "roomType")));
        }
        JsonArray sc = new JsonArray();
        for (JsonObject x : scenes.values()) {
            if (houseId.equals(s(x, "houseId"))) {
                sc.add(obj("checked", m.get("authScenes").getAsBoolean(), "sceneId", s(x, "sceneId"), "sceneName", s(x, "sceneName")));
            }
        }
        return obj("devices", devs, "scenes", sc);
    }

    List<JsonObject> notifications(Req req, String houseId) {
        house(req, houseId);
        String user = userNo(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : houseDevices(houseId)) {
            JsonObject v = view(d);
            Integer st = notify.get(user + "/" + s(d, "deviceId"));
            out.add(obj("notifyStatus", st != null ? st : Integer.parseInt(s(d, "notifyStatus")), "deviceId", s(d, "deviceId"),
                    "deviceName", s(d, "deviceName"), "deviceTypeId", s(d, "deviceTypeId"), "roomId", s(d, "roomId"),
                    "roomName", s(v, "roomName"), "roomType", s(v, "roomType")));
        }
        return out;
    }

    // ---------------------------------------------------------------- scenes

    JsonObject scene(Req req, String id) {
        JsonObject sc = scenes.get(id);
        if (sc == null) throw new Fail(2002004001L, "scene " + id + " not found");
        house(req, s(sc, "houseId"));
        return sc;
    }

    void writeScene(Req req, JsonObject sc) {
        if (!empty(req.str("sceneName"))) sc.addProperty("sceneName", req.str("sceneName"));
        for (String k : new String[]{"sceneType", "backgroundColor", "triggerType"}) {
            if (req.str(k) != null) sc.addProperty(k, req.str(k));
        }
        if (req.json("sceneConfigList") != null) {
            JsonArray configs = req.json("sceneConfigList").getAsJsonArray();
            for (JsonElement e : configs) {
                JsonObject c = e.getAsJsonObject();
                if (!devices.containsKey(s(c, "deviceNo"))) throw new Fail(2002002002L, "device " + s(c, "deviceNo") + " not found");
            }
            sc.add("sceneConfigList", configs);
        }
    }

    JsonObject sceneView(JsonObject sc) {
        Map<String, JsonObject> byDevice = new LinkedHashMap<>();
        for (JsonElement e : sc.getAsJsonArray("sceneConfigList")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject d = devices.get(s(c, "deviceNo"));
            if (d == null) continue;
            JsonObject entry = byDevice.computeIfAbsent(s(c, "deviceNo"), k -> obj("attrs", d.get("attrs"), "classify", 0,
                    "deviceName", s(d, "deviceName"), "deviceNo", k, "deviceSn", s(d, "deviceSn"),
                    "deviceTypeId", s(d, "deviceTypeId"), "groupNumber", c.get("groupNumber"), "sceneConfigList", new JsonArray()));
            entry.getAsJsonArray("sceneConfigList").add(obj("deviceAttribute", s(c, "deviceAttribute"),
                    "deviceAttributeId", s(c, "deviceAttributeId"), "deviceAttributeValue", s(c, "deviceAttributeValue"),
                    "deviceChannel", empty(s(c, "deviceChannel")) ? "" : s(c, "deviceChannel"), "deviceNo", s(c, "deviceNo"),
                    "groupNumber", c.get("groupNumber")));
        }
        return obj("backgroundColor", s(sc, "backgroundColor"), "deviceList", array(byDevice.values()),
                "sceneId", s(sc, "sceneId"), "sceneName", s(sc, "sceneName"), "sceneNo", s(sc, "sceneNo"),
                "sceneType", s(sc, "sceneType"), "sort", sc.get("sort"), "triggerType", s(sc, "triggerType"),
                "isEnable", sc.get("isEnable"));
    }

    /** Runs every action of an enabled scene on its devices. */
    void trigger(Req req, JsonObject sc) {
        if (!sc.get("isEnable").getAsBoolean()) throw new Fail(2002004002L, "scene " + s(sc, "sceneId") + " is disabled");
        for (JsonElement e : sc.getAsJsonArray("sceneConfigList")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject d = devices.get(s(c, "deviceNo"));
            if (d != null) control(d, s(c, "deviceAttributeId"), s(c, "deviceAttribute"), s(c, "deviceAttributeValue"), userNo(req));
        }
    }

    // ---------------------------------------------------------------- routes

    void routes() {
        CloudServer r = server;
        // accounts
        r.on("POST", "cloud/app/auth/app/account/bind", this::login);
        r.on("POST", "elrazo/app/account/bind", this::login);
        r.on("GET", "cloud/app/auth/user/search/{phone}", q -> {
            me(q);
            JsonObject a = userByPhone(q.p.get("phone"));
            return a == null ? null : obj("avatar", s(a, "avatar"), "userNo", s(a, "id"), "username", s(a, "username"),
                    "nickname", s(a, "nickname"), "phone", s(a, "mobile"));
        });
        r.on("POST", "cloud/app/auth/user/readNewbieGuideline", q -> {
            JsonObject a = me(q);
            a.addProperty("newbieGuideline", Integer.parseInt(q.need("type")));
            return a.get("newbieGuideline");
        });
        r.on("GET", "cloud/sdk/auth/third/token/android/{platform}", this::credential);
        r.on("GET", SDK + "sdk/ali", this::iotConfig);
        r.on("GET", SDK + "orvibo/getOrviboAccount/v2", q -> {
            q.p.put("platform", "4");
            return credential(q);
        });

        // houses
        r.on("GET", APP + "list", q -> {
            List<JsonObject> hs = houseViews(q, false);
            if (hs.isEmpty()) throw new Fail(NO_HOUSE, "no house yet");
            return hs;
        });
        r.on("POST", APP + "create", this::addHouse);
        r.on("PUT", APP + "{houseId}", q -> {
            editHouse(q, q.p.get("houseId"));
            return null;
        });
        r.on("DELETE", APP + "{houseId}/leave", q -> {
            leave(q, q.p.get("houseId"));
            return null;
        });
        r.on("GET", SDK + "house/list-invite", q -> houseViews(q, true));
        r.on("GET", SDK + "house/list", q -> houseViews(q, false));
        r.on("POST", SDK + "house/add", this::addHouse);
        r.on("PUT", SDK + "house", q -> {
            editHouse(q, q.need("id"));
            return null;
        });
        r.on("DELETE", SDK + "house/{id}", q -> {
            deleteHouse(q, q.p.get("id"));
            return null;
        });
        r.on("POST", SDK + "house/quit", q -> {
            leave(q, q.need("id"));
            return null;
        });

        // rooms
        r.on("GET", APP + "rooms/type", this::roomTypes);
        r.on("GET", APP + "{houseId}/rooms", q -> roomViews(q, q.p.get("houseId")));
        r.on("POST", APP + "{houseId}/rooms/sort", q -> {
            house(q, q.p.get("houseId"));
            sortRooms(q);
            return null;
        });
        r.on("POST", APP + "{houseId}/rooms", q -> addRoom(q, q.p.get("houseId")));
        r.on("PUT", APP + "{houseId}/rooms/{roomId}", q -> {
            editRoom(q, room(q, q.p.get("roomId")));
            return null;
        });
        r.on("DELETE", APP + "{houseId}/rooms/{roomId}", q -> {
            deleteRoom(room(q, q.p.get("roomId")));
            return null;
        });
        r.on("GET", SDK + "room/list", q -> roomViews(q, q.need("houseId")));
        r.on("POST", SDK + "room/add", q -> addRoom(q, q.need("houseId")));
        r.on("PUT", SDK + "room", q -> {
            editRoom(q, room(q, q.need("id")));
            return null;
        });
        r.on("DELETE", SDK + "room/{id}", q -> {
            deleteRoom(room(q, q.p.get("id")));
            return null;
        });
        r.on("POST", SDK + "room/sort", q -> {
            sortRooms(q);
            return null;
        });

        // devices
        r.on("GET", SDK + "deviceType", q -> page(q, new ArrayList<>(types.values())));
        r.on("GET", SDK + "device", q -> page(q, deviceList(q, q.str("houseId"), q.str("roomId"))));
        r.on("POST", SDK + "device", q -> addDevice(q, q.need("houseId"), q.str("roomId")));
        r.on("GET", SDK + "device/{id}", q -> view(device(q, q.p.get("id"))));
        r.on("PUT", SDK + "device/{id}", q -> {
            modifyDevice(q, device(q, q.p.get("id")));
            return null;
        });
        r.on("DELETE", SDK + "device/{id}", q -> deleteDevice(device(q, q.p.get("id"))));
        r.on("POST", SDK + "device/control/{id}", q -> {
            control(device(q, q.p.get("id")), q.need("attributeId"), null, q.need("val"), userNo(q));
            return null;
        });
        r.on("GET", APP + "{houseId}/room/{roomId}/devices", q -> array(deviceList(q, q.p.get("houseId"), q.p.get("roomId"))));
        r.on("POST", APP + "{houseId}/room/{roomId}/devices", q -> addDevice(q, q.p.get("houseId"), q.p.get("roomId")));
        r.on("GET", APP + "{houseId}/room/{roomId}/devices/{deviceId}", q -> view(device(q, q.p.get("deviceId"))));
        r.on("PUT", APP + "{houseId}/room/{roomId}/devices/{deviceId}", q -> {
            modifyDevice(q, device(q, q.p.get("deviceId")));
            return null;
        });
        r.on("DELETE", APP + "{houseId}/room/{roomId}/devices/{deviceId}", q -> deleteDevice(device(q, q.p.get("deviceId"))));
        r.on("POST", APP + "{houseId}/devices", q -> {
            house(q, q.p.get("houseId"));
            JsonElement list = q.json("devices");
            for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                Req one = new Req("PUT", q.path);
                one.headers = q.headers;
                one.body = v;
                modifyDevice(one, device(q, s(v, "deviceNo")));
            }
            return null;
        });
        r.on("POST", APP + "{houseId}/room/{roomId}/deviceConfig/{deviceId}/type/{type}", q -> {
            JsonObject d = device(q, q.p.get("deviceId"));
            String key = s(d, "deviceId") + "/" + q.p.get("type");
            JsonObject c = configs.computeIfAbsent(key, k -> obj("deviceConfigId", next()));
            c.addProperty("houseId", q.p.get("houseId"));
            c.addProperty("roomId", q.p.get("roomId"));
            c.addProperty("deviceId", s(d, "deviceId"));
            c.addProperty("type", q.p.get("type"));
            c.addProperty("value", q.str("value"));
            return null;
        });
        r.on("GET", APP + "{houseId}/room/{roomId}/deviceConfig/{deviceId}/type/{type}", q -> {
            JsonObject d = device(q, q.p.get("deviceId"));
            JsonObject c = configs.get(s(d, "deviceId") + "/" + q.p.get("type"));
            return c == null ? new JsonArray() : array(List.of(c));
        });
        r.on("GET", SDK + "alarm", q -> page(q, alarms(q)));
        r.on("GET", SDK + "device/statistical/{deviceTypeId}/{mode}/{deviceId}", q -> {
            JsonArray out = new JsonArray();
            for (String id : q.p.get("deviceId").split(",")) {
                for (JsonObject e : eventsOf(device(q, id).get("deviceId").getAsString())) {
                    out.add(s(e, "createTime") + "," + s(e, "attributeId") + "," + s(e, "val"));
                }
            }
            return out;
        });
        r.on("GET", SDK + "device/upgrade/{id}", q -> {
            JsonObject d = device(q, q.p.get("id"));
            JsonObject up = upgrades.get(s(d, "deviceId"));
            String version = attr(d, "version");
            return obj("version", version == null ? "" : version, "upgrade", null, "step", up == null ? null : s(up, "step"));
        });
        r.on("POST", SDK + "device/executeUpgrade", q -> {
            // Installs the firmware named: the device reports "upgrading", then its new version.
            JsonObject d = device(q, q.need("deviceId"));
            String firmware = q.need("firmwareId");
            String user = userNo(q);
            JsonObject up = obj("step", "upgrading", "firmwareId", firmware);
            upgrades.put(s(d, "deviceId"), up);
            push(d, 8, up.deepCopy());
            server.later(500, () -> {
                synchronized (server) {
                    up.addProperty("step", "done");
                    control(d, "version", "version", firmware, user);
                    push(d, 8, up.deepCopy());
                }
            });
            return true;
        });
        r.on("POST", SDK + "device/startScan/{id}/{deviceTypeId}", q -> {
            JsonObject g = device(q, q.p.get("id"));
            scans.put(s(g, "deviceId"), q.p.get("deviceTypeId"));
            return null;
        });
        r.on("POST", SDK + "device/cancelScan/{id}", q -> {
            scans.remove(s(device(q, q.p.get("id")), "deviceId"));
            return null;
        });
        r.on("POST", SDK + "device/enableZwaveDelete/{id}", q -> {
            scans.put(s(device(q, q.p.get("id")), "deviceId"), "delete");
            return null;
        });

        // members and invites
        r.on("GET", APP + "{houseId}/members", q -> {
            JsonObject h = house(q, q.p.get("houseId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : members.get(s(h, "id")).values()) out.add(memberV2(h, m));
            return out;
        });
        r.on("DELETE", APP + "{houseId}/members", q -> {
            List<String> nos = list(q.json("memberNos"));
            String houseId = q.p.get("houseId");
            JsonObject h = ownHouse(q, empty(houseId) && !nos.isEmpty() ? memberHouse(nos.get(0)) : houseId); // no house: the membership ids name it
            for (String no : nos) {
                removeMember(h, s(member(q, s(h, "id"), no), "memberNo"));
            }
            return null;
        });
        r.on("POST", APP + "{houseId}/members/invite", q -> {
            JsonElement users = q.json("users");
            if (users == null || users.getAsJsonArray().size() == 0) throw new Fail(1001001, "users is required");
            for (JsonElement u : users.getAsJsonArray()) invite(q, q.p.get("houseId"), u.getAsJsonObject());
            return null;
        });
        r.on("GET", APP + "{houseId}/members/invite/record", q -> {
            house(q, q.p.get("houseId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : invites.values()) {
                if (q.p.get("houseId").equals(s(rec, "houseId"))) {
                    out.add(obj("avatar", s(rec, "avatar"), "createTime", s(rec, "createTime"), "nickname", s(rec, "nickname"),
                            "phone", s(rec, "phone"), "recordId", s(rec, "recordId"), "status", s(rec, "status")));
                }
            }
            return out;
        });
        r.on("GET", APP + "invite/{recordId}", q -> {
            me(q);
            return inviteDetail(q.p.get("recordId"));
        });
        r.on("PUT", APP + "invite/{inviteId}/handle/{value}", q -> {
            handleInvite(q, q.p.get("inviteId"), q.p.get("value"));
            return null;
        });
        r.on("POST", APP + "{houseId}/members/devices/auth", q -> {
            String houseId = q.p.get("houseId");
            ownHouse(q, houseId);
            List<String> devs = list(q.json("devices"));
            for (String d : devs) device(q, d);
            boolean cover = "true".equals(q.str("cover"));
            for (String no : list(q.json("members"))) {
                JsonObject m = member(q, houseId, no);
                Set<String> granted = new LinkedHashSet<>(cover ? List.of() : list(m.get("devices")));
                granted.addAll(devs);
                m.add("devices", CloudServer.GSON.toJsonTree(granted));
                m.addProperty("authScenes", "true".equals(q.str("authScenes")));
            }
            return null;
        });
        r.on("GET", APP + "{houseId}/members/{memberId}/devices", q -> memberDevices(q, q.p.get("houseId"), q.p.get("memberId")));
        r.on("GET", APP + "{houseId}/members/devices/notify", q -> notifications(q, q.p.get("houseId")));
        r.on("PUT", APP + "{houseId}/members/devices/notify", q -> {
            house(q, q.p.get("houseId"));
            JsonElement list = q.json("deviceNotifyList");
            for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
                JsonObject n = e.getAsJsonObject();
                JsonObject d = device(q, s(n, "deviceId"));
                notify.put(userNo(q) + "/" + s(d, "deviceId"), n.get("notifyStatus").getAsInt());
            }
            return null;
        });
        r.on("POST", SDK + "houseMember/add", q -> {
            String houseId = q.need("houseId");
            ownHouse(q, houseId);
            JsonObject a = userByPhone(q.need("username"));
            if (a == null) throw new Fail(2002003001L, "no user " + q.str("username"));
            return obj("id", s(join(houseId, a), "id"));
        });
        r.on("GET", SDK + "houseMember/list", q -> {
            JsonObject h = house(q, q.need("houseId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : members.get(s(h, "id")).values()) {
                out.add(obj("id", s(m, "id"), "nickname", s(accounts.get(s(m, "memberNo")), "nickname"), "houseName", s(h, "name")));
            }
            return out;
        });
        r.on("GET", SDK + "houseMember/getMemberInfo", q -> {
            String houseId = memberHouse(q.need("id"));
            JsonObject m = member(q, houseId, q.need("id"));
            JsonArray devs = new JsonArray();
            for (String id : list(m.get("devices"))) {
                JsonObject d = devices.get(id);
                if (d != null) devs.add(obj("id", id, "deviceName", s(d, "deviceName")));
            }
            return obj("id", s(m, "id"), "nickname", s(accounts.get(s(m, "memberNo")), "nickname"),
                    "houseName", s(houses.get(houseId), "name"), "devices", devs);
        });
        r.on("DELETE", SDK + "houseMember/{id}", q -> {
            String houseId = memberHouse(q.p.get("id"));
            JsonObject h = ownHouse(q, houseId);
            removeMember(h, s(member(q, houseId, q.p.get("id")), "memberNo"));
            return null;
        });
        r.on("POST", SDK + "houseMember/setDevices", q -> {
            String houseId = q.need("houseId");
            ownHouse(q, houseId);
            setMemberDevices(q, member(q, houseId, q.need("id")), houseId, Integer.parseInt(q.need("addType")), list(q.json("deviceIds")));
            return null;
        });
        r.on("GET", SDK + "houseMember/devices", q -> {
            String houseId = q.need("houseId");
            Set<String> granted = new LinkedHashSet<>();
            for (JsonObject m : houseMembers(q, houseId).values()) granted.addAll(list(m.get("devices")));
            List<JsonObject> out = new ArrayList<>();
            for (String id : granted) {
                if (devices.containsKey(id)) out.add(view(devices.get(id)));
            }
            return out;
        });

        // scenes
        r.on("GET", APP + "{houseId}/scene", q -> {
            house(q, q.p.get("houseId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sc : scenes.values()) {
                if (q.p.get("houseId").equals(s(sc, "houseId"))) out.add(sceneView(sc));
            }
            return out;
        });
        r.on("POST", APP + "{houseId}/scene", q -> {
            String houseId = q.p.get("houseId");
            house(q, houseId);
            String id = next();
            JsonObject sc = obj("sceneId", id, "sceneNo", id, "houseId", houseId, "sceneName", q.need("sceneName"),
                    "sort", scenes.size(), "isEnable", true, "sceneConfigList", new JsonArray());
            writeScene(q, sc);
            scenes.put(id, sc);
            return obj("sceneId", id);
        });
        r.on("GET", APP + "{houseId}/scene/{sceneId}", q -> sceneView(scene(q, q.p.get("sceneId"))));
        r.on("PUT", APP + "{houseId}/scene/{sceneId}", q -> {
            writeScene(q, scene(q, q.p.get("sceneId")));
            return null;
        });
        r.on("DELETE", APP + "{houseId}/scene/{sceneId}", q -> {
            scenes.remove(s(scene(q, q.p.get("sceneId")), "sceneId"));
            return null;
        });
        r.on("POST", SDK + "scene/trigger", q -> {
            trigger(q, scene(q, q.need("id")));
            return null;
        });
        r.on("POST", SDK + "scene/config/enable", q -> {
            scene(q, q.need("id")).addProperty("isEnable", true);
            return null;
        });
        r.on("POST", SDK + "scene/config/disable", q -> {
            scene(q, q.need("id")).addProperty("isEnable", false);
            return null;
        });
        r.on("POST", SDK + "scene/cron/enable", q -> {
            crons.put(q.need("id"), true);
            return null;
        });
        r.on("POST", SDK + "scene/cron/disable", q -> {
            crons.put(q.need("id"), false);
            return null;
        });

        vendorRoutes(r);
    }

    // ---------------------------------------------------------------- vendor device flows

    private void vendorRoutes(CloudServer r) {
        // Supor purifier: its reported attributes and their history
        r.on("GET", SDK + "supor/history", q -> {
            JsonObject d = device(q, q.need("deviceId"));
            JsonArray history = new JsonArray();
            for (JsonObject e : eventsOf(s(d, "deviceId"))) {
                history.add(obj("id", s(e, "id"), "deviceId", s(d, "deviceId"), "sn", s(d, "deviceSn"),
                        "countDate", s(e, "createTime"), "time", s(e, "createTime")));
            }
            return obj("acf", number(attr(d, "acf")), "pp", number(attr(d, "pp")), "uf", number(attr(d, "uf")),
                    "online", d.get("isOnlineOffline"), "history", history);
        });

        // Samsung lock: shared one-time passwords and the lock's operation records
        r.on("POST", SDK + "otp", q -> {
            JsonObject d = device(q, q.need("deviceId"));
            String id = next();
            String pwd = String.valueOf(100000 + random.nextInt(900000));
            String url = "http://127.0.0.1/otp/" + id;
            shares.put(id, obj("id", id, "deviceId", s(d, "deviceId"), "startTime", q.str("startTime"),
                    "endTime", q.str("endTime"), "shareName", s(me(q), "nickname"), "sharePwd", pwd, "shareType", 1,
                    "times", "1", "url", url, "usedTimes", 0));
            return obj("id", id, "url", url, "password", pwd);
        });
        r.on("GET", SDK + "otp/{deviceId}", q -> {
            String id = s(device(q, q.p.get("deviceId")), "deviceId");
            JsonArray out = new JsonArray();
            for (JsonObject sh : shares.values()) {
                if (id.equals(s(sh, "deviceId"))) out.add(sh);
            }
            return out;
        });
        r.on("DELETE", SDK + "otp/{shareId}", q -> {
            JsonObject sh = shares.get(q.p.get("shareId"));
            if (sh == null) throw new Fail(2002005001L, "share " + q.p.get("shareId") + " not found");
            device(q, s(sh, "deviceId"));
            shares.remove(q.p.get("shareId"));
            return null;
        });
        r.on("GET", SDK + "operateRecord/{deviceId}", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : eventsOf(s(device(q, q.p.get("deviceId")), "deviceId"))) {
                out.add(obj("action", s(e, "attributeId") + "=" + s(e, "val"), "actionResult", 1, "createTime", s(e, "createTime")));
            }
            JsonElement page = page(q, out);
            return page.isJsonObject() ? page : obj("records", page, "total", out.size());
        });

        // Mitsubishi: the cloud issues the device's connection settings for a scanned code; online once the
        // device took them over its access point (DeviceAp)
        r.on("GET", SDK + "mitsubishi/config/{uuid}", q -> {
            me(q);
            return mitsubishi.computeIfAbsent(q.p.get("uuid"), uuid -> obj("clientId", uuid,
                    "awsEndpoint", server.mqttHost, "port", String.valueOf(server.mqttPort), "ca", blob(),
                    "cert", blob(), "key", blob(), "password", secret(), "ssid", ""));
        });
        r.on("GET", SDK + "mitsubishi/online/{sn}", q -> {
            me(q);
            String sn = q.p.get("sn");
            for (JsonObject d : devices.values()) {
                if (sn.equals(s(d, "deviceSn")) && d.get("isOnlineOffline").getAsBoolean()) return "1";
            }
            JsonObject config = mitsubishi.get(sn);
            return config != null && config.has("online") ? "1" : "0";
        });

        // DooYa curtains: a bound DooYa account, the curtains added with it, their position and angle
        r.on("POST", SDK + "dooya/buildAccount", q -> {
            dooya.put(userNo(q), obj("username", q.need("username"), "password", q.need("password")));
            return null;
        });
        r.on("POST", SDK + "dooya/unbuild", q -> {
            if (dooya.remove(userNo(q)) == null) throw new Fail(2002006001L, "no DooYa account bound");
            return null;
        });
        r.on("POST", SDK + "dooya/deviceList", q -> {
            if (!dooya.containsKey(userNo(q))) throw new Fail(2002006001L, "no DooYa account bound");
            JsonArray out = new JsonArray();
            for (JsonObject d : deviceList(q, null, null)) {
                if (d.has("dooyaDeviceType")) {
                    out.add(obj("currentPosition", attr(d, "currentPosition"), "deviceAlias", s(d, "deviceName"),
                            "deviceType", s(d, "dooyaDeviceType"), "mac", s(d, "deviceSn")));
                }
            }
            return out;
        });
        r.on("POST", SDK + "dooya/queryStatus", q -> {
            if (!dooya.containsKey(userNo(q))) throw new Fail(2002006001L, "no DooYa account bound");
            JsonObject d = device(q, q.need("deviceId"));
            return obj("deviceAlias", s(d, "deviceName"), "deviceType", s(d, "dooyaDeviceType"), "mac", s(d, "deviceSn"),
                    "deviceData", obj("currentPosition", number(attr(d, "currentPosition")),
                            "currentAngle", number(attr(d, "currentAngle")), "operation", number(attr(d, "operation"))));
        });
        r.on("POST", SDK + "dooya/control", q -> {
            if (!dooya.containsKey(userNo(q))) throw new Fail(2002006001L, "no DooYa account bound");
            JsonObject d = device(q, q.need("deviceId"));
            String[][] parts = {{"targetPosition", "currentPosition"}, {"targetAngle", "currentAngle"}, {"operation", "operation"}};
            for (String[] p : parts) {
                if (!empty(q.str(p[0]))) control(d, p[1], null, q.str(p[0]), userNo(q));
            }
            return null;
        });
    }

    static Integer number(String v) {
        try {
            return v == null ? null : Integer.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
