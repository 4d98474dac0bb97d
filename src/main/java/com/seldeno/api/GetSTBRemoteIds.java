/*
 * Fetches the set-top-box remote ids for one operator within one city, and returns them in a
 * RemoteList. cityId and spId are both required ints that hold 0 until their setters run, so both
 * must be set before request is called. The cityId may be the integer that GetCity.request yields.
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
 * 根据不同国内城市，获取当地的STB，返回多个STB遥控器码（optional，国内地区支持此接口）
 *
 */
@HttpMethod("GET")
public class GetSTBRemoteIds extends SeldeNoBaseRequest<List<Integer>> {

    //接口名称
    @RequiredParam("m")
    private String m = "getSTBRemoteIds";
    //城市ID（省，城市，区域)
    @RequiredParam("cityId")
    private int cityId;
    //运营商品牌ID
    @RequiredParam("spId")
    private int spId;

    public int getCityId() {
        return cityId;
    }

    public int getSpId() {
        return spId;
    }

    /**
     * A null listener still lets the request go out; success and failure are then discarded.
     */
    public void request(final IRequestResult<RemoteList> requestResult) {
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
                    // A new RemoteList wraps the id list each time, so the listener never sees a
                    // null wrapper, though rids may be null.
                    RemoteList mode = new RemoteList();
                    mode.rids = result.getData();
                    requestResult.onSuccess("", mode);
                }
            }
        };
        request(callBack);
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }
}
