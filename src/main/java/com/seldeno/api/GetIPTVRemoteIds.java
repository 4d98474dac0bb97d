/*
 * Fetches the remote-control ids for one IPTV brand and wraps the integer list in a RemoteList. It
 * follows the same wrapping pattern as GetRemoteIds and GetSTBRemoteIds, which share that result
 * type. brandId holds 0 until setBrandId is called.
 */
package com.seldeno.api;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.RemoteList;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.RequiredParam;

import java.util.List;

/**
 * @description: 获取该品牌的所有产品
 */
@HttpMethod("GET")
public class GetIPTVRemoteIds extends SeldeNoBaseRequest<List<Integer>>{

    //接口名称
    @RequiredParam("m")
    private String m = "getIPTVRemoteIds";
    //IPTV品牌ID
    @RequiredParam("brandId")
    private int brandId;

    public int getBrandId() {
        return brandId;
    }

    /**
     * A null listener still lets the request go out; both outcomes are then dropped.
     */
    public void request(final IRequestResult<RemoteList> requestResult){
        HttpCallBack<List<Integer>> callBack = new HttpCallBack<List<Integer>>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<Integer>> result) {
                if (requestResult != null) {
                    // A new RemoteList is created per response, so the wrapper is never null even
                    // if rids inside it is.
                    RemoteList mode = new RemoteList();
                    mode.rids = result.getData();
                    requestResult.onSuccess("", mode);
                }
            }
        };
        request(callBack);
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }
}
