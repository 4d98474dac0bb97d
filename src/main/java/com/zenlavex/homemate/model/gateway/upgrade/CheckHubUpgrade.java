package com.zenlavex.homemate.model.gateway.upgrade;

import android.content.Context;
import com.zenlavex.homemate.event.gateway.HubUpgradeState;
import com.zenlavex.homemate.model.BaseRequest;
import java.util.List;

public class CheckHubUpgrade extends BaseRequest {
    public CheckHubUpgrade() {
    }
    public CheckHubUpgrade(Context context) {
        super(context);
    }
    public boolean checkFamilyHubUpgrade(String s0) {
        return false;
    }
    public void checkUpgrade(String uid) {
    }
    protected void onHubUpgradeStatus(List<HubUpgradeState> hubUpgradeStates, int result) {
    }
    public void stopCheckUpgrade() {
    }
}
