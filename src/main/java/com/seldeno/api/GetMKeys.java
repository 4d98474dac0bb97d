/*
 * Fetches key data for several remotes in one call and returns it as an IrDataList. rids is a
 * single string holding the id list in the bracketed form shown above, e.g. "[810,811]". It is
 * sent as given; nothing here builds, parses or limits it. Before sending, request fills a missing
 * language code from the app's language. The HTTP callback is typed to List<IrData>, and onSuccess
 * wraps that list for the listener.
 */
package com.seldeno.api;

import android.text.TextUtils;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.util.AppLanguage;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RequiredParam;

import java.util.List;

/**
 * 根据编码Id获取该类型的所有数据（因为此接口为重要接口，推荐使用GET请求，返回的都为JSON格式) 例如接口使用方法。
 * getMKeys&rids=[1000001,1000002]
 * 接口返回
 * <p>
 * "rid":1000000,
 * "status":1,
 * "keys":{}
 * "keys":{
 * "0":{"name":"电源","type":0,"value":"07909499939fffffffff0007000d00011109110111111111011212121212121113110111011101110111"},
 * "1":{"name":"菜单","type":0,"value":"07909499939fffffffff050005000400111111110111111110110112121203"},
 * "2":{"name":"确定","type":0,"value":"07ff94999467abce0a09050006000500021411140212121212031313131313140104240124"}
 *
 */
@HttpMethod("GET")
public class GetMKeys extends SeldeNoBaseRequest<List<IrData>> {

    //接口名称
    @RequiredParam("m")
    private String m = "getMKeys";

    /**
     * 语言代码，英文为en;简体中文为zh_CN; 繁体中文为zh_HK;其它默认为英文en
     */
    @OptionalParam("lanCode")
    private String lanCode;
    //多遥控ID,如：rids=[810,811]，一请求不能超过20个rid
    @RequiredParam("rids")
    private String rids;

    public String getLanCode() {
        return lanCode;
    }

    public String getRids() {
        return rids;
    }

    public void request(final IRequestResult<IrDataList> requestResult){

        // A null or empty lanCode is replaced from AppLanguage and stored in the field, so the
        // derived code stays in place for later calls on this object.
        if (TextUtils.isEmpty(lanCode)) {
            lanCode = AppLanguage.getLanguageCode(KookongSDK.getContext());
        }
        HttpCallBack<List<IrData>> callBack = new HttpCallBack<List<IrData>>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<IrData>> result) {
                if (requestResult != null) {
                    // The list is handed over through setIrDataList rather than a public field,
                    // unlike the other list wrappers. The wrapper is created even when the list is
                    // null.
                    IrDataList mode = new IrDataList();
                    mode.setIrDataList(result.getData());
                    requestResult.onSuccess("", mode);
                }
            }
        };
        request(callBack);
    }

    /**
     * lanCode 简体中文为 zh_CN;
     */
    public void setLanCode(String lanCode) {
        this.lanCode = lanCode;
    }

    /**
     * Stored verbatim. The caller must format the ids and stay within the per-request limit, since
     * no count or format check happens here.
     */
    public void setRids(String rids) {
        this.rids = rids;
    }
}
