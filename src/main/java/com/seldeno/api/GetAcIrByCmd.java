/*
 * Builds a GET request for the infrared code of one air-conditioner command on a given remote, and
 * passes the resulting AcIr back to the caller. Callers set rid and cmd through the setters, plus
 * value, save and deviceId when needed, and then call request(IRequestResult). That method wraps
 * the listener in an HttpCallBack and hands it to the inherited request(HttpCallBack). Failures
 * are forwarded unchanged, and a success reaches the listener with an empty string as its first
 * argument.
 */
package com.seldeno.api;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.AcIr;
import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.common.http.HttpResult;
import com.zenlavex.common.http.annotations.HttpMethod;
import com.zenlavex.common.http.annotations.OptionalParam;
import com.zenlavex.common.http.annotations.RequiredParam;

/**
 * 空调，发射红外信号
 *
 */
@HttpMethod("GET")
public class GetAcIrByCmd extends SeldeNoBaseRequest<AcIr> {

    //接口名称
    @RequiredParam("m")
    private String m = "getAcIrByCmd";
    //遥控器ID,如：1003080
    @RequiredParam("rid")
    private String rid;
    //操作指令。取值范围可用参考：KKAcConstant中的值
    @RequiredParam("cmd")
    private String cmd;
    //当先cmd的值为
    // KKAcConstant.ACTION_WIND_DIRECT 设置具体摆风角度
    // KKAcConstant.ACTION_WIND_SPEED 设置具体风速
    // KKAcConstant.ACTION_TEMPERATURE_UP 设置具体温度
    // KKAcConstant.ACTION_TEMPERATURE_DOWN 设置具体温度
    // KKAcConstant.ACTION_POWER 设置电源开关状态 0=关机，1=开机
    @OptionalParam("value")
    private String value;
    //是否自动保存配码？ 0= 不保存 1=保存
    @OptionalParam("save")
    private int save = 0;

    /**
     * Optional and left null unless setDeviceId is called; it sits next to rid rather than
     * replacing it, since rid is still required.
     */
    @OptionalParam("deviceId")
    private String deviceId;

    public String getCmd() {
        return cmd;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRid() {
        return rid;
    }

    public int getSave() {
        return save;
    }

    public String getValue() {
        return value;
    }

    /**
     * A null requestResult is accepted: the request is still issued through the inherited
     * overload, but both outcomes are silently dropped.
     */
    public void request(final IRequestResult<AcIr> requestResult) {
        HttpCallBack<AcIr> callBack = new HttpCallBack<AcIr>() {
            @Override
            public void onFail(int errorcode, String errormsg) {
                if (requestResult != null) {
                    requestResult.onFail(errorcode, errormsg);
                }
            }

            @Override
            public void onSuccess(HttpResult<AcIr> result) {
                if (requestResult != null) {
                    // The AcIr from getData() is handed over without a null check, so the listener
                    // must cope with a response that carried no data.
                    requestResult.onSuccess("", result.getData());
                }
            }
        };
        request(callBack);
    }

    /**
     * 操作指令。取值范围可用参考：KKAcConstant中的值
     */
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * 是否自动保存配码？ 0= 不保存 1=保存
     */
    public void setSave(int save) {
        // Any int is stored; the default of 0 means the pairing code is not saved unless a caller
        // explicitly passes 1.
        this.save = save;
    }

    /**
     * 根据CMD的指令，传对应的值，例如CMD为ACTION_TEMPERATURE_UP时，
     * 传的参数就是当前目标温度 +1（注意：需要调用者自己判断当前目标温度在最小温度和最大温度的范围！）
     */
    public void setValue(String value) {
        // No range check happens here. The string is stored exactly as given, so a temperature
        // past the remote's limits, such as current 30 plus 1 giving "31", is sent unchanged.
        this.value = value;
    }
}
