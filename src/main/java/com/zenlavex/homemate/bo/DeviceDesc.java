/*
 * Carries the descriptive record for a device model: an id, a source, several model strings, a
 * picture address, an endpoint set held as one string, a type string and integer flags. The string
 * constants name the keys for most fields, and each one equals the field's own name, except
 * PLUGIN_FLAG, which has no matching field in this class. The rest of the class is plain getters
 * and setters, plus a toString for logging.
 */
package com.zenlavex.homemate.bo;

public class DeviceDesc extends BaseBo {

    /**
     * Pinned so serialized descriptions stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = -3402066703407452248L;

    /**
     * 设备描述ID
     */
    public static final transient String DEVICE_DESC_ID = "deviceDescId";

    /**
     * 设备型号
     */
    public static final transient String MODEL = "model";
    /**
     * 产品型号
     */
    public static final transient String PRODUCT_MODEL = "productModel";

    /**
     * 内部型号
     */
    public static final transient String INTERNAL_MODEL = "internalModel";

    /**
     * pic
     */
    public static final transient String PIC_URL = "picUrl";

    /**
     * endpoint集合
     */
    public static final transient String ENDPOINT_SET = "endpointSet";

    /**
     * type
     */
    public static final transient String TYPE = "type";

    /**
     * Key for hostFlag, a field that only toString reads in this class.
     */
    public static final transient String HOST_FLAG = "hostFlag";

    public static final transient String WIFI_FLAG = "wifiFlag";
    public static final transient String DEVICE_FLAG = "deviceFlag";
    public static final transient String VALUE_ADDED_SERVICE = "valueAddedService";
    /**
     * The class declares no pluginFlag field, so nothing here is stored under this key.
     */
    public static final transient String PLUGIN_FLAG = "pluginFlag";
    public static final transient String SOURCE = "source";



    private String source;
    /**
     * 设备描述ID
     */
    private String deviceDescId;
    /**
     * 设备型号
     */
    private String model;
    /**
     * 内部型号
     */
    private String internalModel;
    /**
     * 产品型号
     */
    private String productModel;
    /**
     * pic
     */
    private String picUrl;
    /**
     * endpoint集合
     */
    private String endpointSet;
    /**
     * type
     */
    private String type;
    private int hostFlag;
    /**
     * Starts at -1 rather than 0, so a description whose flag was never set can be told apart from
     * one explicitly set to 0; setWifiFlag overwrites it with whatever it is given.
     */
    private int wifiFlag = -1;
    private int deviceFlag;
    private int valueAddedService;
    /**
     * These two fields have accessors but no key constant, and toString leaves them out, so log
     * output never shows them.
     */
    private String productType;
    private String preProductType;


    public String getDeviceDescId() {
        return deviceDescId;
    }

    public int getDeviceFlag() {
        return deviceFlag;
    }

    /**
     * Returns the endpoint collection as one unparsed string; the class does not split it.
     */
    public String getEndpointSet() {
        return endpointSet;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public String getModel() {
        return model;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPreProductType() {
        return preProductType;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductType() {
        return productType;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public int getValueAddedService() {
        return valueAddedService;
    }

    public int getWifiFlag() {
        return wifiFlag;
    }

    public void setDeviceDescId(String deviceDescId) {
        this.deviceDescId = deviceDescId;
    }

    public void setDeviceFlag(int deviceFlag) {
        this.deviceFlag = deviceFlag;
    }

    public void setEndpointSet(String endpointSet) {
        this.endpointSet = endpointSet;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPreProductType(String preProductType) {
        this.preProductType = preProductType;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValueAddedService(int valueAddedService) {
        this.valueAddedService = valueAddedService;
    }

    public void setWifiFlag(int wifiFlag) {
        this.wifiFlag = wifiFlag;
    }

    /**
     * Quotes every string value and prints the four int flags bare; hostFlag appears here even
     * though the class gives it no accessor, while productType and preProductType do not appear.
     */
    @Override
    public String toString() {
        return "DeviceDesc{" +
                "deviceDescId='" + deviceDescId + '\'' +
                ", source='" + source + '\'' +
                ", model='" + model + '\'' +
                ", internalModel='" + internalModel + '\'' +
                ", productModel='" + productModel + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", endpointSet='" + endpointSet + '\'' +
                ", type='" + type + '\'' +
                ", hostFlag=" + hostFlag +
                ", wifiFlag=" + wifiFlag +
                ", deviceFlag=" + deviceFlag +
                ", valueAddedService=" + valueAddedService +
                '}';
    }
}
