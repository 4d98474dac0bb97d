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
            default:
                return reply.put("status", 1);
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
