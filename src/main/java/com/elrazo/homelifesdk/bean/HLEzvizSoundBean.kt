/*
 * Wraps a single integer alarm sound mode in a value object.
 */
package com.elrazo.homelifesdk.bean

data class HLEzvizSoundBean(
        var alarmSoundMode:Int
)
