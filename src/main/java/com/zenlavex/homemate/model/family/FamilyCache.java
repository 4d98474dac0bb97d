package com.zenlavex.homemate.model.family;

public class FamilyCache {
    public static String getCurrentFamilyId() {
        return null;
    }
}
