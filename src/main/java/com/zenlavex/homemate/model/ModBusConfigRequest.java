/*
 * Opens and closes a ModBus configuration session on a device with command 0x015c, and both
 * requests are the same JSON command with a different "type" field. Each send records its serial
 * in an open list or a close list. The shared success and failure handlers look up the reply's
 * serial there to tell modBusConfigResult whether it answers an open (1) or a close (2) request.
 * Replies whose serial is in neither list are ignored. The user name is read once from the cache
 * when the object is built.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Profile;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ModBusConfigRequest extends BaseRequest {

    /**
     * Read only in the constructor, so a later change of the current user is not seen by this
     * instance.
     */
    private String userName;

    //0x015c开启关闭配置接口
    private Map<String, List<Long>> serialMap = new HashMap<>();

    //发送开启配置的serial
    private static final String CONFIG_REQUEST_OPEN = "request_open";
    //发送关闭配置的serial
    private static final String CONFIG_REQUEST_CLOSE = "request_close";

    public ModBusConfigRequest() {
        userName = UserCache.getCurrentUserName(ViHomeApplication.getAppContext());
        cmd = 0x015c;
    }

    /**
     * "order" is always "search" and the caller's "open" or "close" goes under "type". "param"
     * with productId, configUrl and configMd5 is added only when a profile is given, so a close
     * request never carries it. Any exception while building gives null.
     */
    private RequestCommand getRequestCmd(String uid, String deviceId, String order, Profile profile) {
        try {
            JSONObject json = new JSONObject();
            json.put("userName", userName);
            json.put("uid", uid);
            json.put("deviceId", deviceId);
            json.put("order", "search");
            json.put("type", order);
            if (profile != null) {
                JSONObject profileJson = new JSONObject();
                profileJson.put("productId", profile.getProductId());
                profileJson.put("configUrl", profile.getConfigUrl());
                profileJson.put("configMd5", profile.getConfigMd5());
                json.put("param", profileJson);
            }
            RequestCommand requestCommand = CommandFactory.jsonCmd(mContext, json, 0x015c, CommandFactory.DEFAULT_CMD_TYPE, null);
            return requestCommand;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 开启配置
     *
     * @param deviceId deviceId
     * @param profile  modbus profile
     */
    public void sendOpenModBusConfig(String uid, String deviceId, Profile profile) {
        // The serial is recorded before sending, so the reply can be matched whenever it arrives.
        RequestCommand requestCommand = getRequestCmd(uid, deviceId, "open", profile);
        addOpenRequestSerial(requestCommand.getSerial());
        doRequestAsync(mContext, this, requestCommand);
    }

    /**
     * 关闭配置
     *
     * @param deviceId deviceId
     */
    public void sendCloseModBusConfig(String uid, String deviceId) {
        RequestCommand requestCommand = getRequestCmd(uid, deviceId, "close", null);
        addCloseRequestSerial(requestCommand.getSerial());
        doRequestAsync(mContext, this, requestCommand);
    }

    /**
     * modbus指令返回处理
     *
     * @param result errorCode
     * @param type   命令类型(1-开启配置，2-关闭配置)
     */
    public void modBusConfigResult(int result, int type) {

    }

    /**
     * On failure the event's own result code is passed on with type 1 for open or type 2 for
     * close.
     */
    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        super.onMainThreadFailResult(event);
        long serial = event.getSerial();
        if (isOpenRequestResult(serial))
            modBusConfigResult(event.getResult(), 1);
        else if (isCloseRequestResult(serial))
            modBusConfigResult(event.getResult(), 2);
    }

    /**
     * On success the result is always reported as 0, not the event's result value.
     */
    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        super.onMainThreadSuccessResult(event);
        long serial = event.getSerial();
        if (isOpenRequestResult(serial))
            modBusConfigResult(0, 1);
        else if (isCloseRequestResult(serial))
            modBusConfigResult(0, 2);
    }

    /**
     * The list is created on first use, and serials are never removed here, so every open serial
     * stays matchable for the life of the instance.
     */
    private void addOpenRequestSerial(long serial) {
        List<Long> serialList = serialMap.get((CONFIG_REQUEST_OPEN));
        if (serialList == null)
            serialList = new ArrayList<>();
        serialList.add(serial);
        serialMap.put(CONFIG_REQUEST_OPEN, serialList);
    }

    private void addCloseRequestSerial(long serial) {
        List<Long> serialList = serialMap.get(CONFIG_REQUEST_CLOSE);
        if (serialList == null)
            serialList = new ArrayList<>();
        serialList.add(serial);
        serialMap.put(CONFIG_REQUEST_CLOSE, serialList);
    }

    /**
     * An absent or empty list gives false, so before any open request no reply can be classed as
     * an open result.
     */
    private boolean isOpenRequestResult(long serial) {
        List<Long> serialList = serialMap.get(CONFIG_REQUEST_OPEN);
        if (CollectionUtils.isEmpty(serialList))
            return false;
        return serialList.contains(serial);
    }

    private boolean isCloseRequestResult(long serial) {
        List<Long> serialList = serialMap.get(CONFIG_REQUEST_CLOSE);
        if (CollectionUtils.isEmpty(serialList))
            return false;
        return serialList.contains(serial);
    }
}
