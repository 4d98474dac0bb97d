/*
 * A serializable wrapper that keeps its list private behind a getter and setter, which pass the
 * same list reference in and out.
 */
package com.seldeno.app.data;

import java.io.Serializable;
import java.util.List;

/**
 * 多个遥控器的红外码数据
 */
public class IrDataList implements Serializable {
    private List<IrData> irDataList;

    public List<IrData> getIrDataList() {
        return irDataList;
    }

    public void setIrDataList(List<IrData> irDataList) {
        this.irDataList = irDataList;
    }
}
