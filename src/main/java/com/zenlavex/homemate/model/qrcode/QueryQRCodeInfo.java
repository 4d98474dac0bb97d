/*
 * Queries what a QR code token refers to and returns the uid, the family and the isPeatUid flag
 * through the abstract onQueryQRCodeInfoResult. A successful reply is parsed on the background
 * thread, packed into a Message and handed to onHandleMessage, which unpacks it and calls back. A
 * failed request skips the message and calls back directly with nulls.
 */
package com.zenlavex.homemate.model.qrcode;

import android.os.Bundle;
import android.os.Message;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONObject;

/**
 * description: 查询二维码信息
 */
public abstract class QueryQRCodeInfo extends BaseRequest {

    /**
     * This is the only message code the class sends and handles in onHandleMessage.
     */
    private static final int WHAT_CALLBACK=1;
    /**
     * 查询二维码信息
     *
     * @param familyId
     * @param token 查询二维码token
     */
    public void queryQRCodeInfo(String familyId,String token){
        cmd=265;
        RequestCommand requestCommand = CommandFactory.createQueryInfoCommand(familyId,token);
        doRequestAsync(mContext,this,requestCommand);
    }

    @Override
    protected void onBackgroundThreadSuccessResult(BaseEvent baseEvent) {
        super.onBackgroundThreadSuccessResult(baseEvent);
        stopProcessResult();

        JSONObject payloadJson = baseEvent.getPayloadJson();
        JSONObject dataJson = payloadJson.optJSONObject("data");
        if (dataJson!=null){
            String uid = dataJson.optString("uid");
            // The results travel in the Message: obj holds the Family, arg1 the result code, arg2
            // the isPeatUid flag as 1 or 0, and the bundle the uid.
            Message message=new Message();

            //优先使用gson解析，数据解析失败，再自定义解析
            JSONObject familyJson = dataJson.optJSONObject("family");
            if (familyJson != null) {
                Family family = Json.get().toObject(familyJson.toString(), Family.class);
                // If Gson returns null, the Family is rebuilt by hand from fields read directly on
                // the family object.
                if (family==null){
                    family=getFamily(familyJson);
                }
                message.obj=family;
            }

            // When the key is missing, arg2 keeps its default of 0, which onHandleMessage reads as
            // false.
            if (dataJson.has("isPeatUid")) {
                int arg2=dataJson.optBoolean("isPeatUid")?1:0;
                message.arg2=arg2;
            }
            Bundle bundle = message.getData();
            bundle.putString("uid",uid);
            message.what=WHAT_CALLBACK;
            message.arg1=baseEvent.getResult();
            message.setData(bundle);
            sendMessage(message);
        }else{
            // No data object is treated as failure, and a fail message is sent for WHAT_CALLBACK
            // with code 1.
            sendFailMessage(WHAT_CALLBACK,1);
        }
    }

    /**
     * 自定义解析Family
     * @param payloadJson
     * @return
     */
    private Family getFamily(JSONObject payloadJson){
        // Missing fields fall back to the opt defaults. The create and update times are read as
        // ints from the keys ending in Sec.
        Family family=new Family();
        String nicknameInFamily = payloadJson.optString("nicknameInFamily");
        String familyName = payloadJson.optString("familyName");
            String familyId = payloadJson.optString("familyId");
            int showIndex = payloadJson.optInt("showIndex");
            int delFlag = payloadJson.optInt("delFlag");
            int createTime = payloadJson.optInt("createTimeSec");
            int updateTime = payloadJson.optInt("updateTimeSec");
            family.setNickname_in_family(nicknameInFamily);
            family.setFamilyId(familyId);
            family.setFamilyName(familyName);
            family.setShowIndex(showIndex);
            family.setDelFlag(delFlag);
            family.setCreateTime(createTime);
            family.setUpdateTime(updateTime);
        return family;
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent baseEvent) {
        super.onMainThreadFailResult(baseEvent);
        stopProcessResult();
        onQueryQRCodeInfoResult(baseEvent.getResult(),null,null,false);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case WHAT_CALLBACK:
                // Only result 0 unpacks the data. Any other code reports a null uid, a null family
                // and false, even if those fields were set.
                if (msg.arg1==0){
                    String uid=msg.getData().getString("uid");
                    Family family=null;
                    // The instanceof check also covers obj staying null when the reply had no
                    // family key.
                    if (msg.obj!=null&&msg.obj instanceof Family){
                        family= (Family) msg.obj;
                    }
                    boolean isPeatUid=false;
                    if (msg.arg2==1){
                        isPeatUid=true;
                    }
                    onQueryQRCodeInfoResult(msg.arg1,uid,family,isPeatUid);
                }else{
                    onQueryQRCodeInfoResult(msg.arg1,null,null,false);
                }
                break;
        }
    }

    public abstract void onQueryQRCodeInfoResult(int result, String uid, Family family,boolean isPeatUid);
}
