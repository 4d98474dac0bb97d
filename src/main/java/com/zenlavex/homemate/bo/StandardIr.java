/*
 * Pairs an order string and raw byte data with the ids of a standard IR record and its IR device,
 * all exposed through plain accessors.
 */
package com.zenlavex.homemate.bo;

public class StandardIr extends BaseBo {
    protected byte[] ir;
    protected String irDeviceId;
    protected String order;
    protected String standardIrId;
    public byte[] getIr() {
        return ir;
    }
    public String getIrDeviceId() {
        return irDeviceId;
    }
    public String getOrder() {
        return order;
    }
    public String getStandardIrId() {
        return standardIrId;
    }
    /**
     * Keeps the caller's array itself without copying it, so later edits to that array show
     * through getIr.
     */
    public void setIr(byte[] ir) {
        this.ir = ir;
    }
    public void setIrDeviceId(String irDeviceId) {
        this.irDeviceId = irDeviceId;
    }
    public void setOrder(String order) {
        this.order = order;
    }
    public void setStandardIrId(String standardIrId) {
        this.standardIrId = standardIrId;
    }
}
