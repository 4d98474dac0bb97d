/*
 * Turns the activity with the device: while enabled, the orientation sensor's angle picks portrait
 * or one of the two landscapes, and the activity is asked for it when it differs from the current
 * request. Angles between the bands (and an unknown angle, the device lying flat) change nothing.
 */
package com.sg.ixvenex

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

class OrientationDetector(private val activity: Activity) : OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        val target = when {
            orientation == ORIENTATION_UNKNOWN -> return
            orientation <= 30 || orientation >= 330 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            orientation in 60..120 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            orientation in 240..300 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> return
        }
        if (activity.requestedOrientation != target) {
            activity.requestedOrientation = target
        }
    }
}
