/*
 * Asks for the default air-conditioner state of a remote and converts the text response into an
 * ACStateV2. It mirrors GetAcStatus, but sends only the optional rid and has no deviceId
 * parameter. The HTTP callback is typed to String, and the success branch turns that text into the
 * listener's type.
 */
package com.seldeno.api;

import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RequiredParam;
import com.zenlavex.homemate.common.lib.parser.Json;

@HttpMethod("GET")
public class GetDefaultACStatus extends SeldeNoBaseRequest<String> {

    //接口名称
    @RequiredParam("m")
    private String  m = "getAcDefaultStatus";

    //查询码不为0时，自动从云端查询最近使用记录并返回（仅适用于机顶盒，空调）
    @OptionalParam("rid")
    private String  rid;

    public String getRid() {
        return rid;
    }

    public void request(final IRequestResult<ACStateV2> requestResult) {
        HttpCallBack<String> callBack = new HttpCallBack<String>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<String> result) {
                if (requestResult != null) {
                    // The JSON text is parsed here with the shared Json parser, and only when a
                    // listener is present. A null listener therefore skips the conversion
                    // entirely.
                    ACStateV2 state = Json.get().toObject(result.getData(), ACStateV2.class);
                    requestResult.onSuccess("", state);
                }
            }
        };
        request(callBack);
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
