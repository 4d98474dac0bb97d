/*
 * Carries one push message's fields, which are filled through setters or copied from a raw message
 * by setPushMsg. setPushMsg also parses jsonData into jsonObjectData and derives msgKey.
 * processData writes a MessageCommon row built from the id, user, family, device, text, data, info
 * type and message type, flags it as pushed, stamps it with the current time, and hands this
 * object to PushMessageCache. getJsonObjectData and getMsgKey stay null until setPushMsg has run,
 * so setPushMsg must come before those getters and before processData.
 */
package com.zenlavex.homemate.model.push;

import com.zenlavex.homemate.bo.MessageCommon;
import com.zenlavex.homemate.dao.MessageCommonDao;

import org.json.JSONObject;

import cybebex.PushMessageCache;

public class InfoPushMsg {
    protected int action;
    protected String cmd;
    protected String deviceId;
    protected String deviceName;
    protected String familyId;
    protected int infoType;
    protected String jsonData;
    /**
     * Parsed form of jsonData, set only by setPushMsg. Calling setJsonData alone leaves this value
     * stale.
     */
    protected JSONObject jsonObjectData;
    protected String messageId;
    protected int messageType;
    protected String msgActivityUrl;
    protected String msgKey;
    protected int pageId;
    /**
     * The raw message passed to setPushMsg; it may be this object itself.
     */
    protected InfoPushMsg pushMsg;
    protected String roomName;
    protected long serial;
    protected String text;
    protected int unRead;
    protected String url;
    protected String userId;
    public int getInfoType() {
        return infoType;
    }
    public JSONObject getJsonObjectData() {
        return jsonObjectData;
    }
    public String getMessageId() {
        return messageId;
    }
    public String getMsgKey() {
        return msgKey;
    }
    /**
     * Keeps the message in the common message table (a repeat of the same messageId and user is
     * skipped there) and in PushMessageCache, where it replaces an earlier one with the same msgKey.
     */
    public void processData() {
        MessageCommon messageCommon = new MessageCommon();
        messageCommon.setMessageCommonId(messageId);
        messageCommon.setUserId(userId);
        messageCommon.setFamilyId(familyId);
        messageCommon.setDeviceId(deviceId);
        messageCommon.setText(text);
        messageCommon.setParams(jsonData);
        messageCommon.setInfoType(infoType);
        messageCommon.setType(messageType);
        messageCommon.setIsPush(1);
        // Milliseconds are divided down to whole seconds and narrowed to int; for example, 5,999
        // ms becomes 5.
        messageCommon.setTime((int) (System.currentTimeMillis() / 1000));
        // The row is written before the cache call, so anything triggered by the cache can already
        // find the row in the table.
        MessageCommonDao.getInstance().insertData(messageCommon);
        PushMessageCache.getInstance().addMessage(this);
    }
    public void setAction(int i0) {
        this.action = i0;
    }
    public void setCmd(String s0) {
        this.cmd = s0;
    }
    public void setDeviceId(String s0) {
        this.deviceId = s0;
    }
    public void setDeviceName(String s0) {
        this.deviceName = s0;
    }
    public void setFamilyId(String s0) {
        this.familyId = s0;
    }
    public void setInfoType(int i0) {
        this.infoType = i0;
    }
    public void setJsonData(String s0) {
        this.jsonData = s0;
    }
    public void setMessageId(String s0) {
        this.messageId = s0;
    }
    public void setMessageType(int i0) {
        this.messageType = i0;
    }
    public void setMsgActivityUrl(String s0) {
        this.msgActivityUrl = s0;
    }
    public void setPageId(int i0) {
        this.pageId = i0;
    }
    /**
     * Takes the fields of the raw message (when it is another object) and reads its data JSON;
     * msgKey comes from the data's "msgKey", else the messageId.
     */
    public void setPushMsg(InfoPushMsg infoPushMsg) {
        this.pushMsg = infoPushMsg;
        // Copying is skipped for null and for this object, whose fields are already its own.
        // msgActivityUrl is not copied, and jsonObjectData and msgKey are derived below.
        if (infoPushMsg != null && infoPushMsg != this) {
            action = infoPushMsg.action;
            cmd = infoPushMsg.cmd;
            deviceId = infoPushMsg.deviceId;
            deviceName = infoPushMsg.deviceName;
            familyId = infoPushMsg.familyId;
            infoType = infoPushMsg.infoType;
            jsonData = infoPushMsg.jsonData;
            messageId = infoPushMsg.messageId;
            messageType = infoPushMsg.messageType;
            pageId = infoPushMsg.pageId;
            roomName = infoPushMsg.roomName;
            serial = infoPushMsg.serial;
            text = infoPushMsg.text;
            unRead = infoPushMsg.unRead;
            url = infoPushMsg.url;
            userId = infoPushMsg.userId;
        }
        try {
            // Null or empty data gives no object, and malformed JSON is caught and also gives
            // null.
            jsonObjectData = jsonData == null || jsonData.isEmpty() ? null : new JSONObject(jsonData);
        } catch (org.json.JSONException e) {
            jsonObjectData = null;
        }
        // For example, data {"msgKey":"a1"} gives "a1". No data, bad JSON, or no msgKey key falls
        // back to messageId, which may itself be null.
        msgKey = jsonObjectData != null && jsonObjectData.has("msgKey") ? jsonObjectData.optString("msgKey") : messageId;
    }
    public void setRoomName(String s0) {
        this.roomName = s0;
    }
    public void setSerial(long l0) {
        this.serial = l0;
    }
    public void setText(String s0) {
        this.text = s0;
    }
    public void setUnRead(int i0) {
        this.unRead = i0;
    }
    public void setUrl(String s0) {
        this.url = s0;
    }
    public void setUserId(String s0) {
        this.userId = s0;
    }
}
