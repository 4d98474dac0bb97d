package net.obrarel.ghtalk.callback;

/**
 * Registration events of LinphoneService; override the ones needed.
 */
public class RegistrationCallback {

    public void registrationOk() {
    }

    public void registrationFailed() {
    }
}
