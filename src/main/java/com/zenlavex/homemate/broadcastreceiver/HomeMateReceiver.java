/*
 * Reacts to screen and alarm broadcasts for a logged-in user. On screen-on or unlock it records
 * the screen state, then reloads data or checks the current family's hubs for upgrades if the app
 * is in front, and otherwise checks the keep-alive service. On screen-off it records the screen
 * state and the time the app went to the background. On the repeating alarm it restarts the
 * heartbeat and the keep-alive service when that service is not running.
 */
package com.zenlavex.homemate.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.UserManager;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.event.ReloadDataEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeState;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.model.gateway.HubHelper;
import com.zenlavex.homemate.model.gateway.upgrade.CheckHubUpgrade;
import com.zenlavex.homemate.model.heartbeat.HeartBeatX;
import com.zenlavex.homemate.sharedPreferences.TimeCache;
import com.zenlavex.homemate.sharedPreferences.VoiceCache;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.NetUtil;

import java.util.List;

/**
 * @Description:主要完成轮询动作触发后的后续操作，检测网络是否可用，如果可用则进行升级检测。
 */

public class HomeMateReceiver extends BroadcastReceiver {

    /**
     * Created by the first alarm that finds the keep-alive service stopped, then reused by later
     * alarms on this receiver instance.
     */
    private HeartBeatX heartBeat;
    /**
     * Application context taken at construction; onReceive's own context parameter shadows it, so
     * this.context marks the uses of this field.
     */
    private Context context;

    public HomeMateReceiver() {
        context = ViHomeApplication.getAppContext();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MyLogger.debugLog().d("action:" + action);
        if (Intent.ACTION_USER_PRESENT.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
            VoiceCache.saveScreenOn(this.context, true);
            if (UserManager.getInstance(context).isLogined()) {
                MyLogger.debugLog().d("deblocking.");
                // Only a foreground app refreshes; a background app only has its keep-alive
                // service checked.
                if (AppTool.isAppOnForeground(this.context)) {
                    String familyId = FamilyManager.getCurrentFamilyId();
                    // A reload takes precedence; when no reload is due, the hub upgrade check runs
                    // whether or not a heartbeat is due.
                    if (AppTool.isLoginWhenAppToForeground()) {
                        MyLogger.debugLog().d("Start to reload data when user open screen or deblocking.");
                        ReloadDataEvent.post(null);
                    } else if (AppTool.isHeartbeatWhenAppToForeground()) {
                        MyLogger.debugLog().d("Start to do heartbeat when user open screen or deblocking.");
                        checkHubUpgrade(familyId);
                    } else {
                        checkHubUpgrade(familyId);
                    }
                } else {
                    KeepLiveHelper.checkKeepLiveService(context, "HomeMateReceiver");
                }
            } else {
                MyLogger.debugLog().w("User is logout or not exist.");
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            VoiceCache.saveScreenOn(this.context, false);
            if (AppTool.isAppOnForeground(this.context)) {
                MyLogger.debugLog().w("Screen off.User lock the phone.");
                // Saved only while the app is in the foreground, so the stored time marks when the
                // visible app was locked away.
                TimeCache.saveStartBackgroundTime(this.context);
            }
        } else if ("HOMEMATE_REPEATE_ALARM".equals(action)) {
            if (UserManager.getInstance(context).isLogined()) {
                // The returned flag decides the restart: a running service means nothing more is
                // done.
                boolean serviceRunning = KeepLiveHelper.checkKeepLiveService(context, "HomeMateReceiver");
                if (!serviceRunning) {
                    startHeartBeat(context);
                    KeepLiveHelper.startKeepLiveService(context, "HomeMateReceiver");
                }
            } else {
                MyLogger.kLog().w("User has been logout.");
            }
        }
    }

    private void ensureContext(Context context) {
    }

    /**
     * Lazily creates one HeartBeatX per receiver instance and starts it on every call.
     */
    private void startHeartBeat(Context context) {
        if (heartBeat == null) {
            heartBeat = new HeartBeatX(context);
        }
        heartBeat.startHeartBeat();
    }

    /**
     * 检测网络是否可用，如果可用则进行升级检测。
     *
     * @param familyId
     */
    private void checkHubUpgrade(String familyId) {
        // An empty family id or an unavailable network makes this a no-op.
        if (!TextUtils.isEmpty(familyId)) {
            if (NetUtil.isNetworkEnable(context)) {
                CheckHubUpgrade checkHubUpgrade = new CheckHubUpgrade(context) {
                    @Override
                    protected void onHubUpgradeStatus(List<HubUpgradeState> upgradeStates, int result) {
                        super.onHubUpgradeStatus(upgradeStates, result);
                        // Stops the check as soon as a result arrives, before the states are
                        // inspected.
                        stopCheckUpgrade();
                        //跳转到第一个升级状态为0的主机的升级界面
                        if (result == 0 && CollectionUtils.isNotEmpty(upgradeStates)) {
                            // Example: statuses 2, 0, 0 open the upgrade view for the second hub
                            // only, because the loop breaks at the first match; a result other
                            // than 0 opens nothing.
                            for (HubUpgradeState upgradeState : upgradeStates) {
                                if (upgradeState.upgradeStatus == 0) {
                                    MyLogger.kLog().d(upgradeState);
                                    HubHelper.toHubHupgradeView(upgradeState.uid, upgradeState.upgradeStatus);
                                    break;
                                }
                            }
                        }
                    }
                };
                checkHubUpgrade.checkFamilyHubUpgrade(familyId);
            }
        }
    }
}
