/*
 * Requests the remaining security call count for a uid and handles the reply, which arrives as an
 * EventBus event. startGetSecurityCallCount sends the command asynchronously, and onAsyncException
 * turns a send failure into the same event type. Both paths end in onEventMainThread, which
 * accepts only a pending serial with command 132.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.SecLeftCallCount;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.SecLeftCallCountDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.GetSecurityCallCountEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: GetSecurityCallCount
 * Description:获取当天还能拨打的次数
 */
public class GetSecurityCallCount extends BaseRequest {
    private static final String TAG = "GetSecurityCallCount";

    private Context mContext;

    public GetSecurityCallCount(Context context) {
        this.mContext = context;
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // The failure event carries null count data.
        EventBus.getDefault().post(new GetSecurityCallCountEvent(
                Cmd.VIHOME_CMD_GET_SECURITY_CALL_COUNT, serial, result, null));
    }

    public final void onEventMainThread(GetSecurityCallCountEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == Cmd.VIHOME_CMD_GET_SECURITY_CALL_COUNT) {
            stopRequest(serial);
            int result = event.getResult();
            // Only a zero result stores the count through SecLeftCallCountDao and calls the hook;
            // the listener gets every matched event, whether it succeeded or not.
            if (result == 0) {
                SecLeftCallCount secLeftCallCount = event.getSecLeftCallCount();
                List<SecLeftCallCount> list = new ArrayList<>();
                list.add(secLeftCallCount);
                new SecLeftCallCountDao().updateListData(list);
                onGetSecurityCallCountResult(serial, result, event.getSecLeftCallCount().getLeftCount());
            }
            // Copied into a local variable before the null check, so the check and the call use
            // the same reference.
            EventDataListener eventDataListener = this.eventDataListener;
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + serial + ",serial:" + mSerials);
        }
    }

    /**
     * 获取剩余拨打次数
     *
     * @param uid
     */
    public void startGetSecurityCallCount(String uid) {
        RequestCommand requestCommand = CommandFactory.createGetSecurityCallCountCommand(mContext, uid);
        doRequestAsync(mContext, this, requestCommand);
    }

    /**
     * 获取剩余电话呼叫次数返回
     *
     * @param serial    序列号
     * @param result    返回码
     * @param leftCount 剩余次数
     */
    public void onGetSecurityCallCountResult(long serial, int result, int leftCount) {

    }
}
