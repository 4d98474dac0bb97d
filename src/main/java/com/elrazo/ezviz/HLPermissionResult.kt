/*
 * Results of the Ezviz bind-status check: whether this account may bind the device (the codes
 * HLEzvizManager's other bind reports use, 0 free and 2 bound to someone else), and its error code
 * when the device refuses the check.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.util.ErrorCodeType

object HLPermissionResult {
    const val BIND = 0
    const val NOT_BIND = 2
}

object HLErrorCode {
    const val ERROR_PERMISSION = ErrorCodeType.NORMAL_PREMISS_ERROR
}
