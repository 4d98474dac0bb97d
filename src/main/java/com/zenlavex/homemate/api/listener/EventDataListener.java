/*
 * Single-method callback that receives the BaseEvent of a finished request.
 */
package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * 请求结果回调
 */
public interface EventDataListener {
    void onResultReturn(BaseEvent baseEvent);
}
