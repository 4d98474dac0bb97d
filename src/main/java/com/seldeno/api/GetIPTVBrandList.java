/*
 * Fetches the set-top-box product entries for one operator id and hands them to the caller inside
 * a StbList. spId is a required int, so it holds 0 until setSpId is called.
 */
package com.seldeno.api;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.StbList;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.RequiredParam;

import java.util.List;

/**
 * 获取该品牌的所有产品
 *
 */
@HttpMethod("GET")
public class GetIPTVBrandList extends SeldeNoBaseRequest<List<StbList.Stb>>{

    //接口名称
    @RequiredParam("m")
    private String m = "getIPTVBrandList";
    //运营商品牌ID
    @RequiredParam("spId")
    private int spId;

    public int getSpId() {
        return spId;
    }

    /**
     * The listener takes a StbList while the HTTP callback is typed to the bare list; onSuccess
     * bridges the two.
     */
    public void request(final IRequestResult<StbList> requestResult){
        HttpCallBack<List<StbList.Stb>> callBack = new HttpCallBack<List<StbList.Stb>>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<StbList.Stb>> result) {
                if (requestResult != null) {
                    // A new StbList is built for each response, so the listener always receives a
                    // non-null wrapper whose stbList may be null.
                    StbList mode = new StbList();
                    mode.stbList = result.getData();
                    requestResult.onSuccess("", mode);
                }
            }
        };
        request(callBack);
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }
}
