// Stand-in for the HomeMate server's family and device commands, answered from the tables HomeMateServer keeps.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/** The commands of a logged-in session besides key, login and heartbeat. */
final class HomeMateCommands {

    private HomeMateCommands() {
    }

    static JSONObject answer(HomeMateServer server, HomeMateServer.Session session, JSONObject request, JSONObject reply) throws JSONException {
        String familyId = session.account.getString("familyId");
        switch (request.getInt("cmd")) {
            case 4: { // table data of the family
                JSONObject tables = new JSONObject();
                Map<String, JSONArray> family = server.tables.get(familyId);
                if (family != null) {
                    for (Map.Entry<String, JSONArray> table : family.entrySet()) tables.put(table.getKey(), table.getValue());
                }
                return reply.put("familyId", familyId).put("tables", tables);
            }
            case 16: { // device control: the stored status takes the values, then a property report follows
                JSONObject status = find(server.table(familyId, "deviceStatus"), request.optString("uid"), request.optString("deviceId"));
                if (status == null) return reply.put("status", 1);
                for (String v : new String[]{"value1", "value2", "value3", "value4"}) status.put(v, request.optInt(v));
                status.put("updateTime", System.currentTimeMillis());
                JSONObject report = new JSONObject().put("cmd", 42).put("serial", 0).put("status", 0)
                        .put("uid", status.getString("uid")).put("deviceId", status.getString("deviceId")).put("statusType", 0)
                        .put("value1", status.getInt("value1")).put("value2", status.getInt("value2"))
                        .put("value3", status.getInt("value3")).put("value4", status.getInt("value4"));
                session.send(reply);
                server.push(familyId, report);
                return null;
            }
            case 11: // modify nickname
                session.account.put("nickname", request.optString("nickname"));
                return reply;
            case 36: // modify password: the old MD5 password must match
                if (!session.account.getString("password").equalsIgnoreCase(request.optString("oldPassword"))) return reply.put("status", 12);
                session.account.put("password", request.optString("newPassword"));
                return reply;
            case 56: // logout: the session is no longer logged in
                session.account = null;
                return reply;
            case 173: { // add family: the user is its admin member, and the session goes on in it
                if (!session.account.getString("userId").equals(request.optString("userId"))) return reply.put("status", 1);
                String newFamilyId = HomeMateServer.token(32);
                long now = System.currentTimeMillis();
                JSONObject family = new JSONObject().put("familyId", newFamilyId).put("familyName", request.optString("familyName"))
                        .put("userId", session.account.getString("userId")).put("creator", session.account.getString("userId"))
                        .put("userType", 0).put("isAdmin", 1).put("delFlag", 0).put("createTime", now).put("updateTime", now);
                JSONObject member = new JSONObject().put("familyUserId", HomeMateServer.token(32)).put("familyId", newFamilyId)
                        .put("userId", session.account.getString("userId")).put("userType", 0)
                        .put("delFlag", 0).put("createTime", now).put("updateTime", now);
                server.table(newFamilyId, "family").put(family);
                server.table(newFamilyId, "familyMember").put(member);
                session.account.put("familyId", newFamilyId);
                return reply.put("familyId", newFamilyId).put("family", family).put("familyMember", member);
            }
            case 55: // add timing: the server gives it its id
            case 59: // modify timing
            case 58: // activate (isPause 0) or pause (1) a timing
            case 57: { // delete timing
                int cmd = request.getInt("cmd");
                JSONArray timings = server.table(familyId, "timing");
                int index = -1;
                for (int i = 0; i < timings.length(); i++) {
                    JSONObject row = timings.getJSONObject(i);
                    if (row.optString("timingId").equals(request.optString("timingId")) && row.optString("uid").equals(request.optString("uid"))) index = i;
                }
                if (cmd != 55 && index < 0) return reply.put("status", 1);
                if (cmd == 57) {
                    timings.remove(index);
                    return reply.put("timingId", request.optString("timingId"));
                }
                JSONObject timing = cmd == 55 ? new JSONObject().put("timingId", HomeMateServer.token(32)).put("createTime", System.currentTimeMillis()) : timings.getJSONObject(index);
                String[] fields = cmd == 58 ? new String[]{"isPause"} : new String[]{"uid", "deviceId", "name", "command", "value1", "value2", "value3", "value4",
                        "hour", "minute", "second", "week", "isPause", "timingType", "themeId", "freq", "pluseNum", "pluseData"};
                for (String f : fields) timing.put(f, request.opt(f));
                timing.put("delFlag", 0).put("updateTime", System.currentTimeMillis());
                if (cmd == 55) timings.put(timing);
                return reply.put("timing", timing);
            }
            case 47: { // bind a hub to the family; a hub bound to another family stays there (status 31)
                String uid = request.optString("uid");
                for (Map.Entry<String, Map<String, JSONArray>> family : server.tables.entrySet()) {
                    JSONArray binds = family.getValue().get("userGatewayBind");
                    if (binds != null && byUid(binds, uid) != null && !family.getKey().equals(familyId)) return reply.put("status", 31);
                }
                JSONArray binds = server.table(familyId, "userGatewayBind");
                JSONObject bind = byUid(binds, uid);
                if (bind == null) {
                    long now = System.currentTimeMillis();
                    bind = new JSONObject().put("bindId", HomeMateServer.token(32)).put("uid", uid).put("familyId", familyId)
                            .put("userId", session.account.getString("userId")).put("userType", 0).put("delFlag", 0)
                            .put("createTime", now).put("updateTime", now);
                    binds.put(bind);
                }
                return reply.put("userGatewayBind", bind);
            }
            case 82: { // join mode of a hub of the family: on start (type 1) a device of the first type asked for joins
                String uid = request.optString("uid");
                if (!hasHub(server, familyId, uid)) return reply.put("status", 30);
                session.send(reply);
                if (request.optInt("type") == 1) {
                    JSONArray types = request.optJSONArray("deviceTypes");
                    int deviceType = types == null || types.length() == 0 ? 1 : Integer.parseInt(types.getString(0));
                    server.joinDevice(familyId, uid, HomeMateServer.token(32), deviceType, "New device");
                }
                return null;
            }
            case 76: { // firmware update of a hub (uid) or of its device (extAddr): the target now runs that version
                String uid = request.optString("uid");
                String target = request.optString("extAddr", uid);
                if (!hasHub(server, familyId, uid) || (!target.equals(uid) && findBy(server.table(familyId, "device"), "extAddr", target) == null)) {
                    return reply.put("status", 30);
                }
                JSONArray installed = server.table(familyId, "firmwareVersion");
                JSONObject row = installedRow(installed, target, request.optInt("type"));
                if (row == null) installed.put(row = new JSONObject().put("target", target).put("type", request.optInt("type")));
                row.put("version", request.optString("version"));
                return reply.put("uid", uid);
            }
            case 275: { // new firmware for the family's targets: the newest published one of each type the target doesn't run
                JSONArray found = new JSONArray();
                JSONArray asked = request.optJSONArray("deviceVersionArray");
                for (int i = 0; asked != null && i < asked.length(); i++) {
                    JSONObject entry = asked.getJSONObject(i);
                    JSONArray types = entry.optJSONArray("firmwareTypeArray");
                    for (int t = 0; types != null && t < types.length(); t++) {
                        JSONObject newest = newFirmware(server, familyId, entry.optString("target"), types.getInt(t));
                        if (newest != null) {
                            found.put(new JSONObject(newest.toString()).put("targetType", entry.optInt("targetType")).put("target", entry.optString("target")));
                        }
                    }
                }
                return reply.put("deviceNewVersionArray", found);
            }
            case 142: // upgrade state of one hub of the family
                if (!hasHub(server, familyId, request.optString("uid"))) return reply.put("status", 30);
                return reply.put("hubUpgradeStates", new JSONArray().put(hubState(server, familyId, request.optString("uid"))));
            case 208: { // upgrade states of all hubs of the family
                if (!familyId.equals(request.optString("familyId"))) return reply.put("status", 30);
                JSONArray states = new JSONArray();
                java.util.Set<String> uids = new java.util.LinkedHashSet<>();
                for (String tableName : new String[]{"userGatewayBind", "device"}) {
                    JSONArray rows = server.table(familyId, tableName);
                    for (int i = 0; i < rows.length(); i++) uids.add(rows.getJSONObject(i).getString("uid"));
                }
                for (String uid : uids) states.put(hubState(server, familyId, uid));
                return reply.put("hubUpgradeStates", states);
            }
            case 117: { // arm (isArm 0), disarm (1) or at home (2) one security type (secType 1 family, 0 zone)
                int secType = request.optInt("secType");
                int isArm = request.optInt("isArm");
                if (secType < 0 || secType > 1 || isArm < 0 || isArm > 2) return reply.put("status", 1);
                JSONArray rows = server.table(familyId, "security");
                JSONObject security = findBy(rows, "secType", String.valueOf(secType));
                if (security == null) {
                    rows.put(security = new JSONObject().put("securityId", HomeMateServer.token(32)).put("familyId", familyId)
                            .put("secType", secType).put("type", 0).put("isOccurred", 0).put("delFlag", 0));
                }
                security.put("isArm", isArm).put("updateTime", System.currentTimeMillis());
                // arming one type disarms the other
                if (isArm == 0 || (secType == 1 && isArm == 2)) {
                    JSONObject other = findBy(rows, "secType", String.valueOf(1 - secType));
                    if (other != null) other.put("isArm", 1);
                }
                return reply.put("familyId", familyId).put("security", security);
            }
            case 242: { // a user added on a BLE lock: the server keeps it as a door user bind
                JSONObject bind = new JSONObject(request.toString());
                bind.remove("cmd");
                bind.remove("serial");
                bind.put("bindId", HomeMateServer.token(32)).put("createTime", System.currentTimeMillis()).put("updateTime", System.currentTimeMillis());
                server.table(familyId, "doorUserBind").put(bind);
                return reply.put("doorUserBind", bind);
            }
            case 244: { // edit a BLE lock user: name and the account user it stands for
                JSONObject bind = findBy(server.table(familyId, "doorUserBind"), "bindId", request.optString("bindId"));
                if (bind == null) return reply.put("status", 1);
                bind.put("name", request.optString("name")).put("userId", request.optString("userId")).put("updateTime", System.currentTimeMillis());
                return reply.put("doorUserBind", bind);
            }
            case 243: { // delete a BLE lock user
                JSONArray binds = server.table(familyId, "doorUserBind");
                JSONObject bind = findBy(binds, "bindId", request.optString("bindId"));
                if (bind == null) return reply.put("status", 1);
                remove(binds, bind);
                return reply;
            }
            case 246: { // authorised unlock: the grant and a temporary door user (ids from 201 on each lock)
                String deviceId = request.optString("deviceId");
                JSONArray grants = server.table(familyId, "authorizedUnlock");
                int authorizedId = 201;
                for (int i = 0; i < grants.length(); i++) {
                    JSONObject grant = grants.getJSONObject(i);
                    if (deviceId.equals(grant.optString("deviceId"))) authorizedId = Math.max(authorizedId, grant.getInt("authorizedId") + 1);
                }
                JSONObject grant = new JSONObject().put("authorizedUnlockId", HomeMateServer.token(32)).put("deviceId", deviceId)
                        .put("authorizedId", authorizedId).put("phone", request.optString("phone")).put("startTime", request.optInt("startTime"))
                        .put("time", request.optInt("time")).put("number", request.optInt("number")).put("day", request.optString("day"))
                        .put("pwdUseType", request.optInt("pwdUseType")).put("unlockNum", 0).put("authorizeStatus", 1).put("isSmsResend", 0)
                        .put("authorizer", session.account.getString("userName"));
                JSONObject doorUser = new JSONObject().put("doorUserId", HomeMateServer.token(32)).put("deviceId", deviceId)
                        .put("authorizedId", authorizedId).put("type", 4).put("name", request.optString("phone"));
                grants.put(grant);
                server.table(familyId, "doorUser").put(doorUser);
                return reply.put("authorizedUnlock", grant).put("doorUser", doorUser);
            }
            case 247: { // cancel an authorised unlock, with its temporary door user
                JSONArray grants = server.table(familyId, "authorizedUnlock");
                JSONObject grant = findBy(grants, "authorizedUnlockId", request.optString("authorizedUnlockId"));
                if (grant == null) return reply.put("status", 1);
                remove(grants, grant);
                JSONArray doorUsers = server.table(familyId, "doorUser");
                for (int i = doorUsers.length() - 1; i >= 0; i--) {
                    JSONObject doorUser = doorUsers.getJSONObject(i);
                    if (grant.getString("deviceId").equals(doorUser.optString("deviceId")) && grant.getInt("authorizedId") == doorUser.optInt("authorizedId")) doorUsers.remove(i);
                }
                return reply;
            }
            case 67: { // bind a Wi-Fi device that is online to the family: its binding, device and status rows
                String uid = request.optString("uid");
                JSONObject online = server.wifiDevices.get(uid);
                if (online == null) return reply.put("status", 26);
                JSONObject bind = live(server.table(familyId, "userGatewayBind"), uid, null);
                if (bind == null) {
                    long now = System.currentTimeMillis();
                    bind = new JSONObject().put("bindId", HomeMateServer.token(32)).put("uid", uid).put("userId", session.account.getString("userId"))
                            .put("familyId", familyId).put("userType", 0).put("delFlag", 0).put("createTime", now).put("updateTime", now);
                    server.table(familyId, "userGatewayBind").put(bind);
                    JSONObject device = new JSONObject(online.toString()).put("deviceId", HomeMateServer.token(32)).put("roomId", "").put("irDeviceId", "")
                            .put("delFlag", 0).put("createTime", now).put("updateTime", now);
                    server.table(familyId, "device").put(device);
                    server.table(familyId, "deviceStatus").put(new JSONObject().put("statusId", HomeMateServer.token(32)).put("uid", uid)
                            .put("deviceId", device.getString("deviceId")).put("value1", 0).put("value2", 0).put("value3", 0).put("value4", 0)
                            .put("online", 1).put("delFlag", 0).put("createTime", now).put("updateTime", now));
                }
                return reply.put("uid", uid).put("userGatewayBind", bind);
            }
            case 72: { // unbind a Wi-Fi device (deviceId = its mac = uid) from every family that had it
                String uid = request.optString("deviceId");
                if (!server.wifiDevices.containsKey(uid)) return reply.put("status", 26);
                for (String family : server.tables.keySet()) removeRows(server, family, uid, null);
                return reply.put("uid", uid);
            }
            case 17: { // add a device under a device of the family (uid): a new device row
                String uid = request.optString("uid");
                JSONObject host = live(server.table(familyId, "device"), uid, null);
                if (host == null) return reply.put("status", 26);
                long now = System.currentTimeMillis();
                JSONObject device = new JSONObject().put("uid", uid).put("deviceId", HomeMateServer.token(32)).put("extAddr", host.optString("extAddr"))
                        .put("delFlag", 0).put("createTime", now).put("updateTime", now);
                for (String key : new String[]{"deviceName", "deviceType", "roomId", "irDeviceId", "company", "model", "appDeviceId"}) {
                    if (request.has(key)) device.put(key, request.get(key));
                }
                server.table(familyId, "device").put(device);
                for (Iterator<String> keys = device.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    reply.put(key, device.get(key));
                }
                return reply;
            }
            case 18: { // delete one device (deviceId) or a Wi-Fi device or hub with all its devices (uid only)
                String uid = request.optString("uid");
                String deviceId = request.optString("deviceId", null);
                if (live(server.table(familyId, "device"), uid, deviceId) == null) return reply.put("status", 26);
                removeRows(server, familyId, uid, deviceId);
                return reply.put("uid", uid).putOpt("deviceId", deviceId);
            }
            case 73: { // modify a device: the values sent replace the stored ones (empty name, type -1 and no room or IR id keep them)
                JSONObject device = live(server.table(familyId, "device"), request.optString("uid"), request.optString("deviceId"));
                if (device == null) return reply.put("status", 26);
                if (!request.optString("deviceName").isEmpty()) device.put("deviceName", request.getString("deviceName"));
                if (request.optInt("deviceType", -1) != -1) device.put("deviceType", request.getInt("deviceType"));
                if (request.has("roomId")) device.put("roomId", request.getString("roomId"));
                if (request.has("irDeviceId")) device.put("irDeviceId", request.getString("irDeviceId"));
                device.put("updateTime", System.currentTimeMillis());
                return reply;
            }
            case 96: { // reset a Wi-Fi device or hub: it leaves every family and the cloud until it is set up again
                String uid = request.optString("uid");
                if (live(server.table(familyId, "userGatewayBind"), uid, null) == null) return reply.put("status", 26);
                for (String family : server.tables.keySet()) removeRows(server, family, uid, null);
                server.wifiDevices.remove(uid);
                return reply.put("uid", uid);
            }
            case 230: { // online state of the family's hubs: the hub this server runs and Wi-Fi devices that reached it are online
                if (!familyId.equals(request.optString("familyId"))) return reply.put("status", 30);
                JSONArray states = new JSONArray();
                JSONArray binds = server.table(familyId, "userGatewayBind");
                for (int i = 0; i < binds.length(); i++) {
                    JSONObject bind = binds.getJSONObject(i);
                    if (bind.optInt("delFlag") != 0) continue;
                    String uid = bind.getString("uid");
                    boolean online = uid.equals(server.hubUid) || server.wifiDevices.containsKey(uid);
                    states.put(new JSONObject().put("uid", uid).put("online", online ? 1 : 0));
                }
                return reply.put("familyId", familyId).put("hubStatusList", states);
            }
            case 83: // push token of the user's phone: pushes go to it
                if (request.optString("token").isEmpty()) return reply.put("status", 1);
                session.account.put("token", request.getString("token"));
                return reply;
            case 294: { // C1 lock door user changes kept while offline: each for a lock of the family, the newest per item kept
                JSONArray sent = request.optJSONArray("doorUserList");
                if (sent == null || !familyId.equals(request.optString("familyId"))) return reply.put("status", 1);
                for (int i = 0; i < sent.length(); i++) {
                    if (!hasHub(server, familyId, sent.getJSONObject(i).optString("uid"))) return reply.put("status", 26);
                }
                JSONArray kept = server.table(familyId, "doorUserRecord");
                for (int i = 0; i < sent.length(); i++) {
                    JSONObject record = sent.getJSONObject(i);
                    for (int k = kept.length() - 1; k >= 0; k--) {
                        JSONObject old = kept.getJSONObject(k);
                        if (old.optString("itemUniqueId").equals(record.optString("itemUniqueId")) && old.optString("item").equals(record.optString("item"))) kept.remove(k);
                    }
                    kept.put(record);
                }
                return reply;
            }
            case 5: case 98: case 100: case 101: case 104: case 118: case 119: case 185: case 348:
            case 44: case 45: case 46: case 219: case 220: case 221: // device-control variants
                return HomeMateControls.answer(server, session, request, reply);
            default:
                return reply.put("status", 1);
        }
    }

