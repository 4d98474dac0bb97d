/*
 * Mutable, Serializable bundle of endpoint, certificate, key, port and network credential strings.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * All fields are nullable vars, so any may be unset.
 */
data class HLMitsubishiConfig(var clientId : String?,
                         var awsEndpoint : String?,
                         var ca : String?,
                         var cert : String?,
                         var key : String?,
                         var port : String?,
                         var ssid : String?,
                         var password : String?) : Serializable {
}
