package com.zenlavex.homemate.dao;

import com.zenlavex.homemate.bo.SceneBind;
import java.util.List;

public class SceneBindDao {
    protected List<SceneBind> sceneBinds;
    public Object deleteDataByColumn(String s0, String s1) {
        return null;
    }
    public void setSceneBinds(List<SceneBind> list) {
        this.sceneBinds = list;
    }
}
