/*
 * Front end for the custom-channel operations. Each public method creates a new request object
 * (query, add, update, delete or public-channel query), keeps it in api and starts it. Only the
 * most recent request is tracked. stopRequest therefore cancels that one, and an earlier request
 * keeps running and still calls its callback.
 */
package com.zenlavex.homemate.model.channel;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.homemate.bo.CustomChannel;
import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.util.List;

/**
 * @Description : 自定义频道api
 */
public class CustomChannelApi {
    /**
     * Overwritten by every call; holds the last started request for stopRequest.
     */
    private BaseChannelApi api;

    /**
     * 查询自定义频道
     *
     * @param deviceId 设备id
     * @param callBack 回调
     */
    public void queryChannels(String deviceId, HttpCallBack<List<CustomChannel>> callBack) {
        QueryCustomChannel queryCustomChannel = new QueryCustomChannel();
        api = queryCustomChannel;
        queryCustomChannel.request(deviceId, callBack);
    }

    /**
     * Uses QueryChannel, not QueryCustomChannel; callers pick between the two by method name.
     */
    public void queryChannel(String deviceId, HttpCallBack<List<CustomChannel>> callBack) {
        QueryChannel queryChannel = new QueryChannel();
        api = queryChannel;
        queryChannel.request(deviceId, callBack);
    }

    /**
     * 添加自定义频道
     *
     * @param customChannel 自定义频道实体类
     * @param callBack      回调
     */
    public void addChannel(CustomChannel customChannel, HttpCallBack<CustomChannel> callBack) {
        // Null is rejected before any request object is made, so api still points at the previous
        // request.
        if (customChannel == null) {
            MyLogger.hlog().e("the param customChannel is null");
            return;
        }
        AddCustomChannel addCustomChannel = new AddCustomChannel();
        api = addCustomChannel;
        addCustomChannel.request(customChannel, callBack);

    }

    /**
     * 修改自定义频道
     *
     * @param customChannel 自定义频道实体类
     * @param callBack      回调
     */
    public void updateChannel(CustomChannel customChannel, HttpCallBack<CustomChannel> callBack) {
        if (customChannel == null) {
            MyLogger.hlog().e("the param customChannel is null");
            return;
        }
        UpdateCustomChannel updateCustomChannel = new UpdateCustomChannel();
        api = updateCustomChannel;
        updateCustomChannel.request(customChannel, callBack);
    }

    /**
     * 删除自定义频道
     *
     * @param customChannelId 自定义频道编号
     * @param callBack        回调
     */
    public void deleteChannel(String customChannelId, HttpCallBack<CustomChannel> callBack) {
        // customChannelId is passed on unchecked; DeleteCustomChannel sends whatever it gets.
        DeleteCustomChannel deleteCustomChannel = new DeleteCustomChannel();
        api = deleteCustomChannel;
        deleteCustomChannel.request(customChannelId, callBack);
    }

    /**
     * 查询公共频道
     *
     * @param deviceId 遥控器编号
     * @param callBack 回调
     */
    public void queryPublicChannels(String deviceId, int areaId, int spId, int brandId, HttpCallBack<List<CustomChannel>> callBack) {
        QueryPublicChannel queryPublicChannel = new QueryPublicChannel();
        api = queryPublicChannel;
        queryPublicChannel.request(deviceId, areaId, spId, brandId, callBack);
    }

    /**
     * Cancels through the base request and clears the reference, so a second call does nothing.
     */
    public void stopRequest() {
        if (api != null) {
            api.cancelRequest();
            api = null;
        }
    }
}
