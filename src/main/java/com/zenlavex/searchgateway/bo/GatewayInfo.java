/*
 * Plain record of one found gateway, keyed by uid throughout the search code; the searchers set
 * the public fields directly. It is Serializable so that UdpSearcher can read it back as the
 * "gatewayInfo" extra of an Intent.
 */
package com.zenlavex.searchgateway.bo;

import java.io.Serializable;

/**
 * Description:Gateway information
 * <br></br>
 */
public class GatewayInfo implements Serializable {

    /**
     * 网关uid。
     */
    public String uid;
    /**
     * Gateway Model
     */
    public String model;
    public String hubName;
    /**
     * Gateway ip
     */
    public String ip;
    /**
     * Gateway port
     */
    public int port;
    /**
     * Hub Version
     */
    private String version;

    public GatewayInfo() {
    }

    /**
     * hubName and version stay null with this constructor.
     */
    public GatewayInfo(String uid, String model, String ip, int port) {
        this.uid = uid;
        this.model = model;
        this.ip = ip;
        this.port = port;
    }

    public String getHubName() {
        return hubName;
    }

    public String getModel() {
        return model;
    }

    /**
     * Gateway Version
     *
     * @return the gateway version
     */
    public String getVersion() {
        return version;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Used in the search log lines; null fields print as null.
        return "GatewayInfo{" +
                "uid='" + uid + '\'' +
                ", model='" + model + '\'' +
                ", hubName='" + hubName + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", version=" + version +
                '}';
    }
}