    private static JSONObject byUid(JSONArray rows, String uid) throws JSONException {
        return findBy(rows, "uid", uid);
    }

    /** A hub belongs to the family when it is bound to it or has devices in it. */
    private static boolean hasHub(HomeMateServer server, String familyId, String uid) throws JSONException {
        return byUid(server.table(familyId, "userGatewayBind"), uid) != null || byUid(server.table(familyId, "device"), uid) != null;
    }

    private static JSONObject installedRow(JSONArray installed, String target, int type) throws JSONException {
        for (int i = 0; i < installed.length(); i++) {
            JSONObject row = installed.getJSONObject(i);
            if (target.equals(row.optString("target")) && row.optInt("type") == type) return row;
        }
        return null;
    }

    /** The newest published firmware of the type when the target doesn't run it yet, else null. */
    private static JSONObject newFirmware(HomeMateServer server, String familyId, String target, int type) throws JSONException {
        JSONObject newest = null;
        synchronized (server.firmware) {
            for (int i = 0; i < server.firmware.length(); i++) {
                if (server.firmware.getJSONObject(i).optInt("type") == type) newest = server.firmware.getJSONObject(i);
            }
        }
        JSONObject row = installedRow(server.table(familyId, "firmwareVersion"), target, type);
        return newest == null || (row != null && newest.optString("newVersion").equals(row.optString("version"))) ? null : newest;
    }

