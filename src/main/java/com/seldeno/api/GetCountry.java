/*
 * Requests the list of countries with names localized to a language code, and passes the returned
 * List<CountryInfo> straight to the caller. When no language code has been set, request derives
 * one from the app's language before building the callback. The callback is then sent through the
 * inherited request(HttpCallBack), and a null listener is tolerated.
 */
package com.seldeno.api;

import android.text.TextUtils;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.CountryInfo;
import com.seldeno.util.AppLanguage;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RequiredParam;

import java.util.List;

/**
 * 根据语言代码来获取国家静态数据列表
 *
 */
@HttpMethod("GET")
public class GetCountry extends SeldeNoBaseRequest<List<CountryInfo>> {

    //接口名称
    @RequiredParam("m")
    private String m = "getCountry";
    // 英文为en;简体中文为zh_CN; 繁体中文为zh_HK;其它默认为英文en
    @OptionalParam("lanCode")
    private String lanCode;

    public String getLanCode() {
        return lanCode;
    }

    public void request(final IRequestResult<List<CountryInfo>> requestResult){

        // A null or empty lanCode is replaced from AppLanguage and kept in the field, so
        // getLanCode returns the derived code after the first request.
        if (TextUtils.isEmpty(lanCode)) {
            lanCode = AppLanguage.getLanguageCode(KookongSDK.getContext());
        }
        HttpCallBack<List<CountryInfo>> callBack = new HttpCallBack<List<CountryInfo>>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<CountryInfo>> result) {
                if (requestResult != null) {
                    // Unlike GetBrands, no wrapper object is built. The raw list, possibly null,
                    // goes to the listener with an empty string as the first argument.
                    requestResult.onSuccess("", result.getData());
                }
            }
        };
        request(callBack);
    }

    public void setLanCode(String lanCode) {
        this.lanCode = lanCode;
    }
}
