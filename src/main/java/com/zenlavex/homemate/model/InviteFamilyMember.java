/*
 * Sends an invite-family-member command for a user name and reports the reply through
 * onInviteFamilyMemberResult. startInvite sends the request asynchronously. The matching event,
 * found by pending serial and command 93, stops the request, unregisters from the bus, and passes
 * the invite id and token to the abstract hook and then to the optional listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.InviteFamilyMemberEvent;

import de.greenrobot.event.EventBus;

public abstract class InviteFamilyMember extends BaseRequest {
    private static final String TAG = "InviteFamilyMember";
    private Context mContext;
    private String userName;

    public InviteFamilyMember(Context context) {
        // The context argument is not kept; requests always use the application context.
        mContext = ViHomeApplication.getAppContext();
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // A send failure is posted as the same event with an empty invite id and token, so
        // subclasses get it through the normal result hook.
        EventBus.getDefault().post(new InviteFamilyMemberEvent(
                Cmd.VIHOME_CMD_IFM, serial, result, "", ""));
    }

    public final void onEventMainThread(InviteFamilyMemberEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == Cmd.VIHOME_CMD_IFM) {
            stopRequest(serial);
            unregisterEvent(this);
            onInviteFamilyMemberResult(serial, event.getResult(), event.getInviteId(),
                    event.getInvitedToken());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + serial + ",serial:" + mSerials);
        }
    }

    public void startInvite(String userName, int inviteType, String inviteToken) {
        this.userName = userName;
        RequestCommand requestCommand = CommandFactory.createInviteFamilyMemberCommand(mContext, userName, inviteType, inviteToken);
        doRequestAsync(mContext, this, requestCommand);
    }

    /**
     * 邀请家庭成员返回
     *
     * @param serial
     * @param result
     * @param inviteId
     * @param invitedToken
     */
    public abstract void onInviteFamilyMemberResult(long serial, int result, String inviteId, String invitedToken);
}
