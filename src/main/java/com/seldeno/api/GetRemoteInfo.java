/*
 * Fetches the basic information of a single remote, identified by its numeric rid, and forwards
 * the RemoteInfo unchanged. Here rid is an int, unlike the String rid used by the air-conditioner
 * requests, and it holds 0 until setRid is called.
 */
package com.seldeno.api;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.RemoteInfo;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.RequiredParam;

/**
 * 根据遥控ID获取Remote的基本信息，包含
 * <p>
 * 1. 遥控信息，如遥控键位布局，厂商型号，遥控名称等
 * <p/>
 * 2. NewKeyFreq 对应的按键对应的频率
 * <p>
 * 3. NewKeyPulse 源码库及后来添加的按键的约快
 * <p>
 * 注意：此接口只返回基本信息，键位信息需要用 getMKeys接口
 *
 */
@HttpMethod("GET")
public class GetRemoteInfo extends SeldeNoBaseRequest<RemoteInfo> {

    //接口名称
    @RequiredParam("m")
    private String m = "getRemoteInfo";
    //遥控器ID
    @RequiredParam("rid")
    private int rid;

    public int getRid() {
        return rid;
    }

    /**
     * The listener type matches the HTTP callback type, so no conversion or wrapping is needed; a
     * null listener still lets the request go out.
     */
    public void request(final IRequestResult<RemoteInfo> requestResult) {
        HttpCallBack<RemoteInfo> callBack = new HttpCallBack<RemoteInfo>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<RemoteInfo> result) {
                if (requestResult != null) {
                    // getData() is passed on without a null check, with an empty string as the
                    // first argument.
                    requestResult.onSuccess("", result.getData());
                }
            }
        };
        request(callBack);
    }

    public void setRid(int rid) {
        this.rid = rid;
    }
}
