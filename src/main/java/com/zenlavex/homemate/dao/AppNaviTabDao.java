package com.zenlavex.homemate.dao;

import com.zenlavex.homemate.bo.AppNaviTab;
import java.util.List;

public class AppNaviTabDao {
    public List<AppNaviTab> getNaviTabs(String i0, int o1) {
        return null;
    }
}
