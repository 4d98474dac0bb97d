/*
 * Splits a list of scene bindings into pages of mGoodCount items and sends one bind request per
 * page, one after another, while collecting success, fail and already-existing entries across all
 * pages. A page ends either when the AddSceneBindEvent reply arrives in onEventMainThread or when
 * SceneBindReport delivers an active report to onSceneBindAddReport. Both paths record the page
 * result in mResults and then send the next page. On the last page they compute the combined
 * result with getResult and call onAddSceneResult, the eventDataListener and onAddReport, in that
 * order. cancel sets mIsCanceled and unregisters the report listener. addSceneBind calls it first,
 * so every run starts from cleared state.
 */
package com.zenlavex.homemate.model.bind.scene;

import android.content.Context;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.AddSceneBindEvent;
import com.zenlavex.homemate.event.BaseEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加场景设备
 */
public abstract class AddSceneBind extends BaseSceneBind implements OnSceneBindAddListener {

    private final String TAG = AddSceneBind.class.getSimpleName();

    /**
     * 添加成功的联动列表
     */
    private List<SceneBind> mSuccessSceneBinds;
    /**
     * 添加失败的联动列表
     */
    private List<BindFail> mFailBindList;
    /**
     * 已存在的列表
     */
    private List<String> mExitUserList;
    /**
     * 每组联动设备
     */
    private HashMap<Integer, List<SceneBind>> mSceneBindMap;
    /**
     * 联动主动上报监听
     */
    private SceneBindReport mSceneBindReport;

    /**
     * The three result lists are created once and only cleared per run, so the lists handed to
     * onAddSceneResult and onAddReport are the same objects that the next addSceneBind empties.
     */
    public AddSceneBind(Context context) {
        super(context);
        mSuccessSceneBinds = new ArrayList<>();
        mFailBindList = new ArrayList<>();
        mExitUserList = new ArrayList<>();
        mSceneBindReport = new SceneBindReport(context);
    }

    /**
     * 添加联动设备
     *
     * @param userName
     * @param sceneNo
     * @param sceneDevices
     */
    public void addSceneBind(String userName, String sceneNo, List<SceneBind> sceneDevices) {
        // Stops any earlier run first; this leaves mIsCanceled true until it is set back to false
        // just before the first page is sent.
        cancel();
        this.mUserName = userName;
        this.mSceneNo = sceneNo;
        int totalCount = sceneDevices.size();
        mCurrentIndex = 0;

        // Rounds the page count up: 10 devices with mGoodCount 4 give pageCount 2 and remainder 2,
        // so mTotalPage is 3. mGoodCount must be positive or the division throws. An empty list
        // gives zero pages, an empty map, and a null page for the first request.
        int pageCount = totalCount / this.mGoodCount;
        if (totalCount % this.mGoodCount == 0) {
            mTotalPage = pageCount;
        } else {
            mTotalPage = pageCount + 1;
        }
        if (null != mResults) {
            mResults.clear();
        }
        mResults = new HashMap<>();
        mSceneBindMap = new HashMap<>();
        for (int i = 0; i < mTotalPage; i++) {
            List<SceneBind> sceneBinds;
            if (i == mTotalPage - 1) {
                //最后一组;
                sceneBinds = sceneDevices.subList(i * mGoodCount, totalCount);
                mSceneBindMap.put(i, sceneBinds);
            } else {
                sceneBinds = sceneDevices.subList(i * mGoodCount, (i + 1) * mGoodCount);
                mSceneBindMap.put(i, sceneBinds);
            }
        }
        mCurrentIndex = 0;
        mSuccessSceneBinds.clear();
        mFailBindList.clear();
        mExitUserList.clear();
        mIsCanceled = false;
        // Registers for active reports before the first request goes out, so a report for page 0
        // is not missed.
        mSceneBindReport.acceptSceneBindAddReport(this);
        // Only page 0 is sent here; every later page is sent from one of the two callbacks after
        // the previous page ends.
        doSceneBind(mSceneBindMap.get(mCurrentIndex));
    }

