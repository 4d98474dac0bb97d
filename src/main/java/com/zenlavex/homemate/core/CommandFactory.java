package com.zenlavex.homemate.core;

import android.content.Context;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.model.base.RequestConfig;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommandFactory {
    public static final int DEFAULT_CMD_TYPE = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int REQUEST_TYPE = 0;
    public static Object requestType;
    public static RequestCommand build(Object o0, JSONObject jSONObject, int i2, Object o3, Object o4) {
        return new RequestCommand(i2, jSONObject, o4 instanceof RequestConfig ? (RequestConfig) o4 : null, jSONObject == null ? null : jSONObject.optString("uid", null));
    }
    public static RequestCommand build(Object o0, JSONObject jSONObject, int i2, Object o3, RequestConfig requestConfig) {
        return new RequestCommand(i2, jSONObject, requestConfig, jSONObject == null ? null : jSONObject.optString("uid", null));
    }
    public static RequestCommand create(Context context, JSONObject jSONObject, int i2, int i3, Object o4) {
        return build(context, jSONObject, i2, i3, o4);
    }
    public static RequestCommand create(int i0, JSONObject jSONObject) {
        return build(null, jSONObject, i0, null, null);
    }
    public static RequestCommand createDeviceUnbindCommand(Context context, String s1) {
        return null;
    }
    public static RequestCommand createEnableSceneServiceCommand(Context context, String s1, String s2, int i3, RequestConfig requestConfig) {
        return null;
    }
    public static RequestCommand createFamilyMemberResponseCommand(Context context, String s1, int i2) {
        return null;
    }
    public static RequestCommand createGetSecurityCallCountCommand(Context context, String s1) {
        return null;
    }
    public static RequestCommand createGetSmsCodeCommand(Object o0, String s1, int i2, String s3, RequestConfig requestConfig) {
        return null;
    }
    public static RequestCommand createInviteFamilyMemberCommand(Context context, String s1, int i2, String s3) {
        return null;
    }
    public static RequestCommand createInviteUserCommand(Object o0, String s1) {
        return null;
    }
    public static RequestCommand createQueryInfoCommand(String s0, String s1) {
        return null;
    }
    public static RequestCommand createSceneBind(Object o0, Object o1, Object o2, List<SceneBind> list) {
        return null;
    }
    public static RequestCommand createSetDeviceParamCommand(Context context, String s1, String s2, String s3, String s4, int i5, String s6, boolean b7, JSONArray jSONArray, boolean b9) {
        return null;
    }
    public static RequestCommand createTokenCommand(String s0) {
        return null;
    }
    public static RequestCommand jsonCmd(Object o0, JSONObject jSONObject, int i2, int i3, Object o4) {
        return build(o0, jSONObject, i2, i3, o4);
    }
    public static RequestCommand levelDelayTimeCmd(Object o0, String s1, String s2, String s3, int i4, boolean b5, Object o6) {
        return null;
    }
    public static RequestCommand levelDelayTimeParamCmd(Object o0, String s1, String s2, String s3, int i4, boolean b5, String s6, int i7) {
        return null;
    }
    public static RequestCommand mixPadMessageReadCmd(Context context, String s1, String s2) {
        return null;
    }
    public static RequestCommand modifyCountdownCmd(Context context, String s1, String s2, String s3, String s4, int i5, int i6, int i7, int i8, int i9, String s10, int i11, int i12, String s13, String s14) {
        return null;
    }
    public static RequestCommand modifyDeviceCmd(Context context, String s1, String s2, String s3, String s4, int i5, String s6, String s7, String s8, int i9, boolean b10) {
        return null;
    }
    public static RequestCommand queryBleLockBinding(Object o0, String s1) {
        return null;
    }
    public static RequestCommand updateBleLockSecretKey(Object o0, String s1, String s2, String s3) {
        return null;
    }
}
