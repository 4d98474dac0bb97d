// Stand-in for the Tuya SDK's push kinds (PushType).
package com.tuya.smart.sdk.bean.push;

public enum PushType {
    PUSH_FAMILY
}
