/*
 * Lists the TV service providers for one city id and wraps them in an SpList. The id may be the
 * integer that GetCity.request yields, which is an area id or a city id. cityId holds 0 until
 * setCityId is called.
 */
package com.seldeno.api;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.SpList;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.RequiredParam;

import java.util.List;

/**
 * 根据不同城市获取当地的STB或者IPTV信息列表
 *
 */
@HttpMethod("GET")
public class GetSPList extends SeldeNoBaseRequest<List<SpList.Sp>> {

    //接口名称
    @RequiredParam("m")
    private String m = "getSPList";
    //城市ID（省，城市，区域)
    @RequiredParam("cityId")
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    /**
     * A null listener still lets the request go out, with both outcomes dropped.
     */
    public void request(final IRequestResult<SpList> requestResult) {
        HttpCallBack<List<SpList.Sp>> callBack = new HttpCallBack<List<SpList.Sp>>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<SpList.Sp>> result) {
                if (requestResult != null) {
                    // A fresh SpList is built per response, so the listener always receives a
                    // non-null wrapper whose spList may be null.
                    SpList mode = new SpList();
                    mode.spList = result.getData();
                    requestResult.onSuccess("", mode);
                }
            }
        };
        request(callBack);
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

}
