/*
 * Sends a property query for a lock through the base class's TCP request path, with a JSON body
 * that holds only the lock uid. The result comes back on the UI thread and is forwarded to
 * `onSetPropertyResult`, an empty hook that subclasses override to read it.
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

public class QueryLockProperty extends BaseApTcpRequest {
    public QueryLockProperty(Context context) {
        super(context);
    }

    @Override
    public void onRequestResultOnUIThread(BaseApResult apResult) {
        super.onRequestResultOnUIThread(apResult);

        onSetPropertyResult(apResult);
    }


    /**
     * 查询门锁的属性
     *
     * @param uid           门锁Uid
     */
    public void queryProperty(String uid) {
        try {
            JSONObject object = new JSONObject();
            object.put("uid", uid);
            ApCommand<BaseApResult> command = ApCmdManager.getCommand(object, 518);
            // The command carries the uid so the base request knows which lock it targets. If
            // building the body throws `JSONException`, the error is only logged, nothing is sent
            // and no result callback follows.
            command.setUid(uid);
            request(command); // 调用基类请求方法
        } catch (JSONException e) {
            MyLogger.commLog().e(e);
        }
    }


    /**
     * Empty by default. Override it to receive every query result, success or failure.
     */
    public void onSetPropertyResult(BaseApResult baseApResult){

    }
}
