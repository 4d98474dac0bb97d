/*
 * Sends login command 2 with the user name, md5 password and family id. A hub login uses the
 * local-only config and is addressed to the hub uid; a server login uses the remote-only config.
 * The two-argument login lets a caller choose the RequestConfig itself. Every outcome (success,
 * failure event or async exception) goes through onResult. onResult writes the result to UserCache
 * and only then calls the hub or server result hook.
 */
package com.zenlavex.homemate.model.login;

import android.content.Context;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录（cmd 2）：在已拿到秘钥的服务器或网关连接上发用户名、md5密码和家庭id；
 * 登录服务器成功后保存userId，登录状态按用户名（服务器）或uid（网关）记下，0为已登录
 */
public class ClientLogin extends BaseRequest {
    /**
     * Set by each login call and read in onResult. If a new login starts before the previous
     * answer arrives, that answer is recorded against the new param.
     */
    private LoginParam loginParam;

    public ClientLogin() {
    }
    public ClientLogin(Context context) {
        super(context);
    }
    public void cancelLogin() {
        stopRequest();
    }
    public void login(LoginParam loginParam) {
        login(loginParam, loginParam != null && loginParam.isLoginHub() ? RequestConfig.getOnlyLocalConfig() : RequestConfig.getOnlyRemoteConfig());
    }
    public void login(LoginParam loginParam, RequestConfig requestConfig) {
        this.loginParam = loginParam;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", loginParam.userName);
            jsonObject.put("password", loginParam.md5Password);
            jsonObject.put("familyId", loginParam.familyId);
        } catch (JSONException ignored) {
        }
        // The last argument routes the command to the hub uid; it is null for a server login.
        doRequestAsync(mContext, this, new RequestCommand(2, jsonObject, requestConfig, loginParam.isLoginHub() ? loginParam.uid : null));
    }
    protected void onHubVersionIdChanged(String uid, boolean isAdmin) {
    }
    /**
     * Empty here; a subclass overrides it to get the hub uid and result after the login status is
     * stored.
     */
    public void onLoginHubResult(String uid, int result) {
    }
    /**
     * Empty here; a subclass overrides it to get the server's userId and the result after the user
     * id, family and status are stored.
     */
    public void onLoginServerResult(String userId, int result) {
    }

    /**
     * 登录结果先记下（用户id、家庭、登录状态），再回给子类，子类不调super也不会漏掉
     */
    private void onResult(int result, BaseEvent event) {
        // optString returns an empty string for a missing key, so a success reply without familyId
        // leaves the saved family unchanged because of the isEmpty check below.
        String familyId = event == null || event.getPayloadJson() == null ? null : event.getPayloadJson().optString("familyId");
        String userId = event == null || event.getPayloadJson() == null ? null : event.getPayloadJson().optString("userId");
        if (loginParam.isLoginHub()) {
            // Example: result 0 stores 0, while result 12 or any other nonzero code stores 1.
            UserCache.setLoginStatus(mContext, loginParam.uid, result == 0 ? 0 : 1);
            onLoginHubResult(loginParam.uid, result);
        } else {
            if (result == 0) {
                UserCache.saveCurrentUserId(mContext, userId);
                if (!StringUtil.isEmpty(familyId)) {
                    FamilyCache.saveCurrentFamilyId(familyId);
                }
            }
            UserCache.setLoginStatus(mContext, loginParam.userName, result == 0 ? 0 : 1);
            onLoginServerResult(userId, result);
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        onResult(0, event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onResult(event.getResult(), event);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // There is no event here, so familyId and userId are null and onLoginServerResult receives
        // a null userId.
        onResult(result, null);
    }
}
