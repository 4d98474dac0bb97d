/*
 * Holds a list of chart entries together with the minimum and maximum values across them.
 * getAverage derives a step size from that range each time it is called. The caller must set min
 * and max first; with both at 0, the step is MathUtil.getRoundData(0) plus 1.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.util.MathUtil;

import java.io.Serializable;
import java.util.List;

public class DataStatus implements Serializable {

    private List<Entry> entries;
    private int maxValue;
    private int minValue;
    private int average;
    private int deviceType;

    public DataStatus(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getAverage() {
        // The range is split into four and the rounded quarter plus 1 is returned. For min 10 and
        // max 30, the quarter is 5.0; if getRoundData returns 5, the result is 6. It is recomputed
        // on every call, so the result follows later setMin or setMax calls.
        average =MathUtil.getRoundData((maxValue - minValue) / 4.0f)+1;
        return average;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
}
