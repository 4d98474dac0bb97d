package com.zenlavex.homemate.dao;

import android.database.Cursor;
import com.zenlavex.homemate.bo.DoorUserBind;

public class DoorUserBindDao {
    public Object delDoorUser(String s0) {
        return null;
    }
    public Object delValidationInformation(String s0, int i1, String s2, String s3) {
        return null;
    }
    public Object deleteDataByColumn(String s0, String s1) {
        return null;
    }
    private static DoorUserBindDao sInstance;
    public static synchronized DoorUserBindDao getInstance() {
        if (sInstance == null) {
            sInstance = new DoorUserBindDao();
        }
        return sInstance;
    }
    public DoorUserBind getSingleData(Cursor cursor) {
        return null;
    }
}
