/*
 * Sends a firmware upgrade request built from the caller's arguments and reports the outcome
 * through an overridable callback. request stores every argument in fields, getRequestObject turns
 * those fields into the JSON payload, and the command is sent asynchronously. Success and failure
 * both end in handle, which unregisters this request and then calls onQueryResult.
 */
package com.zenlavex.homemate.model.device.firmwareupdate;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 固件进行升级
 */
public class FirmwareUpdate extends BaseRequest {
    private String userName;
    private String uid;
    private String extAddr;
    private String version;
    private int type;
    private String url;
    private String md5;
    private int size;//文件大小
    private String clientSessionId;

    public void request(String userName, String uid, String extAddr,
                        String version, int type, String url, String md5, int size, String clientSessionId) {
        this.userName = userName;
        this.uid = uid;
        this.extAddr = extAddr;
        this.version = version;
        this.type = type;
        this.url = url;
        this.md5 = md5;
        this.size = size;
        this.clientSessionId = clientSessionId;
        // getRequestObject reads the fields, so every one of them must be assigned above before
        // this call; 76 is handed to CommandFactory as it stands.
        RequestCommand command = CommandFactory.create(76, getRequestObject());
        // Keeps the command's cmd in the inherited field before the asynchronous send starts.
        cmd = command.getCmd();
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userName);
            jsonObject.put("uid", uid);
            // An empty or null extAddr leaves the key out instead of sending an empty value.
            if (!StringUtil.isEmpty(extAddr)) {
                jsonObject.put("extAddr", extAddr);
            }
            jsonObject.put("version", version);
            jsonObject.put("type", type);
            jsonObject.put("url", url);
            jsonObject.put("md5", md5);
            jsonObject.put("size", size);
            jsonObject.put("clientSessionId", clientSessionId);
            jsonObject.put("isServerResponse", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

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

    private void handle(BaseEvent event) {
        unregisterEvent(this);
        // Values reported when no event arrives: result 1 and an empty uid.
        int result = 1;
        String uid = "";
        if (event != null) {
            result = event.getResult();
            uid = event.getUid();
        }
        // The local uid shadows the field, so the reported uid comes from the event, while
        // extAddr, type and version are the values stored by request.
        onQueryResult(result, uid, extAddr, type, version);
    }

    /**
     * 固件进行升级结果回调
     *
     * @param result  请求结果
     * @param uid     产品序列号
     * @param extAddr 子设备MAC地址
     * @param type    文件类型
     */
    public void onQueryResult(int result, String uid, String extAddr, int type, String version) {
    }
}
