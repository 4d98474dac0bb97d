package com.zenlavex.homemate.model.gateway;

import com.zenlavex.homemate.model.BaseRequest;
import java.util.Map;

public class QueryHubOnlineStatus extends BaseRequest {
    protected void onQueryHubOnlineStatusResult(int result, Map<String, Integer> Statues) {
    }
    public void queryHubOnlineStatus(String familyId) {
    }
}
