/*
 * Holds a list of MusicStatus entries with an error code and message; only the list can be set
 * here.
 */
package com.zenlavex.homemate.model.music.bo;

import java.util.List;

public class MusicServiceStatus {
    protected List<MusicStatus> data;
    protected int errorCode;
    protected String errorMessage;
    public List<MusicStatus> getData() {
        return data;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public String getErrorMessage() {
        return errorMessage;
    }
    public void setData(List<MusicStatus> data) {
        this.data = data;
    }
}
