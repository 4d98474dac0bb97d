/*
 * Resolves a request's URL from annotations. getUrl walks up from the concrete class to the first
 * class with @RestMethodUrl. It uses only the host of that value to read the AppSettings key
 * "url.<host>" and adds @RestMethodExtUrlParam from that same class if present. With neither,
 * HMHttpRequest supplies the URL.
 */
package com.zenlavex.common.http;

import com.sg.ixrebex.AppSettings;
import com.zenlavex.common.http.annotations.RestMethodExtUrlParam;
import com.zenlavex.common.http.annotations.RestMethodUrl;
import com.zenlavex.homemate.model.base.HMHttpRequest;

import java.net.URI;

/**
 * 注解描述的Http请求（见HMHttpRequest）；@RestMethodUrl、@RestMethodExtUrlParam也可写在父类上，
 * 地址按主机名从设置（url.主机名）中读取
 */
public class BaseHttpRequest<T> extends HMHttpRequest<T> {
    @Override
    protected String getUrl() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            RestMethodUrl restMethodUrl = c.getAnnotation(RestMethodUrl.class);
            if (restMethodUrl != null) {
                RestMethodExtUrlParam ext = c.getAnnotation(RestMethodExtUrlParam.class);
                String url = AppSettings.get("url." + URI.create(restMethodUrl.value()).getHost());
                return ext == null ? url : url + ext.value();
            }
        }
        return super.getUrl();
    }
}
