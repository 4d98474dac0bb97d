/*
 * Holds the access token of the SIP account backend. initSipInfo and initXingWangAccount set it
 * after the client login, and SIPNet sends it with every later query.
 */
package com.elrazo.siptalk

object SipCtrl {

    @Volatile
    internal var token: String? = null

    fun setUserToken(accessToken: String) {
        token = accessToken
    }
}
