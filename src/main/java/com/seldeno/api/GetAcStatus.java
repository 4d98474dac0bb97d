/*
 * Fetches an air-conditioner's current state, identified by an optional remote id and an optional
 * device id, and turns it into an ACStateV2. The class is typed to String, so the HTTP layer
 * delivers the response data as text. The success callback parses that text with the shared Json
 * parser before handing the result to the listener.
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
public class GetAcStatus extends SeldeNoBaseRequest<String> {

    //接口名称
    @RequiredParam("m")
    private String  m = "getMAcStatus";

    @OptionalParam("rid")
    private String rid;

    @OptionalParam("deviceId")
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getRid() {
        return rid;
    }

    /**
     * The listener expects an ACStateV2, while the class's type parameter is String; the
     * conversion between the two lives entirely inside onSuccess below.
     */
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
                    // Parsing happens only when a listener exists, so with a null listener the
                    // response text is never converted at all.
                    ACStateV2 state = Json.get().toObject(result.getData(), ACStateV2.class);
                    requestResult.onSuccess("", state);
                }
            }
        };
        request(callBack);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
