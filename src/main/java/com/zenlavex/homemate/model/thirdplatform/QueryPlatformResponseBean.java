/*
 * Read-only response holder with an integer status, a namespace of unspecified type and a
 * PlatformAuthBean oauth2Client.
 */
package com.zenlavex.homemate.model.thirdplatform;

public class QueryPlatformResponseBean {
    protected Object namespace;
    protected PlatformAuthBean oauth2Client;
    protected int status;
    public Object getNamespace() {
        return namespace;
    }
    public PlatformAuthBean getOauth2Client() {
        return oauth2Client;
    }
    public int getStatus() {
        return status;
    }
}
