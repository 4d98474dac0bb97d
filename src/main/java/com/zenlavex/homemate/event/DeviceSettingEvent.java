/*
 * Response carrying device settings, which are parsed from the payload whenever setPayloadJson
 * runs, directly or through setResponse. A single "deviceSetting" object and a "deviceSettingList"
 * array are handled independently, so one payload can fill one, both or neither.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.common.lib.parser.Json;

import java.util.List;

import org.json.JSONObject;

public class DeviceSettingEvent extends BaseEvent {
    protected DeviceSetting deviceSetting;
    protected List<DeviceSetting> deviceSettings;
    public DeviceSettingEvent() {
    }
    public DeviceSettingEvent(int i0, long l1, int i2) {
        super(i0, l1, i2);
    }
    public DeviceSetting getDeviceSetting() {
        return deviceSetting;
    }
    public List<DeviceSetting> getDeviceSettings() {
        return deviceSettings;
    }

    /**
     * 返回里有设置数据时（单个"deviceSetting"或数组"deviceSettingList"）取出来
     */
    @Override
    public void setPayloadJson(JSONObject payloadJson) {
        // The super call keeps the raw JSON available through getPayloadJson.
        super.setPayloadJson(payloadJson);
        // A payload without this key leaves any earlier parsed value in place instead of clearing
        // it.
        if (payloadJson != null && payloadJson.optJSONObject("deviceSetting") != null) {
            deviceSetting = Json.get().toObject(payloadJson.optJSONObject("deviceSetting").toString(), DeviceSetting.class);
        }
        // The array is serialised back to text and converted by the Json helper into a list of
        // DeviceSetting.
        if (payloadJson != null && payloadJson.optJSONArray("deviceSettingList") != null) {
            deviceSettings = Json.get().toList(payloadJson.optJSONArray("deviceSettingList").toString(), DeviceSetting[].class);
        }
    }
}