    /** upgradeStatus 0: newer hub firmware (type 0) is published than the hub runs; 1: up to date. */
    private static JSONObject hubState(HomeMateServer server, String familyId, String uid) throws JSONException {
        return new JSONObject().put("uid", uid).put("upgradeStatus", newFirmware(server, familyId, uid, 0) != null ? 0 : 1);
    }

    /** The row of this uid (and deviceId, when given) not deleted. */
    static JSONObject live(JSONArray rows, String uid, String deviceId) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.optInt("delFlag") == 0 && uid.equals(row.optString("uid")) && (deviceId == null || deviceId.equals(row.optString("deviceId")))) {
                return row;
            }
        }
        return null;
    }

    /** Marks deleted the device and status rows of this uid (and deviceId), and without a deviceId also the uid's bindings. */
    static void removeRows(HomeMateServer server, String familyId, String uid, String deviceId) throws JSONException {
        for (String table : deviceId == null ? new String[]{"device", "deviceStatus", "userGatewayBind"} : new String[]{"device", "deviceStatus"}) {
            JSONArray rows = server.table(familyId, table);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (uid.equals(row.optString("uid")) && (deviceId == null || deviceId.equals(row.optString("deviceId")))) {
                    row.put("delFlag", 1).put("updateTime", System.currentTimeMillis());
                }
            }
        }
    }

    static JSONObject find(JSONArray rows, String uid, String deviceId) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (uid.equals(row.optString("uid")) && deviceId.equals(row.optString("deviceId"))) return row;
        }
        return null;
    }

    static JSONObject findBy(JSONArray rows, String key, String value) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (value.equals(rows.getJSONObject(i).optString(key))) return rows.getJSONObject(i);
        }
        return null;
    }

    static void remove(JSONArray rows, JSONObject row) {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.opt(i) == row) {
                rows.remove(i);
                return;
            }
        }
    }
}
