// Stand-in for the Tuya lock SDK's offline password states (OfflinePasswordStatusEnum).
package com.tuya.tuyalock.videolock.enums;

public enum OfflinePasswordStatusEnum {
    TO_BE_USED
}
