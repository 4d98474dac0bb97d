/*
 * Mutable QR code record with string fields for a picture URL, an id, a number and a type, each
 * stored as given by its setter.
 */
package com.zenlavex.homemate.bo;

public class QRCode extends BaseBo {
    protected String picUrl;
    protected String qrCodeId;
    protected String qrCodeNo;
    /**
     * type is a string here, not an int as in several other records.
     */
    protected String type;
    public String getPicUrl() {
        return picUrl;
    }
    public String getQrCodeId() {
        return qrCodeId;
    }
    public String getQrCodeNo() {
        return qrCodeNo;
    }
    public String getType() {
        return type;
    }
    public void setPicUrl(String s0) {
        this.picUrl = s0;
    }
    public void setQrCodeId(String s0) {
        this.qrCodeId = s0;
    }
    public void setQrCodeNo(String s0) {
        this.qrCodeNo = s0;
    }
    public void setType(String type) {
        this.type = type;
    }
}
