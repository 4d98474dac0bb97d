package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.SceneBind;
import java.util.Collection;
import java.util.List;

public class AddSceneBindEvent extends BaseEvent {
    protected Collection<? extends String> exitList;
    protected Collection<? extends BindFail> failList;
    protected int result;
    protected String sceneNo;
    protected long serial;
    protected List<SceneBind> successList;
    protected String uid;
    public AddSceneBindEvent() {
    }
    public AddSceneBindEvent(int i0, long l1, int i2, String s3, Object o4, Object o5, Object o6) {
    }
    public AddSceneBindEvent(int i0, int i1, int i2, String s3, List<SceneBind> list, List<BindFail> list5, List<String> list6) {
    }
    public Collection<? extends String> getExitList() {
        return exitList;
    }
    public Collection<? extends BindFail> getFailList() {
        return failList;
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
    public List<SceneBind> getSuccessList() {
        return successList;
    }
    public String getUid() {
        return uid;
    }
}
