/*
 * Records the company and model strings for an IR device id, as three mutable fields with one
 * getter and one setter each.
 */
package com.zenlavex.homemate.bo;

public class StandardIrDevice extends BaseBo {
    protected String company;
    protected String irDeviceId;
    protected String model;
    public String getCompany() {
        return company;
    }
    public String getIrDeviceId() {
        return irDeviceId;
    }
    public String getModel() {
        return model;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public void setIrDeviceId(String irDeviceId) {
        this.irDeviceId = irDeviceId;
    }
    public void setModel(String model) {
        this.model = model;
    }
}
