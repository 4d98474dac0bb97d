/*
 * Extends PhoneCallback with an abstract connect-timeout hook that subclasses must implement.
 */
package com.sg.dalvinix

import net.obrarel.ghtalk.callback.PhoneCallback

abstract class PhoneCallback2 : PhoneCallback() {

    abstract fun onConnectTimeOut()
}
