/*
 * Fixed strings for the Ezviz code: hotspot prefix and server domain.
 */
package com.elrazo.ezviz

object ExtEzvizConstants {

    const val EZVIZ_DEVICE_HOTSPOT_PREFIX = "EZVIZ_"

    const val EZVIZ_GLOBAL_AREA_DOMAIN = "https://isgpopen.ezvizlife.com"
}
