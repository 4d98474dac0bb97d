/*
 * Turns a bind-status lookup into an integer code by combining the result with the errorCode of
 * the stored exception. The wrapped callback only ever gets onSuccess.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.exception.BaseException

class HLEzvizManagerCheckDeviceBindStatusCallback internal constructor(
    private val exception: BaseException,
    private val callBack: IHLResultCallback<Int>,
) :
    IHLResultCallback<HLEzvizBindStatus> {
    // 根据绑定状态和错误码返回状态值
    override fun onSuccess(result: HLEzvizBindStatus?) {
        // A null or unbound result gives 1 for code 120020 and 0 otherwise. A device bound to
        // someone else gives 2. A device of my own gives 3 for 120020 and 4 otherwise.
        if (result == null || !result.isBind) {
            if (exception.errorCode == 120020) {
                callBack.onSuccess(1)
            } else {
                callBack.onSuccess(0)
            }
        } else {
            if (result.isMine) {
                if (exception.errorCode == 120020) {
                    callBack.onSuccess(3)
                } else {
                    callBack.onSuccess(4)
                }
            } else {
                callBack.onSuccess(2)
            }
        }
    }

    /**
     * A failed lookup is still reported as success, with 3.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        callBack.onSuccess(3)
    }
}
