/*
 * Reports a MixPad message as read using command 0x010B, and passes the result code of either a
 * success or a failure reply to readReportRespone, an empty hook that subclasses override.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.event.BaseEvent;

/**
 * 上报MixPad消息已读
 * 指令编号：267 0x010B
 */
public class MixPadMessageReadReport extends BaseRequest {

    public void messageReadReport(Context context, String userName, String deviceId) {
        cmd = 0x010B;
        RequestCommand requestCommand = CommandFactory.mixPadMessageReadCmd(context, userName, deviceId);
        doRequestAsync(mContext, this, requestCommand);
    }


    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        super.onMainThreadFailResult(event);
        // The failure path forwards event.getResult(), the same as success, so the hook tells the
        // two apart only by the code.
        readReportRespone(event.getResult());
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        super.onMainThreadSuccessResult(event);
        readReportRespone(event.getResult());
    }

    /**
     * @param result 返回结果
     */
    public void readReportRespone(int result) {

    }
}
