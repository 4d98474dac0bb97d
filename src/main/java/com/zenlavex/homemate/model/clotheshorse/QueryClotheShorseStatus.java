package com.zenlavex.homemate.model.clotheshorse;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import java.util.List;

public class QueryClotheShorseStatus {
    protected BaseResultListener eventDataListener;
    public QueryClotheShorseStatus() {
    }
    public QueryClotheShorseStatus(Object o0) {
    }
    public void queryClotheShorseStatus(List<String> list) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
}
