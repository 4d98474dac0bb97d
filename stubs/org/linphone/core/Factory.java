/* Stand-in for Linphone's Factory (the SIP stack, not served by Maven Central): makes cores, addresses and credentials. */
package org.linphone.core;

import android.content.Context;

public class Factory {
    private static final Factory INSTANCE = new Factory();
    private String logCollectionPath;
    private LogCollectionState logCollection = LogCollectionState.Disabled;
    private boolean debug;

    public static Factory instance() {
        return INSTANCE;
    }

    /**
     * Ignores both config paths and the context; Linphone loads its settings from those files.
     */
    public Core createCore(String configPath, String factoryConfigPath, Context context) {
        return new Core();
    }

    public Address createAddress(String address) {
        return new Address(address);
    }

    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1, String realm, String domain) {
        return new AuthInfo(username, passwd, domain);
    }

    public void setDebugMode(boolean enable, String tag) {
        debug = enable;
    }

    public void enableLogCollection(LogCollectionState state) {
        logCollection = state;
    }

    public void setLogCollectionPath(String path) {
        logCollectionPath = path;
    }
}
