/*
 * Switches a group of devices into one of four modes and reports a single combined result: the
 * hvac device, plus an optional fresh-air unit and an optional air cleaner. modeControl looks the
 * devices up on a pool thread, getCmdList builds one command per device, and doControl arms a
 * timeout, marks each device pending in mDeviceControlResultMap and sends the commands. Replies
 * from the shared ControlDevice update that map until no device is pending. That point, or the 30
 * s timeout, calls release and then onHVACModeControlResult, which subclasses override.
 */
package com.zenlavex.homemate.model.device.hvac;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.control.ControlDevice;
import com.zenlavex.homemate.model.control.CtrlCmdHelper;
import com.zenlavex.homemate.model.control.CtrlCmdParam;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HVACModeControl implements Handler.Callback {

    /**
     * In milliseconds; a combined control still unfinished 30 000 ms after doControl reports 10322
     * from handleMessage.
     */
    private static final int TIMEOUT = 30 * 1000;

    private static final int CTRL_RESULT_READY = 0;
    private static final int CTRL_RESULT_SUCCESS = 1;
    private static final int CTRL_RESULT_FAIL = 2;

    private Map<String, Integer> mDeviceControlResultMap = new HashMap<>();
    private int mFailResult = 0;
    private static final int WHAT_TIMEOUT = 1;

    /**
     * Bound to the main looper, so the timeout runs on the main thread whichever thread called
     * doControl.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    private ControlDevice mControlDevice = new ControlDevice(ViHomeApplication.getContext()) {
        @Override
        public void onControlDeviceResult(String uid, String deviceId, int result) {
            // A nonzero result is kept so the combined result reports the failure once every
            // device has replied.
            if (result != 0) {
                HVACModeControl.this.mFailResult = result;
            }
            HVACModeControl.this.mDeviceControlResultMap.put(deviceId, result == 0 ? CTRL_RESULT_SUCCESS :
                    CTRL_RESULT_FAIL);
            if (HVACModeControl.this.isCtrlFinish()) {
                int finalResult = HVACModeControl.this.mFailResult;
                HVACModeControl.this.release();
                HVACModeControl.this.onHVACModeControlResult(finalResult);
            } else {
                MyLogger.kLog().d("未控制完成，等待其他控制请求结果" + HVACModeControl.this.mDeviceControlResultMap);
            }
        }
    };

    public void modeControl(final String uid, final int mode) {
        ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                // Only the first device of type 142 under this uid is used; with none, the task
                // returns without arming the timeout or calling onHVACModeControlResult.
                List<Device> acList = DeviceDao.getInstance().getDeviceByDeviceType(uid, 142);
                if (CollectionUtils.isEmpty(acList)) {
                    MyLogger.kLog().w("Not found hvac ac");
                    return;
                }
                Device hvacDevice = acList.get(0);
                // The fresh-air device is looked up by type in the current family, not under uid,
                // and may be absent.
                List<Device> freshAirList = DeviceDao.getInstance().getDevicesByFamilyIdWidthType(FamilyManager.getCurrentFamilyId(), 141);
                Device freshAirDevice = CollectionUtils.isNotEmpty(freshAirList) ? freshAirList.get(0) : null;
                // The air cleaner must share the hvac device's extAddr; a null result just leaves
                // it out of the command list.
                Device airCleanerDevice = DeviceDao.getInstance().getDeviceByExtAddrAndDeviceType(hvacDevice.getExtAddr(), 144);
                List<CtrlCmdParam> ctrlCmdParams = getCmdList(hvacDevice, freshAirDevice, airCleanerDevice, mode);
                doControl(ctrlCmdParams);
            }
        });
    }

    private void doControl(List<CtrlCmdParam> cmdList) {
        // Removing any pending timeout first restarts the 30 s window for this new control.
        mHandler.removeMessages(WHAT_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(WHAT_TIMEOUT, TIMEOUT);
        mDeviceControlResultMap.clear();
        mFailResult = 0;
        for (CtrlCmdParam cmd : cmdList) {
            // Every device is marked READY before any command is sent, so an early reply cannot
            // make isCtrlFinish report done while later commands are still unsent.
            mDeviceControlResultMap.put(cmd.getDeviceId(), CTRL_RESULT_READY);
        }
        for (CtrlCmdParam cmd : cmdList) {
            mControlDevice.startControlDevice(cmd);
            try {
                // Sends are spaced 100 ms apart on the pool thread; with three devices the last
                // one goes out about 200 ms after the first.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case WHAT_TIMEOUT:
                MyLogger.kLog().w("Time out!!");
                release();
                onHVACModeControlResult(10322);
                break;
        }
        return false;
    }

    /**
     * 空调、新风、空气净化器组合控制列表
     */
    private List<CtrlCmdParam> getCmdList(Device hvacDevice, Device freshAirDevice, Device airCleanerDevice, int mode) {
        //空调
        CtrlCmdParam hvacCmdParam = null;
        //新风
        CtrlCmdParam freshCmdParam = null;
        //空气净化器
        CtrlCmdParam airCleanerCmdParam = null;
        // Modes 0, 1 and 2 send the same hvac and air-cleaner commands and differ only in the
        // fresh-air argument (3, 1 and 2). For example, mode 2 with both optional devices present
        // yields three commands, with hvac first.
        if (mode == 0) {
            // 空调 模式风量
            hvacCmdParam = CtrlCmdHelper.commCtrlCmdParam(hvacDevice.getUid(), hvacDevice.getDeviceId(), "mode setting", 0, 0, 0, 2);
            freshCmdParam = freshAirDevice != null ? CtrlCmdHelper.commCtrlCmdParam(freshAirDevice.getUid(), freshAirDevice.getDeviceId(), "fresh air mode setting", 0, 3, 0, 0) : null;
            airCleanerCmdParam = airCleanerDevice != null ? CtrlCmdHelper.commCtrlCmdParam(airCleanerDevice.getUid(), airCleanerDevice.getDeviceId(), "automatic", 0, 0, 0, 0) : null;
        } else if (mode == 1) {
            // 空调 模式
            hvacCmdParam = CtrlCmdHelper.commCtrlCmdParam(hvacDevice.getUid(), hvacDevice.getDeviceId(), "mode setting", 0, 0, 0, 2);
            // 新风风量
            freshCmdParam = freshAirDevice != null ? CtrlCmdHelper.commCtrlCmdParam(freshAirDevice.getUid(), freshAirDevice.getDeviceId(), "fresh air mode setting", 0, 1, 0, 0) : null;
            // 空气净化器风量
            airCleanerCmdParam = airCleanerDevice != null ? CtrlCmdHelper.commCtrlCmdParam(airCleanerDevice.getUid(), airCleanerDevice.getDeviceId(), "automatic", 0, 0, 0, 0) : null;
        } else if (mode == 2) {
            // 空调 模式
            hvacCmdParam = CtrlCmdHelper.commCtrlCmdParam(hvacDevice.getUid(), hvacDevice.getDeviceId(), "mode setting", 0, 0, 0, 2);
            // 新风风量
            freshCmdParam = freshAirDevice != null ? CtrlCmdHelper.commCtrlCmdParam(freshAirDevice.getUid(), freshAirDevice.getDeviceId(), "fresh air mode setting", 0, 2, 0, 0) : null;
            // 空气净化器风量
            airCleanerCmdParam = airCleanerDevice != null ? CtrlCmdHelper.commCtrlCmdParam(airCleanerDevice.getUid(), airCleanerDevice.getDeviceId(), "automatic", 0, 0, 0, 0) : null;
        } else if (mode == 3) {
            // Mode 3 sends "off" with 1 as the first numeric argument to every device that is
            // present.
            hvacCmdParam = CtrlCmdHelper.commCtrlCmdParam(hvacDevice.getUid(), hvacDevice.getDeviceId(), "off", 1, 0, 0, 0);
            freshCmdParam = freshAirDevice != null ? CtrlCmdHelper.commCtrlCmdParam(freshAirDevice.getUid(), freshAirDevice.getDeviceId(), "off", 1, 0, 0, 0) : null;
            airCleanerCmdParam = airCleanerDevice != null ? CtrlCmdHelper.commCtrlCmdParam(airCleanerDevice.getUid(), airCleanerDevice.getDeviceId(), "off", 1, 0, 0, 0) : null;
        }
        List<CtrlCmdParam> models = new ArrayList<>();
        // The hvac command always comes first with authority 0; the optional commands follow with
        // authority 1.
        hvacCmdParam.setCtrlAuthority(0);
        models.add(hvacCmdParam);
        if (freshCmdParam != null) {
            models.add(freshCmdParam);
            freshCmdParam.setCtrlAuthority(1);
        }
        if (airCleanerCmdParam != null) {
            models.add(airCleanerCmdParam);
            airCleanerCmdParam.setCtrlAuthority(1);
        }
        return models;
    }

    /**
     * 组合控制，控制结果是否全部完成
     */
    private boolean isCtrlFinish() {
        for (Map.Entry<String, Integer> entry : mDeviceControlResultMap.entrySet()) {
            Integer value = entry.getValue();
            // A null state, SUCCESS or FAIL all count as done, so an empty map also counts as
            // finished.
            if (value != null && value == CTRL_RESULT_READY) {
                return false;
            }
        }
        return true;
    }

    public void release() {
        // Stops the shared ControlDevice's outstanding requests, then forgets the states and
        // cancels the timeout, so a released control cannot time out later.
        BaseRequest.stopRequests(mControlDevice);
        mDeviceControlResultMap.clear();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 组合控制控制结果
     */
    public void onHVACModeControlResult(int result) {

    }
}
