/*
 * Turns a generic push message into a handler object chosen by its info type, then gives that
 * object the raw message and lets it parse itself. For known types the caller gets a new subclass
 * instance; for unknown types the caller gets back the same object it passed in. In both cases
 * setPushMsg and processData have already run on the result.
 */
package com.zenlavex.homemate.model.push;

import com.zenlavex.homemate.bo.infopush.CommonInfoPushMsg;
import com.zenlavex.homemate.bo.infopush.GatewayReplaceMsg;
import com.zenlavex.homemate.bo.infopush.InfoPushHubUpdateMsg;
import com.zenlavex.homemate.bo.infopush.SetLocationAutomationMsg;
import com.zenlavex.homemate.model.family.FamilyAuthorityChangedPushMsg;
import com.zenlavex.homemate.model.family.FamilyDeletedPushMsg;
import com.zenlavex.homemate.model.family.FamilyInvitePushMsg;
import com.zenlavex.homemate.model.family.FamilyInviteResponsePushMsg;

public class ProcessPushMsg {

    /**
     * The info type is read before any check, so pushMsg must be non-null. The returned object may
     * differ from the argument, so callers must use the return value.
     */
    public static InfoPushMsg processMsg(InfoPushMsg pushMsg) {
        InfoPushMsg infoPushMsg;
        int infoType = pushMsg.getInfoType();
        switch (infoType) {
            case 17:
                //摄像机告警推送
                infoPushMsg = new InfoPushCameraAlarm();
                break;
            case 22:
                //节能提醒
                infoPushMsg = new InfoPushEnergySavingRemind();
                break;
            case 19:
                //燃气报警
                infoPushMsg = new InfoPushGasAlarm();
                break;
            // All of these codes share one generic handler, so a code added here gets common
            // parsing and no type-specific fields.
            case 14:
            case 15:
            case 20:
            case 25:
            case 30:
            case 45:
            case 51:
            case 65:
                infoPushMsg = new CommonInfoPushMsg();
                break;
            case 49: {
                //报警确认推送
                infoPushMsg = new AlarmConfirmInfoPushMsg();
            }
            break;
            case 53: {
                infoPushMsg = new SetLocationAutomationMsg();
            }
            break;
            case 60: {
                infoPushMsg = new GatewayReplaceMsg();
            }
            break;
            case 47://系统推送
                infoPushMsg = new SystemNotificationMessage();
                break;
            case 24: {
                infoPushMsg = new InfoPushSecurityTiming();
            }
            break;
            // Each family message class serves two info type codes, so keep both codes of a pair
            // together when editing.
            case 33:
            case 34:
                infoPushMsg = new FamilyDeletedPushMsg();
                break;
            case 31:
            case 35:
                infoPushMsg = new FamilyInvitePushMsg();
                break;
            case 32:
            case 36:
                infoPushMsg = new FamilyInviteResponsePushMsg();
                break;
            case 38:
                infoPushMsg = new FamilyAuthorityChangedPushMsg();
                break;
            case 16:
                infoPushMsg = new InfoPushHubUpdateMsg();
                break;
            // Unknown types are not wrapped: the incoming object is processed as it is, so
            // setPushMsg hands it itself.
            default:
                infoPushMsg = pushMsg;
                break;
        }
        if (null != infoPushMsg) {
            // The raw message must be attached before processData runs, because subclasses read
            // their fields from it in setPushMsg, as SystemNotificationMessage does.
            infoPushMsg.setPushMsg(pushMsg);
            infoPushMsg.processData();
        }
        return infoPushMsg;
    }
}
