/*
 * Sends the user's answer to a family member management request and reports the outcome.
 * startResponse builds the command from uid and confirm and sends it asynchronously. The reply, or
 * an async failure reposted as event 178, reaches onEventMainThread. That method checks the
 * serial, stops the request and unregisters. It then calls the abstract result callback and, when
 * one is set, the listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.FamilyMemberResponseEvent;

import de.greenrobot.event.EventBus;

public abstract class FamilyMemberResponse extends BaseRequest {
    private Context mContext;

    public FamilyMemberResponse(Context context) {
        this.mContext = context;
    }

    @Override
    protected final void onAsyncException(String cmd, long reSerial, int result) {
        // The failure is reposted with code 178 and the serial, so it follows the same handler
        // path as a reply.
        FamilyMemberResponseEvent familyMemberResponseEvent = new FamilyMemberResponseEvent(Cmd.VIHOME_CMD_FAMILY_INVITE_RESPONSE, reSerial, result);
        EventBus.getDefault().post(familyMemberResponseEvent);
    }

    public final void onEventMainThread(FamilyMemberResponseEvent familyMemberResponseEvent) {
        long reSerial = familyMemberResponseEvent.getSerial();
        // Events for other serials or command codes are ignored, and the request stays active.
        if (!needProcess(reSerial) || familyMemberResponseEvent.getCmd() != Cmd.VIHOME_CMD_FAMILY_INVITE_RESPONSE) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
            return;
        }
        stopRequest(reSerial);
        unregisterEvent(this);

        // The abstract callback always runs before the listener, and both receive the same result;
        // 0 means success.
        onFamilyMemberResponseResult(reSerial, familyMemberResponseEvent.getResult());
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(familyMemberResponseEvent);
        }
    }

    /**
     * 收到家庭的成员管理请求时，通过此接口答复请求
     *
     * @param uid
     * @param confirm 答复结果
     */
    public void startResponse(String uid, int confirm) {
        final RequestCommand command = CommandFactory.createFamilyMemberResponseCommand(mContext, uid,confirm);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 管理家庭成员结果返回
     *
     * @param reSerial
     * @param result   0--操作成功
     *
     */
    public abstract void onFamilyMemberResponseResult(long reSerial, int result);
}
