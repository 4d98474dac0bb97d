/*
 * Requests an SMS verification code for a phone number and area code, fetching a server key first
 * when needed. startGetSmsCode saves the parameters, resets the request count and picks a
 * remote-only config. It then either sends at once or calls requestKey, whose result in
 * onRequestKeyResult triggers the send. Replies and failures arrive as command 49 events in
 * onEventMainThread, which maps some result codes and then calls the abstract onGetSmsCodeResult
 * and the optional listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.GetSmsCodeEvent;
import com.zenlavex.homemate.model.base.BaseRequestServerKeyRequest;
import com.zenlavex.homemate.model.base.RequestConfig;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ClassName: GetSmsCode
 * Description:获取短信验证码
 */
public abstract class GetSmsCode extends BaseRequestServerKeyRequest {
    private static final String TAG = "GetSmsCode";
    private volatile String mPhoneNum;
    private int mGetSmsType;
    private RequestConfig mRequestConfig;
    private String areaCode;

    public GetSmsCode(Context context) {
        super(context);
    }

    private void doGetSmsCode(String phoneNum) {
        RequestCommand requestCommand = CommandFactory.createGetSmsCodeCommand(mContext, phoneNum, mGetSmsType, areaCode, mRequestConfig);
        doRequestAsync(mContext, this, requestCommand);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        MyLogger.commLog().w("onAsyncException()-uid:" + uid + ",serial:" + serial + ",errorCode:" + result);
        // While a server key is still needed, a failed send fetches the key again instead of
        // reporting, and onRequestKeyResult then resends; otherwise the failure is posted as a
        // command 49 event.
        if (isNeedRequestKey()) {
            requestKey(mPhoneNum);
        } else {
            EventBus.getDefault().post(new GetSmsCodeEvent(
                    Cmd.VIHOME_CMD_GSC, serial, result));
        }
    }

    public final void onEventMainThread(GetSmsCodeEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == Cmd.VIHOME_CMD_GSC) {
            unregisterEvent(this);
            stopRequest(serial);
            int result = event.getResult();
            // Result 28 reaches the caller as 0. Result 523 first passes the payload's areaCodes
            // array to onMultiAreaCodes and is then reported unchanged.
            if (result == 28) {
                result = 0;
            }else if (result == 523) {
                JSONObject payloadJson = event.getPayloadJson();
                JSONArray jsonArray = payloadJson.optJSONArray("areaCodes");
                List<String> areaCodes = Json.get().toList(jsonArray.toString(), String[].class);
                onMultiAreaCodes(areaCodes);
            }
            onGetSmsCodeResult(event.getAreaCode(),result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + serial + ",serial:" + mSerials);
        }
    }

    @Override
    protected void onRequestKeyResult(int result) {
        // A key failure reports its code with a null area code and sends nothing.
        if (result == 0) {
            doGetSmsCode(mPhoneNum);
        } else {
            onGetSmsCodeResult(null,result);
        }
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNum     获取短信验证码的手机号
     * @param getSmsType   验证码类型
     * @param areaCode     区号
     * @param needRequestKey 是否需要重新获取server key
     */
    public void startGetSmsCode(String phoneNum, int getSmsType, String areaCode, boolean needRequestKey) {
        MyLogger.commLog().d("startGetSmsCode()-phone:" + phoneNum + ",getSmsType:" + getSmsType + ",areaCode:" +areaCode + ",isNeedRequestKey=" + needRequestKey);
        mPhoneNum = phoneNum;
        mGetSmsType = getSmsType;
        this.areaCode = areaCode;
        resetReqeustCount();
        mRequestConfig = RequestConfig.getOnlyRemoteConfig();
        // Only a non-zero type with needRequestKey false skips the key step and uses reconnectType
        // 0; type 0 always fetches a key first and uses reconnectType 1.
        if (mGetSmsType != 0 && !needRequestKey) {
            mRequestConfig.reconnectType = 0;
            setNoNeedRequestKey();
            doGetSmsCode(mPhoneNum);
        } else {
            mRequestConfig.reconnectType = 1;
            requestKey(mPhoneNum);
        }
    }

    /**
     * 获取错误码返回
     *
     * @param areaCode
     * @param errorCode
     */
    public abstract void onGetSmsCodeResult(String areaCode,int errorCode);

    /**
     * 该手机号在多个区域注册了，需要选择对应的区号
     *
     * @param strings 返回多个区号
     */
    public void onMultiAreaCodes(List<String> strings) {

    }
}
