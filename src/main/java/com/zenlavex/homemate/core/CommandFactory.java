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
        return new RequestCommand(i2, jSONObject, o4 instanceof RequestConfig ? (RequestConfig) o4 : null);
    }
    public static RequestCommand build(Object o0, JSONObject jSONObject, int i2, Object o3, RequestConfig requestConfig) {
        return new RequestCommand(i2, jSONObject, requestConfig);
    }
    public static RequestCommand create(Context context, JSONObject jSONObject, int i2, int i3, Object o4) {
        return new RequestCommand(i2, jSONObject, o4 instanceof RequestConfig ? (RequestConfig) o4 : null);
    }
    public static RequestCommand create(int i0, JSONObject jSONObject) {
        return new RequestCommand(i0, jSONObject, null);
    }
    public static RequestCommand createDeviceUnbindCommand(Context context, String s1) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("deviceId", s1);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(72, json, config);
    }
    public static RequestCommand createEnableSceneServiceCommand(Context context, String s1, String s2, int i3, RequestConfig requestConfig) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("uid", s1);
            json.put("sceneNo", s2);
            json.put("timer", i3);
            config = requestConfig;
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(197, json, config);
    }
    public static RequestCommand createFamilyMemberResponseCommand(Context context, String s1, int i2) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("uid", s1);
            json.put("confirm", i2);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(178, json, config);
    }
    public static RequestCommand createGetSecurityCallCountCommand(Context context, String s1) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("uid", s1);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(132, json, config);
    }
    public static RequestCommand createGetSmsCodeCommand(Object o0, String s1, int i2, String s3, RequestConfig requestConfig) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("phone", s1);
            json.put("type", i2);
            json.put("areaCode", s3);
            config = requestConfig;
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(49, json, config);
    }
    public static RequestCommand createInviteFamilyMemberCommand(Context context, String s1, int i2, String s3) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("userName", s1);
            json.put("inviteType", i2);
            json.put("inviteToken", s3);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(93, json, config);
    }
    public static RequestCommand createInviteUserCommand(Object o0, String s1) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("userName", s1);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(141, json, config);
    }
    public static RequestCommand createQueryInfoCommand(String s0, String s1) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("familyId", s0);
            json.put("token", s1);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(265, json, config);
    }
    public static RequestCommand createSceneBind(Object o0, Object o1, Object o2, List<SceneBind> list) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("userName", o1);
            json.put("sceneNo", o2);
            json.put("sceneBindList", new JSONArray(new com.google.gson.Gson().toJson(list)));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(194, json, config);
    }
    public static RequestCommand createSetDeviceParamCommand(Context context, String s1, String s2, String s3, String s4, int i5, String s6, boolean b7, JSONArray jSONArray, boolean b9) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("userName", s1);
            json.put("uid", s2);
            json.put("deviceId", s3);
            json.put("paramId", s4);
            json.put("paramType", i5);
            json.put("paramValue", s6);
            json.put("onlyToServer", b7);
            json.put("paramList", jSONArray);
            json.put("onlyToDevice", b9);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(185, json, config);
    }
    public static RequestCommand createTokenCommand(String s0) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("familyId", s0);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(264, json, config);
    }
    public static RequestCommand jsonCmd(Object o0, JSONObject jSONObject, int i2, int i3, Object o4) {
        return new RequestCommand(i2, jSONObject, o4 instanceof RequestConfig ? (RequestConfig) o4 : null);
    }
    public static RequestCommand levelDelayTimeCmd(Object o0, String s1, String s2, String s3, int i4, boolean b5, Object o6) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("uid", s1);
            json.put("userName", s2);
            json.put("deviceId", s3);
            json.put("delayTime", i4);
            json.put("enable", b5);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(118, json, config);
    }
    public static RequestCommand levelDelayTimeParamCmd(Object o0, String s1, String s2, String s3, int i4, boolean b5, String s6, int i7) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("uid", s1);
            json.put("userName", s2);
            json.put("deviceId", s3);
            json.put("value", i4);
            json.put("enable", b5);
            json.put("paramId", s6);
            json.put("type", i7);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(118, json, config);
    }
    public static RequestCommand mixPadMessageReadCmd(Context context, String s1, String s2) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("userName", s1);
            json.put("deviceId", s2);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(267, json, config);
    }
    public static RequestCommand modifyCountdownCmd(Context context, String s1, String s2, String s3, String s4, int i5, int i6, int i7, int i8, int i9, String s10, int i11, int i12, String s13, String s14) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("uid", s1);
            json.put("userName", s2);
            json.put("countdownId", s3);
            json.put("order", s4);
            json.put("value1", i5);
            json.put("value2", i6);
            json.put("value3", i7);
            json.put("value4", i8);
            json.put("time", i9);
            json.put("name", s10);
            json.put("freq", i11);
            json.put("pluseNum", i12);
            json.put("pluseData", s13);
            json.put("themeId", s14);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(110, json, config);
    }
    public static RequestCommand modifyDeviceCmd(Context context, String s1, String s2, String s3, String s4, int i5, String s6, String s7, String s8, int i9, boolean b10) {
        JSONObject json = new JSONObject();
        RequestConfig config = null;
        try {
            json.put("userName", s1);
            json.put("uid", s2);
            json.put("deviceId", s3);
            json.put("deviceName", s4);
            json.put("deviceType", i5);
            json.put("roomId", s6);
            json.put("irDeviceId", s7);
            json.put("orderTime", s8);
            json.put("isPreSet", i9);
            json.put("preset", b10);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(14, json, config);
    }
    public static RequestCommand queryBleLockBinding(Object o0, String s1) {
        return null;
    }
    public static RequestCommand updateBleLockSecretKey(Object o0, String s1, String s2, String s3) {
        return null;
    }
}
