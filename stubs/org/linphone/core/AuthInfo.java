/* Stand-in for Linphone's AuthInfo (the SIP stack, not served by Maven Central): the credentials of an account. */
package org.linphone.core;

public class AuthInfo {
    private final String username;
    private final String passwd;
    private final String domain;

    AuthInfo(String username, String passwd, String domain) {
        this.username = username;
        this.passwd = passwd;
        this.domain = domain;
    }

    public String getUsername() {
        return username;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getDomain() {
        return domain;
    }
}
