/*
 * Hub upgrade result holding one state per hub; the states are attached after construction through
 * setHubUpgradeStates.
 */
package com.zenlavex.homemate.event.gateway;

import com.zenlavex.homemate.event.BaseEvent;
import java.util.List;

public class HubUpgradeEvent extends BaseEvent {
    protected List<HubUpgradeState> hubUpgradeStates;
    public HubUpgradeEvent() {
    }
    /**
     * Takes uid first and cmd last, then reorders them for BaseEvent.
     */
    public HubUpgradeEvent(String uid, long serial, int result, int cmd) {
        super(cmd, serial, uid, result);
    }
    public List<HubUpgradeState> getHubUpgradeStates() {
        return hubUpgradeStates;
    }
    public void setHubUpgradeStates(List<HubUpgradeState> list) {
        this.hubUpgradeStates = list;
    }
}
