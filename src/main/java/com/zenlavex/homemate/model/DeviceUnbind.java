/*
 * Unbinds a device and, when that succeeds, removes its local data. unBind stores the context,
 * builds the unbind command and sends it asynchronously. The reply, or an async failure reposted
 * with code 72, reaches onEventMainThread. On result 0 that method deletes the device's rows and
 * clears its gateway data, then always calls onUnbindResult. onUnbindResult is empty here and
 * exists for subclasses to override.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.dao.AuthUnlockDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.StatusRecordDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.DeviceUnbindEvent;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.GatewayTool;

import de.greenrobot.event.EventBus;

public class DeviceUnbind extends BaseRequest {
    private static final String TAG = "DeviceUnbind";
    private Context mContext;


    @Override
    protected final void onAsyncException(String cmd, long reSerial, int result) {
        // The failure is reposted with the original cmd string, code 72 and the serial, so it
        // takes the same path as a real reply.
        DeviceUnbindEvent deviceUnbindEvent = new DeviceUnbindEvent(cmd, Cmd.VIHOME_CMD_DUB, reSerial, result);
        EventBus.getDefault().post(deviceUnbindEvent);
    }

    public final void onEventMainThread(DeviceUnbindEvent deviceUnbindEvent) {
        long reSerial = deviceUnbindEvent.getSerial();
        if (!needProcess(reSerial) || deviceUnbindEvent.getCmd() != Cmd.VIHOME_CMD_DUB) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
            return;
        }
        // The no-argument stopRequest is used here, unlike the per-serial form in the other
        // request classes.
        stopRequest();
        unregisterEvent(this);

        // The event's uid serves two purposes: it is matched against the extAddr column, and it is
        // the key passed to delDeviceByUid.
        String deviceId = deviceUnbindEvent.getUid();
        if (deviceUnbindEvent.getResult() == 0) {//删除成功

            DeviceDao deviceDao = DeviceDao.getInstance();
            if (deviceId != null) {
                Device device = deviceDao.getDeviceByColumn("extAddr", deviceId);
                // For BLE or WiFi C1 locks, the auth-unlock and status-record rows are deleted
                // first, using the stored deviceId, before the device row itself.
                if (ProductManager.isBLELockOrWiFiC1Lock(device)) {
                    AuthUnlockDao.getInstance().delAuthUnlock(device.getDeviceId(), false);
                    StatusRecordDao.getInstance().delStatusRecordByDeviceId(device.getDeviceId());
                }
                deviceDao.delDeviceByUid(deviceId);
            }
            // clearGateway runs on every successful result, even when deviceId is null. It relies
            // on mContext, which unBind sets.
            GatewayTool.clearGateway(mContext, FamilyManager.getCurrentFamilyId(),deviceId);
        }
        // This runs for both success and failure and receives the raw result code.
        onUnbindResult(deviceUnbindEvent.getUid(), reSerial, deviceUnbindEvent.getResult());
    }


    /**
     * 设备解绑操作
     *
     * @param context  Context对象
     * @param deviceId 设备标识
     */
    public void unBind(Context context, String deviceId) {
        // The context is stored because the reply handler needs it later for clearGateway.
        mContext = context;
        final RequestCommand command = CommandFactory.createDeviceUnbindCommand(context, deviceId);
        MyLogger.commLog().d("unBind()-command:" + command);
        doRequestAsync(context, this, command);
    }

    /**
     * 设备解绑结果返回
     *
     * @param result 0--操作成功
     */
    public void onUnbindResult(String deviceId, long reSerial, int result) {

    }


}
