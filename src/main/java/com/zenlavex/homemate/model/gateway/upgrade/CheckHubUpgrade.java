/*
 * Both entry points build a one-key JSON payload and send it through the shared check helper, so
 * single-hub and whole-family queries end in the same callbacks. On success, hubUpgradeStates is
 * converted into HubUpgradeState objects and reported with result 0. Failures, async exceptions
 * and JSON build errors report a null list with the failure's result. stopCheckUpgrade hands
 * cancellation to BaseRequest.stopRequest.
 */
package com.zenlavex.homemate.model.gateway.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeState;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 向服务器查询主机的升级状态：一个主机（cmd 142）或家庭下所有主机（cmd 208）；
 * 返回hubUpgradeStates（uid、upgradeStatus，0为有新固件待升级），交给onHubUpgradeStatus
 */
public class CheckHubUpgrade extends BaseRequest {
    public CheckHubUpgrade() {
    }

    public CheckHubUpgrade(Context context) {
        super(context);
    }

    /**
     * @return false 家庭ID为空，未查询
     */
    public boolean checkFamilyHubUpgrade(String familyId) {
        // An empty or null id returns false without sending anything. checkUpgrade has no such
        // guard and sends whatever uid it receives.
        if (TextUtils.isEmpty(familyId)) {
            return false;
        }
        check(Cmd.VIHOME_CMD_CHECK_MULTI_HUBS_UPGRADE_STATUS, "familyId", familyId);
        return true;
    }

    public void checkUpgrade(String uid) {
        check(Cmd.CHECK_HUB_UPGRADE, "uid", uid);
    }

    private void check(int cmd, String key, String value) {
        try {
            doRequestAsync(mContext, this, CommandFactory.create(cmd, new JSONObject().put(key, value)));
        } catch (JSONException e) {
            // Code that overrides onHubUpgradeStatus must check the list for null before reading
            // it; only the success path passes a list.
            onHubUpgradeStatus(null, 1);
        }
    }

    protected void onHubUpgradeStatus(List<HubUpgradeState> hubUpgradeStates, int result) {
    }

    public void stopCheckUpgrade() {
        stopRequest();
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        JSONArray states = event.getPayloadJson().optJSONArray("hubUpgradeStates");
        // A missing array yields an empty list rather than null, and this is still reported as
        // result 0.
        List<HubUpgradeState> list = states == null ? new ArrayList<HubUpgradeState>()
                : Json.get().toList(states.toString(), HubUpgradeState[].class);
        onHubUpgradeStatus(list, 0);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onHubUpgradeStatus(null, event.getResult());
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        onHubUpgradeStatus(null, result);
    }
}
