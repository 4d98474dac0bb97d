/*
 * Callback shapes for API results: the event alone, the event plus one data object, or the event
 * plus an array of data.
 */
package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * 接口结果回调；DataListener带一个返回数据，DataListListener带多个
 */
public interface BaseResultListener {
    void onResultReturn(BaseEvent baseEvent);

    interface DataListener {
        void onResultReturn(BaseEvent baseEvent, Object data);
    }

    interface DataListListener {
        void onResultReturn(BaseEvent baseEvent, Object[] data);
    }
}
