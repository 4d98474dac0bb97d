/*
 * Result of enabling a scene service, adding the scene number to cmd, serial and result; uid stays
 * null.
 */
package com.zenlavex.homemate.event;

public class EnableSceneServiceEvent extends BaseEvent {
    protected String sceneNo;
    public EnableSceneServiceEvent() {
    }
    public EnableSceneServiceEvent(int i0, long l1, int i2, String s3) {
        super(i0, l1, i2);
        this.sceneNo = s3;
    }
    public String getSceneNo() {
        return sceneNo;
    }
}
