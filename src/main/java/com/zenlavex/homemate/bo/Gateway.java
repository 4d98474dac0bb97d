/*
 * Holds one gateway's identity and configuration: version strings, model and MAC, network fields
 * such as channel, PAN ids and security key, local and static addressing, server endpoints,
 * credentials, and locale fields such as country, time zone and DST. Each field is a plain value
 * with a getter and setter and no checks, so ports, channels and flags accept any int. No field is
 * derived from another, and a caller that changes one related setting must set the others itself.
 */
package com.zenlavex.homemate.bo;

public class Gateway extends BaseBo {
    /**
     * Any int is accepted; no channel range is checked here.
     */
    protected int channel;
    /**
     * All the version strings are kept as text, and nothing here compares or parses them.
     */
    protected String coordinatorVersion;
    protected String country;
    protected String countryCode;
    /**
     * An int rather than a boolean; this class gives its values no meaning.
     */
    protected int dhcpMode;
    protected String domainName;
    /**
     * Ports are plain ints with no 0 to 65535 range check here, so a value such as 70000 is stored
     * as given.
     */
    protected int domainServerPort;
    /**
     * Held apart from timeZone, and setting either one leaves the other unchanged.
     */
    protected int dst;
    /**
     * externalPanID and panID are two separate ints with no link kept between them.
     */
    protected int externalPanID;
    protected String gatewayId;
    protected String hardwareVersion;
    protected String homeName;
    /**
     * Addresses and the net mask are strings that are neither parsed nor validated, so a malformed
     * value is stored as given.
     */
    protected String localGateway;
    protected String localNetMask;
    protected String localStaticIP;
    protected String mac;
    /**
     * An int flag with no check; any value is stored.
     */
    protected int masterSlaveFlag;
    protected String model;
    /**
     * Any int is accepted, and nothing here updates it on its own.
     */
    protected int netState;
    protected int panID;
    /**
     * password and securityKey are plain strings, stored as passed and returned unchanged by their
     * getters. Nothing in this class encodes or masks them.
     */
    protected String password;
    protected String securityKey;
    protected String softwareVersion;
    /**
     * The static server address and port are set independently of domainName and domainServerPort.
     */
    protected String staticServerIP;
    protected int staticServerPort;
    protected String systemVersion;
    protected String timeZone;
    /**
     * A numeric id kept apart from the version strings, with no conversion between them.
     */
    protected int versionID;
    public int getChannel() {
        return channel;
    }
    public String getCoordinatorVersion() {
        return coordinatorVersion;
    }
    public String getCountry() {
        return country;
    }
    public String getCountryCode() {
        return countryCode;
    }
    public int getDhcpMode() {
        return dhcpMode;
    }
    public String getDomainName() {
        return domainName;
    }
    public int getDomainServerPort() {
        return domainServerPort;
    }
    public int getDst() {
        return dst;
    }
    public int getExternalPanID() {
        return externalPanID;
    }
    public String getGatewayId() {
        return gatewayId;
    }
    public String getHardwareVersion() {
        return hardwareVersion;
    }
    public String getHomeName() {
        return homeName;
    }
    public String getLocalGateway() {
        return localGateway;
    }
    public String getLocalNetMask() {
        return localNetMask;
    }
    public String getLocalStaticIP() {
        return localStaticIP;
    }
    public String getMac() {
        return mac;
    }
    public int getMasterSlaveFlag() {
        return masterSlaveFlag;
    }
    public String getModel() {
        return model;
    }
    public int getNetState() {
        return netState;
    }
    public int getPanID() {
        return panID;
    }
    public String getPassword() {
        return password;
    }
    public String getSecurityKey() {
        return securityKey;
    }
    public String getSoftwareVersion() {
        return softwareVersion;
    }
    public String getStaticServerIP() {
        return staticServerIP;
    }
    public int getStaticServerPort() {
        return staticServerPort;
    }
    public String getSystemVersion() {
        return systemVersion;
    }
    public String getTimeZone() {
        return timeZone;
    }
    public int getVersionID() {
        return versionID;
    }
    public void setChannel(int channel) {
        this.channel = channel;
    }
    public void setCoordinatorVersion(String coordinatorVersion) {
        this.coordinatorVersion = coordinatorVersion;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    public void setDhcpMode(int dhcpMode) {
        this.dhcpMode = dhcpMode;
    }
    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }
    public void setDomainServerPort(int domainServerPort) {
        this.domainServerPort = domainServerPort;
    }
    public void setDst(int dst) {
        this.dst = dst;
    }
    public void setExternalPanID(int externalPanID) {
        this.externalPanID = externalPanID;
    }
    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }
    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }
    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }
    public void setLocalGateway(String localGateway) {
        this.localGateway = localGateway;
    }
    public void setLocalNetMask(String localNetMask) {
        this.localNetMask = localNetMask;
    }
    public void setLocalStaticIP(String localStaticIP) {
        this.localStaticIP = localStaticIP;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }
    public void setMasterSlaveFlag(int masterSlaveFlag) {
        this.masterSlaveFlag = masterSlaveFlag;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public void setNetState(int netState) {
        this.netState = netState;
    }
    public void setPanID(int panID) {
        this.panID = panID;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }
    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
    public void setStaticServerIP(String staticServerIP) {
        this.staticServerIP = staticServerIP;
    }
    public void setStaticServerPort(int staticServerPort) {
        this.staticServerPort = staticServerPort;
    }
    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
    public void setVersionID(int versionID) {
        this.versionID = versionID;
    }
}
