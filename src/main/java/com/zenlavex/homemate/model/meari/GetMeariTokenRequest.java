/*
 * Asks the server, through command 148, for a configuration string and a token for the family that
 * is current when the object is built, and hands both to the getMeariTokenResult hook.
 * getMeariToken builds the JSON body and sends it asynchronously. The success path and the failure
 * path both land in handle, which unregisters this listener, reads the payload only when the
 * result is 0, and then calls the hook once. Subclasses override the hook to receive the outcome.
 */
package com.zenlavex.homemate.model.meari;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.family.FamilyCache;

import org.json.JSONObject;

/**
 * 获取平台token请求
 */
public class GetMeariTokenRequest extends BaseRequest {
    private static final transient String CLIENT_TYPE = "clientType";
    private static final transient String COUNTRY_CODE = "countryCode";
    private static final transient String PHONE_CODE = "phoneCode";
    /**
     * iot类型
     */
    private static final transient String IOT_TYPE = "iotType";


    /**
     * 三方类型
     */
    private static final transient String THIRD_APP_TYPE = "thirdAppType";
    /**
     * 1-Meari
     */
    public static final String THIRD_APP_TYPE_MEARI = "1";

    /**
     * Read once in the constructor. A request sent after the user switches family still carries
     * the family that was current at construction.
     */
    String familyId;


    public GetMeariTokenRequest(){
        cmd = 148;
        familyId = FamilyCache.getCurrentFamilyId();
    }

    /**
     * Fixed values travel alongside the caller's: clientType is always 1 and iotType is always the
     * string "3". Any exception while building the JSON or the command is printed, and null is
     * returned instead of a command.
     */
    private RequestCommand getRequestCmd(String familyId, String thirdAppType, String countryCode, String phoneCode) {
        RequestCommand requestCommand = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("familyId", familyId);
            jsonObject.put(THIRD_APP_TYPE, thirdAppType);
            jsonObject.put(CLIENT_TYPE, 1);
            jsonObject.put(COUNTRY_CODE, countryCode);
            jsonObject.put(PHONE_CODE, phoneCode);
            jsonObject.put(IOT_TYPE, "3");
            requestCommand = CommandFactory.create(mContext,
                    jsonObject, 148, CommandFactory.REQUEST_TYPE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestCommand;
    }

    public void getMeariToken(String thirdAppType, String countryCode, String phoneCode) {
        RequestCommand request = getRequestCmd(familyId, thirdAppType, countryCode, phoneCode);
        super.doRequestAsync(mContext, this, request);
    }

    /**
     * The result defaults to 1 when no event arrives, so a null event reports failure with null
     * config and token. Config and token are filled only when the result is 0 and the payload's
     * thirdAppType equals THIRD_APP_TYPE_MEARI. For example, result 0 with thirdAppType "2" logs a
     * warning and still reports result 0 with both strings null, so callers must check the strings
     * as well as the result.
     */
    private void handle(BaseEvent event) {
        unregisterEvent(this);
        String meari_config = null;
        String meari_token = null;
        int result = 1;
        if (event != null) {
            result = event.getResult();
        }
        if (event != null && event.getResult() == 0) {
            JSONObject payload = event.getPayloadJson();
            if (payload != null) {
                String thirdAppType = payload.optString("thirdAppType");
                if (THIRD_APP_TYPE_MEARI.equals(thirdAppType)) {
                    meari_config = payload.optString("miruiConfigResult");
                    meari_token = payload.optString("miruiTokenResult");
                } else {
                    MyLogger.wlog().w("非觅睿平台的类型");
                }
            }
        }

        //==================================将JSON结果，回调给业务====================================
        getMeariTokenResult(result, meari_config, meari_token);
    }


    /**
     * 获取觅睿Token的结果回调
     */
    public void getMeariTokenResult(int result, String meari_config, String meari_token) {

    }

    /**
     * Success and failure share one handler, so the hook receives the server's result code in both
     * cases and must decide by its value alone.
     */
    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        super.onMainThreadSuccessResult(event);
        handle(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        super.onMainThreadFailResult(event);
        handle(event);
    }
}
