/*
 * Builds RequestCommand objects from a command number, a JSON payload and an optional
 * RequestConfig. Most factory methods pass a number from Cmd and a fixed series of key/value pairs
 * to command(). command() writes them into a fresh JSONObject, and the leading Context or Object
 * argument of those methods is not read. build, create and jsonCmd wrap a payload the caller has
 * already made. JSON errors surface as IllegalArgumentException rather than the checked
 * JSONException.
 */
package com.zenlavex.homemate.core;

import android.content.Context;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.data.Cmd;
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
        // o4 becomes the config only when it is a RequestConfig; o0 and o3 are not read. An
        // argument typed as RequestConfig selects the next overload, which gives the same result.
        return new RequestCommand(i2, jSONObject, o4 instanceof RequestConfig ? (RequestConfig) o4 : null);
    }
    public static RequestCommand build(Object o0, JSONObject jSONObject, int i2, Object o3, RequestConfig requestConfig) {
        return new RequestCommand(i2, jSONObject, requestConfig);
    }
    public static RequestCommand create(Context context, JSONObject jSONObject, int i2, int i3, Object o4) {
        return new RequestCommand(i2, jSONObject, o4 instanceof RequestConfig ? (RequestConfig) o4 : null);
    }
    public static RequestCommand create(int i0, JSONObject jSONObject) {
        // Sends with no RequestConfig.
        return new RequestCommand(i0, jSONObject, null);
    }
    public static RequestCommand createDeviceUnbindCommand(Context context, String s1) {
        // Payload holds only deviceId.
        return command(Cmd.VIHOME_CMD_DUB, null, "deviceId", s1);
    }
    public static RequestCommand createEnableSceneServiceCommand(Context context, String s1, String s2, int i3, RequestConfig requestConfig) {
        // timer goes into the payload as a JSON number, and the given config is passed on.
        return command(Cmd.VIHOME_CMD_SCENE_SERVICE_EXECUTE, requestConfig, "uid", s1, "sceneNo", s2, "timer", i3);
    }
    public static RequestCommand createFamilyMemberResponseCommand(Context context, String s1, int i2) {
        return command(Cmd.VIHOME_CMD_FAMILY_INVITE_RESPONSE, null, "uid", s1, "confirm", i2);
    }
    public static RequestCommand createGetSecurityCallCountCommand(Context context, String s1) {
        return command(Cmd.VIHOME_CMD_GET_SECURITY_CALL_COUNT, null, "uid", s1);
    }
    public static RequestCommand createGetSmsCodeCommand(Object o0, String s1, int i2, String s3, RequestConfig requestConfig) {
        // The only builder besides the scene-service one that passes its config on; a null
        // areaCode leaves that key out.
        return command(Cmd.VIHOME_CMD_GSC, requestConfig, "phone", s1, "type", i2, "areaCode", s3);
    }
    public static RequestCommand createInviteFamilyMemberCommand(Context context, String s1, int i2, String s3) {
        return command(Cmd.VIHOME_CMD_IFM, null, "userName", s1, "inviteType", i2, "inviteToken", s3);
    }
    public static RequestCommand createInviteUserCommand(Object o0, String s1) {
        return command(Cmd.VIHOME_CMD_INVITE_USER, null, "userName", s1);
    }
    public static RequestCommand createQueryInfoCommand(String s0, String s1) {
        return command(Cmd.VIHOME_CMD_QUERY_QR_CODE_TOKEN, null, "familyId", s0, "token", s1);
    }
    public static RequestCommand createSceneBind(Object o0, Object o1, Object o2, List<SceneBind> list) {
        try {
            // The list goes through Gson and is parsed back, so sceneBindList is a real JSON array
            // rather than a string. A list that does not parse as an array ends in
            // IllegalArgumentException. userName and sceneNo are stored as whatever types are
            // passed.
            return command(Cmd.VIHOME_CMD_SCENE_SERVICE_ADD_BIND, null, "userName", o1, "sceneNo", o2, "sceneBindList", new JSONArray(new com.google.gson.Gson().toJson(list)));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
    public static RequestCommand createSetDeviceParamCommand(Context context, String s1, String s2, String s3, String s4, int i5, String s6, boolean b7, JSONArray jSONArray, boolean b9) {
        // onlyToServer and onlyToDevice go in as JSON booleans. A null paramList leaves that key
        // out.
        return command(Cmd.VIHOME_CMD_SET_DEVICE_PARAM, null, "userName", s1, "uid", s2, "deviceId", s3, "paramId", s4, "paramType", i5, "paramValue", s6, "onlyToServer", b7, "paramList", jSONArray, "onlyToDevice", b9);
    }
    public static RequestCommand createTokenCommand(String s0) {
        return command(Cmd.VIHOME_CMD_GET_QR_CODE_TOKEN, null, "familyId", s0);
    }
    public static RequestCommand jsonCmd(Object o0, JSONObject jSONObject, int i2, int i3, Object o4) {
        // Same as create with a context: i3 and o0 are not read.
        return new RequestCommand(i2, jSONObject, o4 instanceof RequestConfig ? (RequestConfig) o4 : null);
    }
    public static RequestCommand levelDelayTimeCmd(Object o0, String s1, String s2, String s3, int i4, boolean b5, Object o6) {
        // Sends delayTime. The next method uses the same command but sends value, paramId and type
        // instead. o6 is not read.
        return command(Cmd.VIHOME_CMD_LD, null, "uid", s1, "userName", s2, "deviceId", s3, "delayTime", i4, "enable", b5);
    }
    public static RequestCommand levelDelayTimeParamCmd(Object o0, String s1, String s2, String s3, int i4, boolean b5, String s6, int i7) {
        return command(Cmd.VIHOME_CMD_LD, null, "uid", s1, "userName", s2, "deviceId", s3, "value", i4, "enable", b5, "paramId", s6, "type", i7);
    }
    public static RequestCommand mixPadMessageReadCmd(Context context, String s1, String s2) {
        return command(Cmd.VIHOME_CMD_MIXPAD_MESSAGE_READ_REPORT, null, "userName", s1, "deviceId", s2);
    }
    public static RequestCommand modifyCountdownCmd(Context context, String s1, String s2, String s3, String s4, int i5, int i6, int i7, int i8, int i9, String s10, int i11, int i12, String s13, String s14) {
        // The keys are sent exactly as spelled here, so renaming one changes the payload.
        return command(Cmd.VIHOME_CMD_MCD, null, "uid", s1, "userName", s2, "countdownId", s3, "order", s4, "value1", i5, "value2", i6, "value3", i7, "value4", i8, "time", i9, "name", s10, "freq", i11, "pluseNum", i12, "pluseData", s13, "themeId", s14);
    }
    public static RequestCommand modifyDeviceCmd(Context context, String s1, String s2, String s3, String s4, int i5, String s6, String s7, String s8, int i9, boolean b10) {
        // Both isPreSet (an int) and preset (a boolean) are sent.
        return command(Cmd.VIHOME_CMD_MDEVICE, null, "userName", s1, "uid", s2, "deviceId", s3, "deviceName", s4, "deviceType", i5, "roomId", s6, "irDeviceId", s7, "orderTime", s8, "isPreSet", i9, "preset", b10);
    }
    public static RequestCommand queryBleLockBinding(Object o0, String s1) {
        return null;
    }
    public static RequestCommand updateBleLockSecretKey(Object o0, String s1, String s2, String s3) {
        return null;
    }

    /** A request of the given command whose payload holds the given keys and values, in pairs. */
    private static RequestCommand command(int cmd, RequestConfig config, Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            // Keys sit at even indexes and values at odd ones. For ("uid","u1","confirm",1), i=0
            // puts uid=u1 and i=2 puts confirm=1. An odd count throws
            // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // A null value removes the key under org.json rules, so it is absent from the
                // payload. A repeated key keeps the last value.
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (org.json.JSONException e) {
            // put throws JSONException for values such as NaN doubles.
            throw new IllegalArgumentException(e);
        }
        return new RequestCommand(cmd, json, config);
    }
}
