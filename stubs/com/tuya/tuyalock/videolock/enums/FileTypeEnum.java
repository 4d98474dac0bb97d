// Stand-in for the Tuya lock SDK's picture kinds (FileTypeEnum).
package com.tuya.tuyalock.videolock.enums;

public enum FileTypeEnum {
    REMOTE_UNLOCK
}
