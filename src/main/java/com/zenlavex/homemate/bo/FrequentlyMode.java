/*
 * Stores one saved mode for a device: its own id, a mode id, a name, a picture number, a command
 * string and four int values. Each setter writes only its own field, so the command is never
 * derived from value1 to value4, nor the other way round.
 */
package com.zenlavex.homemate.bo;

public class FrequentlyMode extends BaseBo {
    protected String command;
    protected String deviceId;
    protected String frequentlyModeId;
    protected int modeId;
    protected String name;
    /**
     * An int, not a path or URL.
     */
    protected int pic;
    /**
     * The four values are separate ints that default to 0 when left unset, so an unset value
     * cannot be told apart from a stored 0.
     */
    protected int value1;
    protected int value2;
    protected int value3;
    protected int value4;
    public String getCommand() {
        return command;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getFrequentlyModeId() {
        return frequentlyModeId;
    }
    public int getModeId() {
        return modeId;
    }
    public String getName() {
        return name;
    }
    public int getPic() {
        return pic;
    }
    public int getValue1() {
        return value1;
    }
    public int getValue2() {
        return value2;
    }
    public int getValue3() {
        return value3;
    }
    public int getValue4() {
        return value4;
    }
    public void setCommand(String command) {
        this.command = command;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setFrequentlyModeId(String frequentlyModeId) {
        this.frequentlyModeId = frequentlyModeId;
    }
    public void setModeId(int modeId) {
        this.modeId = modeId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPic(int pic) {
        this.pic = pic;
    }
    public void setValue1(int value1) {
        this.value1 = value1;
    }
    public void setValue2(int value2) {
        this.value2 = value2;
    }
    public void setValue3(int value3) {
        this.value3 = value3;
    }
    public void setValue4(int value4) {
        this.value4 = value4;
    }
}
