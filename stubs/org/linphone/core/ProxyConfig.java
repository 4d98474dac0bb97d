/* Stand-in for Linphone's ProxyConfig (the SIP stack, not served by Maven Central): a SIP account, registered at the SIP server stand-in on done(). */
package org.linphone.core;

public class ProxyConfig {
    private final Core core;
    private Address identity;
    private String serverAddr;
    private boolean registerEnabled;
    private int expires = 3600;
    private volatile RegistrationState state = RegistrationState.None;

    ProxyConfig(Core core) {
        this.core = core;
    }

    public void setIdentityAddress(Address identity) {
        this.identity = identity;
    }

    public Address getIdentityAddress() {
        return identity;
    }

    /** The user part of the identity (sip:user@domain). */
    public String getUsername() {
        String text = identity.asString();
        return text.substring(text.indexOf(':') + 1, text.indexOf('@'));
    }

    public String getDomain() {
        String text = identity.asString();
        return text.substring(text.indexOf('@') + 1);
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public void enableRegister(boolean enable) {
        registerEnabled = enable;
    }

    public boolean registerEnabled() {
        return registerEnabled;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public int getExpires() {
        return expires;
    }

    public AuthInfo findAuthInfo() {
        return identity == null ? null : core.findAuthInfo(getUsername());
    }

    public RegistrationState getState() {
        return state;
    }

    void setState(RegistrationState state, String message) {
        this.state = state;
        core.post(listener -> listener.onRegistrationStateChanged(core, this, state, message));
    }

    /** Applies the changes: registers or unregisters as they say. */
    public void done() {
        core.register(this);
    }

    public void refreshRegister() {
        core.register(this);
    }
}
