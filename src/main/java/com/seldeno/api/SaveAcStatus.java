/*
 * Sends the saveAcStatus call as a GET with the required deviceId and status parameters, and
 * passes the HttpCallBack outcome on to an IRequestResult. Callers set deviceId and status first,
 * then call request(IRequestResult).
 */
package com.seldeno.api;

import com.hzy.tvmao.interf.IRequestResult;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.RequiredParam;

@HttpMethod("GET")
@SuppressWarnings("WeakerAccess")
public class SaveAcStatus extends SeldeNoBaseRequest<String> {
    @RequiredParam("m")
    private String m = "saveAcStatus";

    public String getDeviceId() {
        return deviceId;
    }

    public String getStatus() {
        return status;
    }

    @RequiredParam("deviceId")
    private String deviceId;
    @RequiredParam("status")
    private String status;

    /**
     * A null requestResult is allowed: the request is still sent and its outcome is dropped.
     */
    public void request(final IRequestResult<String> requestResult) {
        request(new HttpCallBack<String>() {

            @Override
            public void onFail(int errorId,String error) {
                if (null != requestResult) {
                    requestResult.onFail(errorId,error);
                }
            }

            @Override
            public void onSuccess(HttpResult<String> httpResult) {
                if (null != requestResult) {
                    // The first argument is always an empty string, and the payload is the
                    // response data typed as String.
                    requestResult.onSuccess("", httpResult.getData());
                }
            }
        });
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
