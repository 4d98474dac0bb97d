/*
 * Requests the brand list for one device type, optionally narrowed by country and language, and
 * wraps the returned list in a BrandList for the caller. request fills in a missing language code
 * from the app's current language before it builds the callback and sends the request. The HTTP
 * layer is typed to the bare List of BrandList.Brand, and onSuccess bridges that list to the
 * BrandList listener type.
 */
package com.seldeno.api;

import android.text.TextUtils;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.BrandList;
import com.seldeno.util.AppLanguage;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RequiredParam;

import java.util.List;

/**
 * 根据设备类型来获取品牌的静态数据列表
 *
 */
@HttpMethod("GET")
public class GetBrands extends SeldeNoBaseRequest<List<BrandList.Brand>> {

    //接口名称
    @RequiredParam("m")
    private String m = "getBrands";

    //国家码，美国，CN,UK，*CN未提供蓝牙品牌
    @OptionalParam("countryCode")
    private String countryCode;
    //语言代码，如简体中文为 zh_CN
    @OptionalParam("lanCode")
    private String lanCode;
    //设备类型<br>
    // ｛CTRL_TYPE_TV, CTRL_TYPE_STB, CTRL_TYPE_IPTV, CTRL_TYPE_AC,CTRL_TYPE_FAN
    // CTRL_TYPE_LIGHT, CTRL_TYPE_TV_BOX, CTRL_TYPE_PROJECTOR, CTRL_TYPE_BOX,
    // CTRL_TYPE_AMPLIFIER}
    @RequiredParam("deviceType")
    private int deviceType;

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Holds 0 until setDeviceType is called, even though the parameter is marked required.
     */
    public int getDeviceType() {
        return deviceType;
    }

    public String getLanCode() {
        return lanCode;
    }

    public void request(final IRequestResult<BrandList> requestResult){
        // A null or empty lanCode is replaced with AppLanguage's code for the SDK context. The
        // field itself is overwritten, so the derived code persists for later calls and getLanCode
        // reports it afterwards.
        if (TextUtils.isEmpty(lanCode)) {
            lanCode = AppLanguage.getLanguageCode(KookongSDK.getContext());
        }
        HttpCallBack<List<BrandList.Brand>> callBack = new HttpCallBack<List<BrandList.Brand>>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<BrandList.Brand>> result) {
                if (requestResult != null) {
                    // A fresh BrandList is created for every response, so the listener always gets
                    // a non-null wrapper even when brandList inside it is null.
                    BrandList mode = new BrandList();
                    mode.brandList = result.getData();
                    requestResult.onSuccess("", mode);
                }
            }
        };
        request(callBack);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * The value is not checked against the CTRL_TYPE constants; any int is stored and sent.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * lanCode 简体中文为 zh_CN;
     */
    public void setLanCode(String lanCode) {
        this.lanCode = lanCode;
    }
}
