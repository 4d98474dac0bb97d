/*
 * Shared intent-extra keys and the decline broadcast action for doorbell calls.
 */
package com.sg.nordaria

object EzvizConstant {
    const val EZVIZ_AUTO_ACCEPT = "ezviz_auto_accept"
    const val EZVIZ_DEVICE = "ezviz_device"
    const val EZVIZ_ACTION_DECLINE = "ezviz_action_decline"
}
