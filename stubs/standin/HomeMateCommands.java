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
                    JSONObject device = new JSONObject(online.toString()).put("deviceId", HomeMateServer.token(32)).put("roomId", "")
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
                return reply.put("uid", uid);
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
            default:
                return reply.put("status", 1);
        }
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
}
