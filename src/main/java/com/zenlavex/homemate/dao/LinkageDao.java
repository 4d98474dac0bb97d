package com.zenlavex.homemate.dao;

public class LinkageDao {
    public Object delLinkageByUid(String s0) {
        return null;
    }
}
