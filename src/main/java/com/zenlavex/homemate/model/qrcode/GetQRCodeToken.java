/*
 * Requests a QR code token for a family and reports the token and its lifetime through
 * onGetQRCodeTokenResult, which callers override. Both the success and failure paths stop further
 * result handling before calling back.
 */
package com.zenlavex.homemate.model.qrcode;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONObject;

/**
 * description: 请求获取二维码的token
 */
public class GetQRCodeToken extends BaseRequest {
    public static final String JSON_KEY_TOKEN="token";
    public static final String JSON_KEY_EXPIRESIN="expiresIn";

    /**
     * 获取二维码的token
     *
     * @param familyId
     */
    public void getQRCodeToken(String familyId){
        cmd=264;
        RequestCommand requestCommand = CommandFactory.createTokenCommand(familyId);
        doRequestAsync(mContext,this,requestCommand);
    }


    @Override
    protected final void onMainThreadFailResult(BaseEvent baseEvent) {
        super.onMainThreadFailResult(baseEvent);
        stopProcessResult();
        // Failure always reports a null token and an expiresIn of -1, together with the result
        // code from the event.
        onGetQRCodeTokenResult(baseEvent.getResult(),null,-1);
    }

    @Override
    protected final void onMainThreadSuccessResult(BaseEvent baseEvent) {
        super.onMainThreadSuccessResult(baseEvent);
        stopProcessResult();
        JSONObject payloadJson = baseEvent.getPayloadJson();
        JSONObject dataJson = payloadJson.optJSONObject("data");
        String token;
        int expiresIn;
        if (dataJson!=null){
            token=dataJson.optString(JSON_KEY_TOKEN);
            expiresIn=dataJson.optInt(JSON_KEY_EXPIRESIN);
            onGetQRCodeTokenResult(baseEvent.getResult(),token,expiresIn);
        }else{
            // A success reply without a data object is reported as result 1 with no token, so
            // callers see it as a failure.
            onGetQRCodeTokenResult(1,null,-1);
        }
    }

    public void onGetQRCodeTokenResult(int result, String token, int expiresIn){}

}
