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
