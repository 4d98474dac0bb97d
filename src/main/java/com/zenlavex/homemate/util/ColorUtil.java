package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;
import java.util.Map;

public class ColorUtil {
    public static java.util.Map<String,Object> getColorTempLightRange(Device device) {
        return null;
    }
}
