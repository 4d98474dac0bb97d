package com.zenlavex.homemate.event.gateway;

import com.zenlavex.homemate.event.BaseEvent;
import java.util.List;

public class HubUpgradeEvent extends BaseEvent {
    protected List<HubUpgradeState> hubUpgradeStates;
    public HubUpgradeEvent() {
    }
    public HubUpgradeEvent(Object o0, long l1, int i2, int i3) {
    }
    public void setHubUpgradeStates(List<HubUpgradeState> list) {
        this.hubUpgradeStates = list;
    }
}
