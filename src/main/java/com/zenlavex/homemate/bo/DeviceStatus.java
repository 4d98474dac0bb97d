/*
 * Status of one HomeMate device. Only the type is needed by the cloud SDK's IZenlavexSdkCtrl; its
 * fields come with the HomeMate layer.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

public class DeviceStatus implements Serializable {
}
