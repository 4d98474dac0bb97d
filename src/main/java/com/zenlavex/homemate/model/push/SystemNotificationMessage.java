/*
 * Holds a system notification push. It pulls title, content and url out of the message data when
 * the raw message is attached, then picks which screen opens when the notification is tapped.
 */
package com.zenlavex.homemate.model.push;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class SystemNotificationMessage extends InfoPushMsg implements Serializable{
    private String content;
    private String title;

    public final static String TITLE = "title";
    public final static String CONTENT = "content";
    public final static String URL = "url";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Super is called first so that getJsonObjectData sees the new message. When the data is
     * absent, the fields keep their previous values.
     */
    @Override
    public void setPushMsg(InfoPushMsg pushMsg) {
        super.setPushMsg(pushMsg);
        JSONObject dataJson = getJsonObjectData();
        if (dataJson != null) {
            setTitle(dataJson.optString(TITLE));
            setContent(dataJson.optString(CONTENT));
            setUrl(dataJson.optString(URL));

        }

    }

    @Override
    public void processData() {
        super.processData();
        // 设置通知打开的界面
        JSONObject jsonObject = getJsonObjectData();
        if (jsonObject != null) {
            // An empty or missing url leaves the target screen unset. A url containing the marker
            // substring opens one store screen, and any other url opens the generic store screen.
            String url = jsonObject.optString("url");
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("youzan")) {
                    setMsgActivityUrl("com.zenlavex.homemate.youzanlib.YouZanUserStoreActivity");
                } else {
                    setMsgActivityUrl("com.zenlavex.homemate.user.store.StoreActivity");
                }
            }
        }

    }
}
