/*
 * Generic HTTP request base that keeps a url for getUrl; cancelRequest has an empty body.
 */
package com.zenlavex.homemate.model.channel;

import com.zenlavex.homemate.model.base.HMHttpRequest;

public class BaseChannelRequest<T> extends HMHttpRequest<T> {
    protected String url;
    public void cancelRequest() {
    }
    public String getUrl() {
        return url;
    }
}
