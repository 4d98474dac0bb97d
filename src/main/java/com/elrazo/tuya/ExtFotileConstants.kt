/*
 * Fixed values for the Tuya code: the country code the Tuya account logs in with.
 */
package com.elrazo.tuya

object ExtFotileConstants {

    const val SINGAPORE_CODE = "65"
}
