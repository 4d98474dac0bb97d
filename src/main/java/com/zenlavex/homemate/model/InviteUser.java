/*
 * Sends an invite to an app user by name and reports the result code through onInviteUserResult.
 * It matches the reply event by pending serial and command 141, then stops the request and
 * unregisters. cancel unregisters from the bus and stops the pending request.
 */
package com.zenlavex.homemate.model;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.InviteUserEvent;

import de.greenrobot.event.EventBus;

 /**
 * ClassName: InviteUser
 *
 * @Description: 发送邀请
 */
public abstract class InviteUser extends BaseRequest {
    private static final String TAG = "InviteUser";

    private volatile String userName;

    public final void cancel() {
        unregisterEvent(this);
        stopRequest();
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // Send failures become a 141 event, so they reach onInviteUserResult the same way replies
        // do.
        EventBus.getDefault().post(new InviteUserEvent(
                Cmd.VIHOME_CMD_INVITE_USER, serial, result));
    }

    public final void onEventMainThread(InviteUserEvent event) {
        long serial = event.getSerial();
        // Events with another serial or command are only logged.
        if (needProcess(serial) && event.getCmd() == Cmd.VIHOME_CMD_INVITE_USER) {
            stopRequest(serial);
            unregisterEvent(this);
            onInviteUserResult(event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + serial + ",serial:" + mSerials);
        }
    }

    /**
     * 开始发送邀请<br/>
     *
     * @param userName 邀请的APP用户名
     */
    public void startInvite(String userName) {
        this.userName = userName;
        RequestCommand requestCommand = CommandFactory.createInviteUserCommand(mContext, userName);
        // The request config state is set to 2 after the factory builds the command and before the
        // command is sent.
        requestCommand.getRequestConfig().state = 2;
        doRequestAsync(mContext, this, requestCommand);
    }


    /**
     * 邀请的返回
     *
     * @param result 返回码
     */
    public abstract void onInviteUserResult(int result);
}
