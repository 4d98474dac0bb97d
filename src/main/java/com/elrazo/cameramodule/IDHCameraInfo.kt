/*
 * Base for camera info holders that keeps per-email tokens and a login flag, with token access
 * left to subclasses.
 */
package com.elrazo.cameramodule

import com.elrazo.dahuacamera.dahua.ICameraLogin

abstract class IDHCameraInfo: ICameraLogin {

    var mTokenMaps: MutableMap<String, String> = mutableMapOf()
    var loginStatus = false

    abstract fun token(email:String):String?

    abstract fun setToken(email:String, tokenValue:String)
}
