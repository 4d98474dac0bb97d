/*
 * Plain mutable holder for four SIP account values: username, password, domain and server. No
 * field is checked or defaulted, so each getter returns null until its setter has run.
 */
package net.obrarel.ghtalk;

/**
 * The registered SIP account as ObrarelTalkManager.getAcctInfo reads it from the core.
 */
public class Account {
    private String username;
    private String password;
    private String domain;
    private String server;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }
}
