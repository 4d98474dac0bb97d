/*
 * Read-only holder of an integer status and a namespace of unspecified type.
 */
package com.zenlavex.homemate.model.thirdplatform.sweeper;

public class QuerySweeperAreaBean {
    protected Object namespace;
    protected int status;
    public Object getNamespace() {
        return namespace;
    }
    public int getStatus() {
        return status;
    }
}
