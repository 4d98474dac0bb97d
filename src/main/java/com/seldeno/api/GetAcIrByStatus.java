/*
 * Requests the infrared code that matches a complete air-conditioner state, rather than a single
 * command as GetAcIrByCmd does. The state is spread over six required int fields: power, mode,
 * temp, speed, direct and fid. The remote id rid is optional here. request(IRequestResult) adapts
 * the listener to an HttpCallBack and passes it to the inherited request(HttpCallBack); the AcIr
 * in the response is forwarded untouched. Unlike the other requests, the m field has a public
 * getter and setter, so its value can be replaced before request is called.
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
 * 空调,发射红外信号
 */
@HttpMethod("GET")
public class GetAcIrByStatus extends SeldeNoBaseRequest<AcIr> {

    //接口名称
    @RequiredParam("m")
    private String  m            = "getAcIrByStatus";
    // 遥控码
    @OptionalParam("rid")
    private String  rid;
    /**
     * These required fields are ints, so they can never be null. One that no setter touched still
     * holds 0; for power that is the value setPower's note reads as off. Callers must therefore
     * set every field they mean.
     */
    @RequiredParam("power")
    private int power;
    @RequiredParam("mode")
    private int mode;
    @RequiredParam("temp")
    private int temp;
    @RequiredParam("speed")
    private int speed;
    @RequiredParam("direct")
    private int direct;
    @RequiredParam("fid")
    private int fid;

    public int getDirect() {
        return direct;
    }

    public int getFid() {
        return fid;
    }

    public String getM() {
        return m;
    }

    public int getMode() {
        return mode;
    }

    public int getPower() {
        return power;
    }

    public String getRid() {
        return rid;
    }

    public int getSpeed() {
        return speed;
    }

    public int getTemp() {
        return temp;
    }

    /**
     * With a null requestResult the request still goes out, but success and failure are both
     * ignored.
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
                    // The AcIr is passed through as returned by getData(), with an empty string as
                    // the first argument and no null check.
                    requestResult.onSuccess("", result.getData());
                }
            }
        };
        request(callBack);
    }

    /**
     * {@link ACConstant#DIRECT_SIDE_LEFT}
     *
     * {@link ACConstant#DIRECT_SIDE_LEFT_RIGHT}
     *
     * {@link ACConstant#DIRECT_SIDE_RIGHT}
     *
     * {@link ACConstant#DIRECT_UP_DOWN}
     */
    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    /**
     * Overwrites the default "getAcIrByStatus" carried under the required "m" parameter; the new
     * value is not checked.
     */
    public void setM(String m) {
        this.m = m;
    }

    /**
     * {@link ACConstant#MODE_COOL}
     * {@link ACConstant#MODE_HEAT}
     * {@link ACConstant#MODE_AUTO}
     * {@link ACConstant#MODE_WIND}
     * {@link ACConstant#MODE_WET}
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 1=开，0=关
     */
    public void setPower(int power) {
        this.power = power;
    }

    /**
     * 遥控码
     */
    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * {@link ACConstant#SPEED_AUTO}
     * {@link ACConstant#SPEED_HIGH}
     * {@link ACConstant#SPEED_LOW}
     * {@link ACConstant#SPEED_MID}
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * No bounds check; the temperature is stored exactly as passed, e.g. 35 stays 35.
     */
    public void setTemp(int temp) {
        this.temp = temp;
    }
    
}
