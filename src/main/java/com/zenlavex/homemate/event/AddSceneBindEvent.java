/*
 * Result of binding actions to a scene, split by scene number into a success list, a fail list and
 * an exitList. Both full constructors pass cmd, serial and result to BaseEvent, so uid stays null.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.SceneBind;
import java.util.Collection;
import java.util.List;

public class AddSceneBindEvent extends BaseEvent {
    protected Collection<? extends String> exitList;
    protected Collection<? extends BindFail> failList;
    protected String sceneNo;
    protected List<SceneBind> successList;
    public AddSceneBindEvent() {
    }
    /**
     * The three lists arrive as Object and are cast unchecked, so a wrong element type fails only
     * when elements are later read; null passes through as null.
     */
    public AddSceneBindEvent(int i0, long l1, int i2, String s3, Object o4, Object o5, Object o6) {
        super(i0, l1, i2);
        this.sceneNo = s3;
        this.successList = (List<SceneBind>) o4;
        this.failList = (Collection<? extends BindFail>) o5;
        this.exitList = (Collection<? extends String>) o6;
    }
    /**
     * The int second argument widens to the long serial that BaseEvent expects.
     */
    public AddSceneBindEvent(int i0, int i1, int i2, String s3, List<SceneBind> list, List<BindFail> list5, List<String> list6) {
        super(i0, i1, i2);
        this.sceneNo = s3;
        this.successList = list;
        this.failList = list5;
        this.exitList = list6;
    }
    public Collection<? extends String> getExitList() {
        return exitList;
    }
    public Collection<? extends BindFail> getFailList() {
        return failList;
    }
    public String getSceneNo() {
        return sceneNo;
    }
    public List<SceneBind> getSuccessList() {
        return successList;
    }
}
