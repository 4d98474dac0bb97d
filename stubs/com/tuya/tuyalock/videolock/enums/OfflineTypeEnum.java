// Stand-in for the Tuya lock SDK's offline password kinds (OfflineTypeEnum).
package com.tuya.tuyalock.videolock.enums;

public enum OfflineTypeEnum {
    SINGLE,
    MULTIPLE
}
