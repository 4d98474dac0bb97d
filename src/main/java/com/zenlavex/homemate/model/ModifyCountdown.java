/*
 * Sends a countdown edit for one device as command 110, and stores the updated countdown from the
 * reply on success. startModifyCountdown keeps its arguments in fields, builds the command and
 * sends it asynchronously. Replies and async failures both reach onEventMainThread as a
 * ModifyCountdownEvent. That handler stores the reply's countdown when the result is 0, then calls
 * the abstract onModifyCountdownResult with the uid saved at start, and then any listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.Countdown;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.CountdownDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.ModifyCountdownEvent;

import de.greenrobot.event.EventBus;

/**
 * Modify device updateCountdown info. 修改设备倒计时
 */
public abstract class ModifyCountdown extends BaseRequest {

    private static final String TAG = ModifyCountdown.class.getSimpleName();

    /**
     * Holds the context given to the constructor; the command builder and doRequestAsync calls in
     * this class use this field.
     */
    private Context mContext;
    /**
     * Saved by the start method and handed to onModifyCountdownResult, because the events built in
     * this class carry no uid.
     */
    private String uid;
    private String countdownId;
    private String name;
    private String order;
    private int value1;
    private int value2;
    private int value3;
    private int value4;
    private int time;
    private String themeId;
    private int freq;
    private int pluseNum;
    private String pluseData;

    public ModifyCountdown(Context context) {
        mContext = context;
    }

    /**
     * Result code 10322 is reported as 10356, and the failure is posted as a command-110 event
     * with no countdown, so it goes through the normal reply handler.
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int resultCode) {
        if (resultCode == 10322)
            resultCode = 10356;
        ModifyCountdownEvent modifyCountdownEvent = new ModifyCountdownEvent(Cmd.VIHOME_CMD_MCD, serial, resultCode, null);
        EventBus.getDefault().post(modifyCountdownEvent);
    }

    /**
     * 处理修改倒计时结果
     *
     * @param event
     */
    public final void onEventMainThread(ModifyCountdownEvent event) {
        long reSerial = event.getSerial();
        // Only events for a pending serial with command 110 are handled; any other event is logged
        // as a serial mismatch.
        if (needProcess(reSerial) && event.getCmd() == Cmd.VIHOME_CMD_MCD) {
            unregisterEvent(this);
            // Returns early when isUpdateData is true for this serial and result, which skips
            // storage and both callbacks.
            if (isUpdateData(reSerial, event.getResult())) return;
            stopRequest(reSerial);
            if (event.getResult() == 0) {
                Countdown countdown = event.getCountdown();
                // Stores the countdown returned in the reply, not the values kept in the fields at
                // start.
                new CountdownDao().insertData(countdown);
            }
            onModifyCountdownResult(uid, reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 开始修改倒计时
     *
     * @param countdown
     */
    public void startModifyCountdown(String userName, Countdown countdown) {
        // A null countdown sends nothing, so no result callback follows.
        if (countdown != null) {
            startModifyCountdown(countdown.getUid(), userName, countdown.getCountdownId(), countdown.getOrder(),
                    countdown.getValue1(), countdown.getValue2(), countdown.getValue3(), countdown.getValue4(),
                    countdown.getTime(), countdown.getName(), countdown.getFreq(), countdown.getPluseNum(),
                    countdown.getPluseData(), countdown.getThemeId());
        }
    }

    /**
     * 停止请求
     */
    public void stopModifyRequest() {
        // Unregisters this object from events and then calls the no-argument stopRequest, unlike
        // the per-serial stopRequest used in the reply handler.
        unregisterEvent(this);
        stopRequest();
    }

    /**
     * modify device updateCountdown info.
     *
     * @param uid         网关ID/设备ID
     * @param countdownId 倒计时ID
     * @param name        倒计时名称
     * @param order       操作码
     * @param value1      操作值1
     * @param value2      操作值2
     * @param value3      操作值3
     * @param value4      操作值4
     * @param time        执行时间
     * @param freq        倒计时设置
     * @param pluseNum    颜色数量
     * @param pluseData   颜色数据
     * @param themeId     主题id
     */
    public void startModifyCountdown(String uid, String userName, String countdownId, String order,
                                     int value1, int value2, int value3, int value4, int time,
                                     String name, int freq, int pluseNum, String pluseData,
                                     String themeId) {
        this.uid = uid;
        this.countdownId = countdownId;
        this.name = name;
        this.order = order;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.time = time;
        this.freq = freq;
        this.pluseNum = pluseNum;
        this.pluseData = pluseData;
        this.themeId = themeId;
        // The command is built from the method arguments directly; the fields set above matter
        // only to the reply handler.
        RequestCommand requestCommand = CommandFactory.modifyCountdownCmd(mContext, uid, userName, countdownId, order, value1,
                value2, value3, value4, time, name, freq, pluseNum, pluseData, themeId);
        doRequestAsync(mContext, this, requestCommand);
    }

    /**
     * called after the modification is executed.
     *
     * @param uid  网关ID
     * @param resultCode 返回结果
     */
    public abstract void onModifyCountdownResult(String uid, long serial, int resultCode);
}
