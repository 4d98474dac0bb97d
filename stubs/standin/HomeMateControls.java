// Stand-in for the HomeMate server's device-control variants (IR, clothes horse, delays, modes, settings, ModBus, remote binds), answered from the tables HomeMateServer keeps.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The control variants besides plain control (cmd 16): each changes the family's tables and answers from them. */
public final class HomeMateControls {

    private static final String[] CLOTHES_HORSE_TIMES = {"lightingTime", "sterilizingTime", "heatDryingTime", "windDryingTime"};

    private HomeMateControls() {
    }

    static JSONObject answer(HomeMateServer server, HomeMateServer.Session session, JSONObject request, JSONObject reply) throws JSONException {
        String familyId = session.account.getString("familyId");
        long now = System.currentTimeMillis();
        switch (request.getInt("cmd")) {
            case 5: { // IR from an allone: the device keeps what it was sent
                if (device(server, familyId, request.optString("deviceId")) == null) return reply.put("status", 1);
                server.table(familyId, "allOneIr").put(new JSONObject().put("uid", request.optString("uid"))
                        .put("deviceId", request.optString("deviceId")).put("order", request.optString("order"))
                        .put("freq", request.optInt("freq")).put("pluseNum", request.optInt("pluseNum"))
                        .put("pluseData", request.optString("pluseData")).put("createTime", now));
                return reply;
            }
            case 98: { // clothes horse: the control item (customType) takes value1, then the status is reported (cmd 99)
                JSONObject status = clothesHorse(server, familyId, request.optString("deviceId"));
                String item = request.optString("customType");
                if (status == null || !status.has(item) || item.endsWith("Time")) return reply.put("status", 1);
                status.put(item, request.optString("value1")).put(item + "Time", String.valueOf(now)).put("updateTime", now);
                session.send(reply);
                server.push(familyId, new JSONObject(status.toString()).put("cmd", 99).put("serial", 0).put("status", 0));
                return null;
            }
            case 100: { // clothes-horse status of the devices asked for
                JSONArray statusList = new JSONArray();
                JSONArray ids = request.optJSONArray("deviceIdList");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    JSONObject status = clothesHorse(server, familyId, ids.getString(i));
                    if (status != null) statusList.put(status);
                }
                return reply.put("statusList", statusList);
            }
            case 101: { // clothes-horse countdown: way 1..4 picks the function, off clears its time
                JSONObject status = clothesHorse(server, familyId, request.optString("deviceId"));
                int way = request.optInt("way");
                if (status == null || way < 1 || way > CLOTHES_HORSE_TIMES.length) return reply.put("status", 1);
                status.put(CLOTHES_HORSE_TIMES[way - 1], request.optInt("onOffStatus") == 0 ? 0 : request.optInt("time1"));
                return reply;
            }
            case 104: { // frequently-used mode of a device, kept by its id (a new one gets an id)
                JSONObject mode = request.optJSONObject("frequentlyMode");
                if (mode == null || device(server, familyId, request.optString("deviceId")) == null) return reply.put("status", 1);
                mode.put("deviceId", request.optString("deviceId")).put("updateTime", now);
                if (mode.optString("frequentlyModeId").isEmpty()) mode.put("frequentlyModeId", HomeMateServer.token(32));
                JSONArray modes = server.table(familyId, "frequentlyMode");
                remove(modes, "frequentlyModeId", mode.getString("frequentlyModeId"));
                modes.put(mode);
                return reply.put("frequentlyMode", mode);
            }
            case 118: // light level delay
            case 119: { // light off delay
                String deviceId = request.optString("deviceId");
                if (device(server, familyId, deviceId) == null) return reply.put("status", 1);
                String prefix = request.getInt("cmd") == 118 ? "level_delay_" : "off_delay_";
                String timeParam = request.optString("paramId", prefix + "time");
                setting(server, familyId, deviceId, timeParam, String.valueOf(request.optInt("delayTime", request.optInt("value"))));
                setting(server, familyId, deviceId, prefix + "enable", String.valueOf(request.optBoolean("enable")));
                return reply.put("deviceId", deviceId).put("paramId", timeParam).put("type", request.optInt("type"))
                        .put("delayTime", request.optInt("delayTime", request.optInt("value")));
            }
            case 185: { // device settings, one or a list; the answer carries the kept rows
                JSONArray params = request.optJSONArray("paramList");
                if (params == null) params = new JSONArray().put(request);
                JSONArray saved = new JSONArray();
                for (int i = 0; i < params.length(); i++) {
                    JSONObject param = params.getJSONObject(i);
                    String deviceId = param.optString("deviceId", request.optString("deviceId"));
                    if (device(server, familyId, deviceId) == null || param.optString("paramId").isEmpty()) return reply.put("status", 1);
                    saved.put(setting(server, familyId, deviceId, param.getString("paramId"), param.optString("paramValue"))
                            .put("paramType", param.optInt("paramType")));
                }
                return reply.put("deviceSettingList", saved);
            }
            case 348: { // ModBus configuration session of a device: open needs a profile, close needs an open session
                String deviceId = request.optString("deviceId");
                if (device(server, familyId, deviceId) == null) return reply.put("status", 1);
                JSONArray sessions = server.table(familyId, "modBusConfig");
                boolean open = HomeMateCommands.findBy(sessions, "deviceId", deviceId) != null;
                if ("open".equals(request.optString("type")) && request.has("param")) {
                    remove(sessions, "deviceId", deviceId);
                    sessions.put(new JSONObject().put("deviceId", deviceId).put("param", request.getJSONObject("param")));
                    return reply;
                }
                if ("close".equals(request.optString("type")) && open) {
                    remove(sessions, "deviceId", deviceId);
                    return reply;
                }
                return reply.put("status", 1);
            }
            case 44: // remote binds added, then reported
            case 45: // remote binds modified, then reported
            case 46: { // remote binds deleted, then reported
                int cmd = request.getInt("cmd");
                JSONArray binds = server.table(familyId, "remoteBind");
                JSONArray items = request.optJSONArray(cmd == 46 ? "remoteBindIdList" : "remoteBindList");
                JSONArray done = new JSONArray();
                JSONArray fails = new JSONArray();
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject bind = cmd == 46 ? null : items.getJSONObject(i);
                    String id = cmd == 46 ? items.getString(i) : bind.optString("remoteBindId");
                    boolean ok = cmd == 44 ? bindable(server, familyId, bind) : HomeMateCommands.findBy(binds, "remoteBindId", id) != null
                            && (cmd == 46 || bindable(server, familyId, bind));
                    if (!ok) {
                        fails.put(new JSONObject().put("bindId", id).put("itemId", i).put("result", 1));
                    } else if (cmd == 46) {
                        remove(binds, "remoteBindId", id);
                        done.put(id);
                    } else {
                        if (cmd == 44) bind.put("remoteBindId", HomeMateServer.token(32));
                        remove(binds, "remoteBindId", bind.getString("remoteBindId"));
                        binds.put(bind.put("uid", request.optString("uid")).put("updateTime", now));
                        done.put(bind);
                    }
                }
                session.send(reply);
                server.push(familyId, new JSONObject().put("cmd", cmd).put("serial", 0).put("status", done.length() == 0 && fails.length() > 0 ? 1 : 0)
                        .put("uid", request.optString("uid")).put(cmd == 46 ? "remoteBindIdList" : "remoteBindList", done).put("failList", fails));
                return null;
            }
            case 219: // one remote bind added
            case 220: { // one remote bind modified: it replaces the old one under a new id
                JSONArray binds = server.table(familyId, "remoteBind");
                JSONObject bind = request.optJSONObject("remoteBind");
                String oldId = bind == null ? "" : bind.optString("remoteBindId");
                if (bind == null || !bindable(server, familyId, bind) || (request.getInt("cmd") == 220 && HomeMateCommands.findBy(binds, "remoteBindId", oldId) == null)) {
                    return reply.put("status", 1);
                }
                if (request.getInt("cmd") == 220) {
                    remove(binds, "remoteBindId", oldId);
                    reply.put("deleteRemoteBindId", oldId);
                }
                binds.put(bind.put("remoteBindId", HomeMateServer.token(32)).put("uid", request.optString("uid")).put("updateTime", now));
                return reply.put("remoteBind", bind);
            }
            case 221: { // one remote bind deleted
                String id = request.optString("remoteBindId");
                JSONArray binds = server.table(familyId, "remoteBind");
                if (HomeMateCommands.findBy(binds, "remoteBindId", id) == null) return reply.put("status", 1);
                remove(binds, "remoteBindId", id);
                return reply.put("remoteBindId", id);
            }
            default:
                return reply.put("status", 1);
        }
    }

    /** A remote bind can be kept when the remote and the device it commands are devices of the family. */
    private static boolean bindable(HomeMateServer server, String familyId, JSONObject bind) throws JSONException {
        return device(server, familyId, bind.optString("deviceId")) != null && device(server, familyId, bind.optString("bindedDeviceId")) != null;
    }

    private static JSONObject device(HomeMateServer server, String familyId, String deviceId) throws JSONException {
        return HomeMateCommands.findBy(server.table(familyId, "device"), "deviceId", deviceId);
    }

    /** The clothes-horse status of a device of the family, all functions off at first. */
    private static JSONObject clothesHorse(HomeMateServer server, String familyId, String deviceId) throws JSONException {
        JSONObject device = device(server, familyId, deviceId);
        if (device == null) return null;
        JSONArray rows = server.table(familyId, "clotheShorseStatus");
        JSONObject status = HomeMateCommands.findBy(rows, "deviceId", deviceId);
        if (status == null) {
            status = new JSONObject().put("uid", device.optString("uid")).put("deviceId", deviceId).put("motorPosition", 0)
                    .put("exceptionInfo", "").put("delFlag", 0);
            for (String item : new String[]{"mainSwitchState", "motorState", "lightingState", "sterilizingState", "heatDryingState", "windDryingState"}) {
                status.put(item, "off").put(item + "Time", "");
            }
            for (String time : CLOTHES_HORSE_TIMES) status.put(time, 0);
            rows.put(status);
        }
        return status;
    }

    private static JSONObject setting(HomeMateServer server, String familyId, String deviceId, String paramId, String value) throws JSONException {
        JSONArray rows = server.table(familyId, "deviceSetting");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (deviceId.equals(row.optString("deviceId")) && paramId.equals(row.optString("paramId"))) {
                return row.put("paramValue", value).put("updateTime", System.currentTimeMillis());
            }
        }
        JSONObject row = new JSONObject().put("deviceId", deviceId).put("paramId", paramId).put("paramValue", value)
                .put("updateTime", System.currentTimeMillis());
        rows.put(row);
        return row;
    }

    private static void remove(JSONArray rows, String key, String value) throws JSONException {
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (value.equals(rows.getJSONObject(i).optString(key))) rows.remove(i);
        }
    }
}
