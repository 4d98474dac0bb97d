package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.PayloadData;

public class PropertyReportEvent extends BaseEvent {
    public PropertyReportEvent() {
    }
    public PropertyReportEvent(int i0, long l1, int i2, String s3, String s4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, PayloadData payloadData, Device device, DeviceStatus deviceStatus) {
    }
}
