/*
 * Creates a family on the server. On success it stores the returned family and the member record
 * locally and makes the new family current before calling back. The listener is called on success
 * and on failure, with a null family when the reply failed or held no parsable family.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.FamilyMember;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.dao.FamilyUsersDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.family.FamilyCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭接口
 */
public class FamilyApi extends ZenlavexApi {

    /**
     * 创建家庭：成功后保存家庭和成员（当前用户为管理员），并切换到新家庭；回调的data为新家庭
     */
    public static void createFamily(String userId, String familyName, final BaseResultListener.DataListener dataListener) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("userId", userId);
            payload.put("familyName", familyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommand(Cmd.VIHOME_CMD_ADD_FAMILY, payload, new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                Family family = null;
                JSONObject result = baseEvent.getPayloadJson();
                // Local storage happens only for a successful reply with a payload. The family and
                // the member are handled independently, so the member record is saved even when
                // parseFamily returns null.
                if (baseEvent.isSuccess() && result != null) {
                    family = BeanJsonParser.parseFamily(result);
                    if (family != null) {
                        FamilyDao.getInstance().insertData(family);
                        // The new family becomes current only after it has been inserted locally.
                        FamilyCache.saveCurrentFamilyId(family.getFamilyId());
                    }
                    JSONObject member = result.optJSONObject("familyMember");
                    if (member != null) {
                        // The familyMember object is mapped directly onto FamilyMember by the JSON
                        // library.
                        FamilyUsersDao.getInstance().insertData(Json.get().toObject(member.toString(), FamilyMember.class));
                    }
                }
                if (dataListener != null) {
                    dataListener.onResultReturn(baseEvent, family);
                }
            }
        });
    }
}
