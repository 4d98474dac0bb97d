/*
 * Tells whether the phone's location is on, by satellite or by network.
 */
package com.sg.ixrebex.utils

import android.content.Context
import android.location.LocationManager

object GpsUtil {
    fun isOPen(context: Context): Boolean {
        val locationManager =
            context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
