package com.zenlavex.homemate.model.lock.c1;

public class LocalDoorUserUpdateHelper {
    protected boolean fp;
    protected String item;
    public static void addDoorUserRecord(String s0, String s1, String s2, int i3, int i4, int i5, int i6) {
    }
    public String getItem() {
        return item;
    }
    public boolean isFp() {
        return fp;
    }
    public void setItem(String s0) {
        this.item = s0;
    }
}
