/*
 * Asks for a scene to be executed and reports each outcome together with its scene number. Every
 * start call builds a command and records the sceneNo under the command's serial, then sends it
 * asynchronously. The reply, or an async failure reposted as event 197, reaches onEventMainThread.
 * That method drops the record and filters by serial. It then calls the abstract
 * onEnableSceneServiceResult and the optional listener. Several scenes may be pending on one
 * instance at once, each tracked by its own serial.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.EnableSceneServiceEvent;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public abstract class EnableSceneService extends BaseRequest {
    private Context mContext;
    /**
     * Maps each pending serial, stored as decimal text, to the sceneNo it executes. The map is
     * created lazily the first time it is used.
     */
    private Map<String, String> sceneMap;

    /**
     * 执行情景
     *
     * @param context
     */
    public EnableSceneService(Context context) {
        this.mContext = context;
    }

    private void addSceneNo(long serial, String sceneNo) {
        //存未完成情景
        MyLogger.hlog().i("addSceneNo:" + serial + "," + sceneNo);
        initSceneMap();
        // The first sceneNo recorded for a serial is kept. An empty sceneNo is never recorded.
        if (!sceneMap.containsKey(serial + "") && !StringUtil.isEmpty(sceneNo)) {
            sceneMap.put(serial + "", sceneNo);
        }
    }

    private void initSceneMap() {
        if (sceneMap == null) {
            sceneMap = new HashMap<String, String>();
        }
    }

    private void removeSceneNo(long serial) {
        //去除场景号
        MyLogger.hlog().i("removeSceneNo:" + serial);
        initSceneMap();
        // This runs for every incoming event, before the serial check. Removing a serial that was
        // never recorded does nothing.
        sceneMap.remove(serial + "");
    }

    /**
     * 取消接口设置
     */
    public void cancel() {
        // Both calls apply to every pending request on this instance, not to a single scene.
        unregisterEvent(this);
        stopRequest();
    }

    @Override
    protected final void onAsyncException(String cmd, long reSerial, int result) {
        //情景接口异常回调
        if (sceneMap != null && sceneMap.containsKey(reSerial + "")) {
            // An event is posted only when the serial has a recorded sceneNo. Otherwise the
            // failure is just logged, and neither the result callback nor the listener runs for
            // it.
            EnableSceneServiceEvent enableSceneServiceEvent = new EnableSceneServiceEvent(Cmd.VIHOME_CMD_SCENE_SERVICE_EXECUTE, reSerial, result, sceneMap.get(reSerial + ""));
            EventBus.getDefault().post(enableSceneServiceEvent);
        } else {
            MyLogger.hlog().e("the serial " + reSerial + " do not record a sceneNo, and  can not post EnableSceneServiceEvent");
        }
    }

    public final void onEventMainThread(EnableSceneServiceEvent enableSceneServiceEvent) {

        MyLogger.wlog().i("cmd=" + enableSceneServiceEvent.getCmd() + " EnableSceneServiceEvent Result status = " + enableSceneServiceEvent.getResult());

        long reSerial = enableSceneServiceEvent.getSerial();
        removeSceneNo(reSerial);
        if (!needProcess(reSerial) || enableSceneServiceEvent.getCmd() != Cmd.VIHOME_CMD_SCENE_SERVICE_EXECUTE) {
            MyLogger.wlog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
            return;
        }

        // When isUpdateData returns true, the handler returns before stopRequest and both
        // callbacks.
        if (isUpdateData(reSerial, enableSceneServiceEvent.getResult())) {
            return;
        }
        stopRequest(reSerial);

        onEnableSceneServiceResult(reSerial, enableSceneServiceEvent.getResult(), enableSceneServiceEvent.getSceneNo());
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(enableSceneServiceEvent);
        }
    }

    /**
     * 执行情景
     *
     * @param sceneNo 情景号
     */
    public void startEnableSceneService(String uid, String sceneNo) {
        // Defaults to timer 0 and a null RequestConfig.
        startEnableSceneService(uid, sceneNo, 0);
    }

    /**
     * 执行情景
     *
     * @param sceneNo 情景号
     */
    public void startEnableSceneService(String uid, String sceneNo, int timer) {
        startEnableSceneService(uid, sceneNo, timer, null);
    }

    /**
     * 执行情景
     *
     * @param sceneNo 情景号
     */
    public void startEnableSceneService(String uid, String sceneNo, int timer, RequestConfig requestConfig) {
        // The sceneNo is recorded before sending, so a failure reported during the send can still
        // find it by serial.
        final RequestCommand command = CommandFactory.createEnableSceneServiceCommand(mContext, uid, sceneNo, timer, requestConfig);
        addSceneNo(command.getSerial(), sceneNo);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 执行情景
     *
     * @param uid
     * @param scene
     * @param retryCount
     * @param requestConfig
     */
    public void startEnableSceneService(String uid, Scene scene, int retryCount, RequestConfig requestConfig) {
        // scene must be non-null, because its sceneNo is read directly.
        startEnableSceneService(uid, scene.getSceneNo(), retryCount, requestConfig);
    }

    /**
     * 执行情景结果返回
     *
     * @param reSerial 流水号
     * @param result   EnableSceneServiceEvent 对应的值；0--操作成功
     *
     */
    public abstract void onEnableSceneServiceResult(long reSerial, int result, String sceneNo);

}
