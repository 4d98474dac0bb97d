/*
 * Static helpers for linkage conditions; as written, the type and door-sensor lookups return null
 * and the event check returns false.
 */
package com.zenlavex.homemate.model.bind.scene;

import com.zenlavex.homemate.bo.LinkageCondition;
import java.util.List;

public class SceneLinkageTool {
    public static List<Integer> getDeviceLinkageTypes() {
        return null;
    }
    public static LinkageCondition getDoorSensorCondition(List<LinkageCondition> list) {
        return null;
    }
    public static boolean isEventCondition(LinkageCondition linkageCondition) {
        return false;
    }
}
