/*
 * Field-less answer type; parsed JSON leaves the instance empty.
 */
package com.cynonex.weiju.info.bluetooth;

import com.cynonex.weiju.info.Info;

public class CreateUnlockBluetoothInfo extends Info {
}