    /**
     * 联动设备
     *
     * @param sceneBindList
     */
    private void doSceneBind(List<SceneBind> sceneBindList) {
        RequestCommand command = CommandFactory.createSceneBind(mContext, mUserName, mSceneNo, sceneBindList);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 取消添加设备并释放资源
     */
    public void cancel() {
        MyLogger.kLog().d();
        mIsCanceled = true;
        //联动主动上报反注册
        if (null != mSceneBindReport) {
            mSceneBindReport.unAcceptSceneBindAddReport();
        }
        unregisterEvent(this);
        reset();
    }

    //-- 异常回调
    @Override
    protected final void onAsyncException(String serial, long startTime, int result) {
        // Posts a reply whose serial slot holds startTime and whose lists are null, so a failed
        // request can go through the same page flow in onEventMainThread, where null lists are
        // skipped.
        EventBus.getDefault().post(new AddSceneBindEvent(Cmd.VIHOME_CMD_SCENE_SERVICE_ADD_BIND, startTime, result, "", null, null, null));
    }

    /**
     * 控制命令回调
     *
     * @param event
     */
    public final void onEventMainThread(AddSceneBindEvent event) {
        // Replies whose serial is not accepted by needProcess are only logged and change no state.
        long reSerial = event.getSerial();
        if (needProcess(reSerial)) {//判断回调serial和保存的serial号是否相同,或reSerial是否需要被处理(抛异常的会处理)
            unregisterEvent(this);//反注册,不再接收命令事件,当前已收到命令事件
            // When isUpdateData is true, the method returns after unregistering but before
            // stopRequest, without recording a page result or advancing.
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);//结束请求
            int result = event.getResult();
            // The page result is stored, and the per-page hook is called, even when the run was
            // canceled meanwhile.
            mResults.put(mCurrentIndex, result);
            String uid = event.getUid();
            onAddSceneBindResult(uid, result, mCurrentIndex);
            if (mIsCanceled) {
                MyLogger.wlog().e("onSceneBindAddReport()-canceled.");
                return;
            }
            // Only for result 0 or 71 is the returned success list written through SceneBindDao.
            // The accumulators below take the lists whatever the result.
            if (result == 0 || result == 71) {
                List<SceneBind> sceneBindLst = event.getSuccessList();

                SceneBindDao mSceneBindDao = new SceneBindDao();
                // 刷新联动设备
                if (sceneBindLst != null && !sceneBindLst.isEmpty()) {
                    mSceneBindDao.setSceneBinds(sceneBindLst);
                }
            }

            if (event.getSuccessList() != null && !event.getSuccessList().isEmpty()) {
                mSuccessSceneBinds.addAll(event.getSuccessList());
            }
            if (event.getFailList() != null && !event.getFailList().isEmpty()) {
                mFailBindList.addAll(event.getFailList());
            }
            if (event.getExitList() != null && !event.getExitList().isEmpty()) {
                mExitUserList.addAll(event.getExitList());
            }
            // With 3 pages, index 2 is the last page. The event is built with this page's result
            // and then overwritten with the combined result from getResult over all pages.
            if (mCurrentIndex == mTotalPage - 1) {
                //最后一次的返回;
                int resultOfAllPage = getResult();
                onAddSceneResult(uid, resultOfAllPage, mSuccessSceneBinds, mFailBindList, mExitUserList);

                BaseEvent addSceneEvent = new AddSceneBindEvent(Cmd.VIHOME_CMD_SCENE_SERVICE_ADD_BIND, reSerial, result, event.getSceneNo(), mSuccessSceneBinds, mFailBindList, mExitUserList);
                addSceneEvent.setResult(resultOfAllPage);
                if (eventDataListener != null) {
                    eventDataListener.onResultReturn(addSceneEvent);
                }
                onAddReport(uid, resultOfAllPage, mSuccessSceneBinds, mFailBindList, mExitUserList);
                if (null != mSceneBindReport) {
                    mSceneBindReport.stop();
                }
            } else {
                // Moves to the next page; its reply comes back through this method or through
                // onSceneBindAddReport.
                mCurrentIndex++;
                if (mSceneBindMap.containsKey(mCurrentIndex)) {
                    doSceneBind(mSceneBindMap.get(mCurrentIndex));
                } else {
                    MyLogger.kLog().w("mSceneBindMap:" + mSceneBindMap + " not contain " + mCurrentIndex);
                }
            }
        } else {
            MyLogger.wlog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 添加联动设备主动上报
     *
     * @param uid
     * @param result
     * @param successList
     * @param failBindList
     * @param existDeviceList
     */
    @Override
    public final void onSceneBindAddReport(String uid, int result, List<SceneBind> successList, List<BindFail> failBindList, List<String> existDeviceList) {
        // Active-report path. Unlike the reply path, it checks no serial, does not stop the
        // request and writes nothing to SceneBindDao; its final event carries serial 0.
        MyLogger.kLog().i("onSceneBindAddReport:" + successList + "\nfailBindList:" + failBindList + "\nmIsCanceled:" + mIsCanceled);
        if (mIsCanceled) {
            MyLogger.commLog().e("onSceneBindAddReport()-canceled.");
            return;
        }
        if (successList != null && !successList.isEmpty()) {
            mSuccessSceneBinds.addAll(successList);
        }
        if (failBindList != null && !failBindList.isEmpty()) {
            mFailBindList.addAll(failBindList);
        }
        if (existDeviceList != null && !existDeviceList.isEmpty()) {
            mExitUserList.addAll(existDeviceList);
        }
        // Records the result under the current page, then finishes or advances exactly as the
        // reply path does.
        mResults.put(mCurrentIndex, result);
        if (mCurrentIndex == mTotalPage - 1) {
            //最后一次的返回;
            int resultOfAllPage = getResult();
            onAddSceneResult(uid, resultOfAllPage, mSuccessSceneBinds, mFailBindList, mExitUserList);

            BaseEvent event = new AddSceneBindEvent(Cmd.VIHOME_CMD_SCENE_SERVICE_ADD_BIND, 0, result, "", mSuccessSceneBinds, mFailBindList, mExitUserList);
            event.setResult(resultOfAllPage);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
            onAddReport(uid, resultOfAllPage, mSuccessSceneBinds, mFailBindList, mExitUserList);
            // Stops the report listener after the last page, as the reply path does.
            if (null != mSceneBindReport) {
                mSceneBindReport.stop();
            }
        } else {
            mCurrentIndex++;
            if (mSceneBindMap.containsKey(mCurrentIndex)) {
                doSceneBind(mSceneBindMap.get(mCurrentIndex));
            } else {
                MyLogger.kLog().w("mSceneBindMap:" + mSceneBindMap + " not contain " + mCurrentIndex);
            }
        }
    }

    /**
     * 添加联动设备的结果回调
     *
     * @param uid
     * @param result          所有分组的结果
     * @param successBindList 成功列表
     * @param failBindList    失败列表
     * @param existList       已存在列表
     */
    public abstract void onAddSceneResult(String uid, int result, List<SceneBind> successBindList, List<BindFail> failBindList, List<String> existList);

    /**
     * 每组命令返回时回调
     *
     * @param uid
     * @param result
     * @param resultPageIndex
     */
    protected void onAddSceneBindResult(String uid, int result, int resultPageIndex) {

    }

    /**
     * 在 {@link #onAddSceneResult(String, int, List, List, List)} 之后回调
     *
     * @param uid
     * @param result
     * @param successList
     * @param failBindList
     * @param existDeviceList
     */
    protected void onAddReport(String uid, int result, List<SceneBind> successList, List<BindFail> failBindList, List<String> existDeviceList) {

    }
}
