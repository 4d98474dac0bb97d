package com.zenlavex.homemate.event;

public class EnableSceneServiceEvent extends BaseEvent {
    protected int cmd;
    protected int result;
    protected String sceneNo;
    protected long serial;
    public EnableSceneServiceEvent() {
    }
    public EnableSceneServiceEvent(int i0, long l1, int i2, String s3) {
    }
    public int getCmd() {
        return cmd;
    }
    public int getResult() {
        return result;
    }
    public String getSceneNo() {
        return sceneNo;
    }
    public long getSerial() {
        return serial;
    }
}
