package net.obrarel.ghtalk.callback;

import org.linphone.core.Call;

/**
 * Call events of LinphoneService; override the ones needed.
 */
public class PhoneCallback {

    /** A call came in (IncomingReceived). */
    public void incomingCall(Call call) {
    }

    /** A call this side placed started (OutgoingInit). */
    public void outgoingInit(Call call) {
    }

    /** The call was answered (Connected). */
    public void callConnected(Call call) {
    }

    /** The call ended or failed (End, Error). */
    public void callEnd(Call call) {
    }
}
