/*
 * Holds a greeting text with start and end time strings, a week int and a version. Only startTime
 * can be read back through a getter; the other fields have setters only.
 */
package com.zenlavex.homemate.bo;

public class Greeting extends BaseBo {
    protected String endTime;
    protected int greetingVersion;
    protected String startTime;
    protected String text;
    protected int week;
    public String getStartTime() {
        return startTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public void setGreetingVersion(int i0) {
        this.greetingVersion = i0;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setWeek(int week) {
        this.week = week;
    }
}
