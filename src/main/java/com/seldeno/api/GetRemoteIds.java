/*
 * Queries the remote ids that match a brand, a country and a device type, and returns them in a
 * RemoteList. All three parameters are marked required. brandId and deviceType hold 0 until set,
 * and countryCode holds null. request(IRequestResult) adapts the listener to an HttpCallBack and
 * passes it to the inherited request(HttpCallBack).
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
 * 获取遥控器ID列表，根据三个参数得到多个相关的遥控器ID值
 *
 */
@HttpMethod("GET")
public class GetRemoteIds extends SeldeNoBaseRequest<List<Integer>> {

    //接口名称
    @RequiredParam("m")
    private String m = "getRemoteIds";
    //品牌ID
    @RequiredParam("brandId")
    private int brandId;
    //国家代码，美国，CN,UK，*CN未提供蓝牙品牌
    @RequiredParam("countryCode")
    private String countryCode;
    //设备类型{CTRL_TYPE_TV, CTRL_TYPE_STB, CTRL_TYPE_IPTV, CTRL_TYPE_AC}
    @RequiredParam("deviceType")
    private int deviceType;

    public int getBrandId() {
        return brandId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getDeviceType() {
        return deviceType;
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
                    // The id list is placed in a fresh RemoteList each time, so the listener never
                    // gets a null wrapper, though rids may be null.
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

    /**
     * Stored as given, with no check against known country codes.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

}
