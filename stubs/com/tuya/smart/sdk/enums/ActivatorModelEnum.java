// Stand-in for the Tuya SDK's pairing modes (ActivatorModelEnum).
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_EZ
}
