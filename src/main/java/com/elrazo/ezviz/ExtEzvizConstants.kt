/*
 * Fixed strings for the Ezviz code: hotspot prefix and server domain.
 */
package com.elrazo.ezviz

import com.sg.ixrebex.AppSettings

object ExtEzvizConstants {

    const val EZVIZ_DEVICE_HOTSPOT_PREFIX = "EZVIZ_"

    val EZVIZ_GLOBAL_AREA_DOMAIN = AppSettings.get("ezviz.api.url")
}
