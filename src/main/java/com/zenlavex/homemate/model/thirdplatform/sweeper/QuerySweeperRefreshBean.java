/*
 * Read-only holder of an integer status and a namespace, with a getDevices accessor typed as a
 * DeviceStatus list.
 */
package com.zenlavex.homemate.model.thirdplatform.sweeper;

import com.zenlavex.homemate.bo.DeviceStatus;
import java.util.List;

public class QuerySweeperRefreshBean {
    protected boolean devices;
    protected Object namespace;
    protected int status;
    public List<DeviceStatus> getDevices() {
        return null;
    }
    public Object getNamespace() {
        return namespace;
    }
    public int getStatus() {
        return status;
    }
}
