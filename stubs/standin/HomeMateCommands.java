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
            case 5: case 98: case 100: case 101: case 104: case 118: case 119: case 185: case 348:
            case 44: case 45: case 46: case 219: case 220: case 221: // device-control variants
                return HomeMateControls.answer(server, session, request, reply);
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
}
