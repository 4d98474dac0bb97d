/*
 * Sets one lock property through the base class's TCP request path. The body holds the lock uid
 * plus a single key/value pair chosen by the caller. The result is delivered on the UI thread to
 * `onSetPropertyResult`, an empty hook for subclasses.
 */
package com.zenlavex.homemate.model.lock.c1;

import android.content.Context;

import com.zenlavex.homemate.ap.ApCmdManager;
import com.zenlavex.homemate.ap.ApCommand;
import com.zenlavex.homemate.ap.BaseApResult;
import com.zenlavex.homemate.ap.BaseApTcpRequest;
import com.zenlavex.homemate.common.lib.log.MyLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SetLockProperty extends BaseApTcpRequest {
    public SetLockProperty(Context context) {
        super(context);
    }

    @Override
    public void onRequestResultOnUIThread(BaseApResult apResult) {
        super.onRequestResultOnUIThread(apResult);

        onSetPropertyResult(apResult);
    }


    /**
     * 设置门锁的属性
     *
     * @param uid           门锁Uid
     * @param propertyKey   门锁属性Key
     * @param propertyValue 门锁属性Value
     */
    public void setProperty(String uid, String propertyKey, int propertyValue) {
        try {
            JSONObject object = new JSONObject();
            object.put("uid", uid);
            // `propertyKey` is used as the JSON key exactly as given, and a key of "uid" would
            // replace the uid put just above. For example, `setProperty("a1", "k", 2)` sends
            // {"uid":"a1","k":2}.
            object.put(propertyKey, propertyValue);
            ApCommand<BaseApResult> command = ApCmdManager.getCommand(object, 519);
            command.setUid(uid);
            request(command); // 调用基类请求方法
        } catch (JSONException e) {
            // A `JSONException` while building the body is only logged. In that case nothing is
            // sent and `onSetPropertyResult` is never called.
            MyLogger.commLog().e(e);
        }
    }


    /**
     * Empty by default. Override it to see every set result, whether it succeeded or failed.
     */
    public void onSetPropertyResult(BaseApResult baseApResult){

    }
}
