/*
 * Asks, asynchronously, to replace a BLE lock's old secret key with a new one. Any gateway and
 * user-gateway binding records that come back in the reply are saved to the local database before
 * the result code is reported. Success and failure both arrive on the main thread and share one
 * handler, which first unregisters this request so it gets no more events. The records are saved
 * whenever the payload carries them, whether the result code signals success or not.
 */
package com.zenlavex.homemate.model.lock.ble;

import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.util.StringUtil;

import org.json.JSONObject;

public class BleLockUpdateSecretKeyRequest extends BaseRequest {

    private OnBleLockUpdateSecretKeyListener onBleLockUpdateSecretKeyListener;

    public void setOnBleLockUpdateSecretKeyListener(OnBleLockUpdateSecretKeyListener onBleLockUpdateSecretKeyListener) {
        this.onBleLockUpdateSecretKeyListener = onBleLockUpdateSecretKeyListener;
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
     * Order matters here: the DAO inserts run before the listener is called, so a listener that
     * reads the gateway tables already sees the new rows.
     */
    private void handle(BaseEvent event) {
        unregisterEvent(this);
        if (event != null) {
            JSONObject jsonObject = event.getPayloadJson();
            if (jsonObject != null) {
                // `optString` returns an empty string for an absent key. The `isEmpty` check
                // therefore skips parsing and inserting when the reply leaves the record out.
                String gatewayStr = jsonObject.optString("gateway");
                if (!StringUtil.isEmpty(gatewayStr)) {
                    Gateway gateway = Json.get().toObject(gatewayStr, Gateway.class);
                    GatewayDao.getInstance().insertData(gateway);
                }

                String userGatewayBindStr = jsonObject.optString("userGatewayBind");
                if (!StringUtil.isEmpty(userGatewayBindStr)) {
                    UserGatewayBind userGatewayBind = Json.get().toObject(userGatewayBindStr, UserGatewayBind.class);
                    UserGatewayBindDao.getInstance().insertData(userGatewayBind);
                }
            }
            // The listener is notified even when the payload is null, but never when the event
            // itself is null.
            if (onBleLockUpdateSecretKeyListener != null) {
                onBleLockUpdateSecretKeyListener.onUpdateSecretKey(event.getResult());
            }
        }
    }

    /**
     * `oldKey` and `newKey` go straight into the command factory. All reply handling, including
     * the database writes, happens later in `handle`.
     */
    public void request(String bleSerialId, String oldKey, String newKey) {
        cmd = 257;
        RequestCommand requestCommand = CommandFactory.updateBleLockSecretKey(mContext, bleSerialId, oldKey, newKey);
        doRequestAsync(mContext, this, requestCommand);
    }

    public interface OnBleLockUpdateSecretKeyListener {
        void onUpdateSecretKey(int result);
    }
}
