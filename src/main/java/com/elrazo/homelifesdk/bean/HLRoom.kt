/*
 * Mutable, Serializable room record where every field may be null and devices is an Int rather
 * than a list.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLRoom(var id : String? ,
             var name: String?,
             var devices: Int?,
             var type: String?,
             var backgroundColor: String?,
             var icon: String?,
             var backgroundImage: String?) : Serializable {
}
