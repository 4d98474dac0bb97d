// Stand-in for the HomeMate account service: SMS and e-mail codes, registration, password reset and third-party binds, over the accounts HomeMateServer keeps.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A code goes to a phone or e-mail address (kept in {@link #sentCodes}, as the SMS or mail would carry it); checking
 * it on a session marks that session verified for the address, which register (cmd 1) and reset password (cmd 74)
 * then act on. Statuses: 27 code doesn't match / nothing verified, 24 already registered or bound, 10 no account,
 * 28 a code sent before is still valid.
 */
public final class HomeMateAccounts {

    /** phone or e-mail -> the code last sent to it and not used yet. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    /** The code the SMS or mail to this phone or e-mail carried. */
    public String sentCode(String to) {
        return sentCodes.get(to);
    }

    JSONObject answer(HomeMateServer server, HomeMateServer.Session session, JSONObject request, JSONObject reply) throws JSONException {
        switch (request.getInt("cmd")) {
            case 49: // SMS code
            case 68: { // e-mail code
                String to = request.optString(request.getInt("cmd") == 49 ? "phone" : "email");
                if (sentCodes.containsKey(to)) return reply.put("status", 28).put("areaCode", request.optString("areaCode"));
                sentCodes.put(to, String.format("%06d", (int) (Math.random() * 1000000)));
                return reply.put("areaCode", request.optString("areaCode"));
            }
            case 50: // check SMS code
            case 69: { // check e-mail code
                String to = request.optString(request.getInt("cmd") == 50 ? "phone" : "email");
                if (!request.optString("code").equals(sentCodes.get(to))) return reply.put("status", 27);
                sentCodes.remove(to);
                session.verified = to;
                return reply;
            }
            case 1: { // register the verified phone or e-mail
                String userName = request.optString("userName");
                if (!userName.equals(session.verified)) return reply.put("status", 27);
                if (server.accounts.containsKey(userName)) return reply.put("status", 24);
                session.verified = null;
                return reply.put("userId", server.addAccount(userName, request.optString("password")).getString("userId"));
            }
            case 74: { // reset the password of the verified account
                JSONObject account = session.verified == null ? null : server.accounts.get(session.verified);
                if (account == null) return reply.put("status", session.verified == null ? 27 : 10);
                account.put("password", request.optString("password"));
                session.verified = null;
                return reply;
            }
            case 122: { // bind a third-party account to the logged-in account
                if (session.account == null) return reply.put("status", 26);
                for (Map.Entry<String, Map<String, JSONArray>> family : server.tables.entrySet()) {
                    JSONArray rows = family.getValue().get("thirdAccount");
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        if (request.optString("thirdId").equals(rows.getJSONObject(i).optString("thirdId"))) return reply.put("status", 24);
                    }
                }
                long now = System.currentTimeMillis();
                JSONObject thirdAccount = new JSONObject().put("thirdAccountId", HomeMateServer.token(32))
                        .put("userId", session.account.getString("userId")).put("thirdId", request.optString("thirdId"))
                        .put("thirdUserName", request.optString("thirdUserName")).put("file", request.optString("file"))
                        .put("registerType", request.optInt("registerType")).put("delFlag", 0).put("createTime", now).put("updateTime", now);
                server.table(session.account.getString("familyId"), "thirdAccount").put(thirdAccount);
                return reply.put("thirdAccount", thirdAccount);
            }
            default:
                return reply.put("status", 1);
        }
    }
}
