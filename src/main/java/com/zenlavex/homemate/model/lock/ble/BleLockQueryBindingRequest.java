/*
 * Sends an asynchronous query for a BLE lock's binding, keyed by its serial id, and passes the
 * result code plus the family id and name from the reply to a listener. `request` tags the base
 * request with its command code and hands the built command to `doRequestAsync`. Success and
 * failure both arrive on the main thread and go through one handler, which unregisters this
 * request before notifying. If no listener is set when the reply arrives, the result is dropped.
 */
package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;

import org.json.JSONObject;

public class BleLockQueryBindingRequest extends BaseRequest {

    private OnBleLockQueryBindingListener onBleLockQueryBindingListener;

    public void setOnBleLockQueryBindingListener(OnBleLockQueryBindingListener onBleLockQueryBindingListener) {
        this.onBleLockQueryBindingListener = onBleLockQueryBindingListener;
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        super.onMainThreadFailResult(event);
        handle(event);
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        super.onMainThreadSuccessResult(event);
        handle(event);
    }

    /**
     * Both outcomes share this path, so the listener hears about failures too. If the payload is
     * null or a field is absent, the listener gets empty strings, never null.
     */
    private void handle(BaseEvent event) {
        unregisterEvent(this);
        if (event != null && onBleLockQueryBindingListener != null) {
            String familyId = "";
            String familyName = "";
            JSONObject jsonObject = event.getPayloadJson();
            if (jsonObject != null) {
                familyId = jsonObject.optString("familyId", "");
                familyName = jsonObject.optString("familyName", "");
            }
            onBleLockQueryBindingListener.onQueryBinding(event.getResult(), familyId, familyName);
        }
    }

    public void request(String bleSerialId) {
        // `cmd` is assigned before `doRequestAsync` so the base request carries this command code
        // when it is sent.
        cmd = 248;
        RequestCommand requestCommand = CommandFactory.queryBleLockBinding(mContext, bleSerialId);
        doRequestAsync(mContext, this, requestCommand);
    }

    public interface OnBleLockQueryBindingListener {
        void onQueryBinding(int result, String familyId, String familyName);
    }
}
