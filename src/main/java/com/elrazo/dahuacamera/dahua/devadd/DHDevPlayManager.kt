/*
 * Wraps one LCOpenSDK play window and the SDK's static talk channel to drive a single device's
 * live view, audio, snapshots, local recording and playback. initPlayer must run first, because it
 * stores the device detail and creates the window that every other window call goes through. The
 * device detail supplies the serial and play token to every stream parameter. Before initPlayer
 * runs, window calls do nothing and the Int-returning ones give -1, while talk calls still reach
 * the SDK with null device fields. Each parameter object also carries the access token read from
 * DhSdkInitImpl at the moment of the call.
 */
package com.elrazo.dahuacamera.dahua.devadd

import android.view.ViewGroup
import com.elrazo.dahuacamera.dahua.DhSdkInitImpl
import com.elrazo.homelifesdk.bean.DHSdRecordModel
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.network.interceptor.TimeUtil
import com.lechange.opensdk.listener.LCOpenSDK_EventListener
import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener
import com.lechange.opensdk.media.LCOpenSDK_ParamDeviceRecord
import com.lechange.opensdk.media.LCOpenSDK_ParamReal
import com.lechange.opensdk.media.LCOpenSDK_ParamTalk
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow
import com.lechange.opensdk.media.LCOpenSDK_Talk

class DHDevPlayManager {

    /**
     * Set only by initPlayer and read by the stream methods, so while it is null they pass a null
     * serial and a null token to the SDK.
     */
    private var deviceDetail: HLDeviceDetail? = null
    private var playCtrl: LCOpenSDK_PlayWindow? = null

    /**
     * A new window is built on every call, so a listener set through setPlayCallBack must be set
     * again after calling this.
     */
    fun initPlayer(device: HLDeviceDetail, videoView: ViewGroup) {
        this.deviceDetail = device
        playCtrl = LCOpenSDK_PlayWindow()
        playCtrl?.initPlayWindow(videoView.context, videoView, 0, false)
    }

    /**
     * 设置播放监听器
     * @param playCallBack
     */
    fun setPlayCallBack(playCallBack: LCOpenSDK_EventListener) {
        if (playCtrl != null) {
            playCtrl!!.setWindowListener(playCallBack)
        }
    }

    /**
     * 设置语音对讲监听器
     * @param audioTalkerListener
     */
    fun setAudioTalkListener(audioTalkerListener: LCOpenSDK_TalkerListener) {
        // Registered on the static LCOpenSDK_Talk class, so it covers talk sessions started from
        // any manager, not only this one.
        LCOpenSDK_Talk.setListener(audioTalkerListener)
    }

    /**
     * 开启预览
     */
    fun startRealPlay() {
        // The device serial fills both device-id slots of the parameter.
        val paramReal = LCOpenSDK_ParamReal(
            DhSdkInitImpl.getAccessToken(),
            deviceDetail?.deviceSn,
            0,
            deviceDetail?.deviceSn,
            deviceDetail?.playToken, 1,
            true,
            true,
            -1
        )
        playCtrl?.playRtspReal(paramReal)
    }

    /**
     * 停止预览
     */
    fun stopRealPlay() {
        playCtrl?.stopRtspReal(true)
    }

    /**
     * 启用音频
     * @param enable
     */
    fun enableAudio(enable: Boolean) {
        if (enable) {
            playCtrl?.playAudio()
        } else {
            playCtrl?.stopAudio()
        }
    }

    /**
     * 按住说话
     */
    fun openHoldToTalk() {
        // Talk goes through LCOpenSDK_Talk instead of playCtrl, so it needs only the stored device
        // detail and not initPlayer's window.
        val talk = LCOpenSDK_ParamTalk(
            DhSdkInitImpl.getAccessToken(),
            deviceDetail?.deviceSn,
            -1,
            deviceDetail?.deviceSn,
            deviceDetail?.playToken,
            true,
            "call"
        )
        LCOpenSDK_Talk.playTalk(talk)
    }

    /**
     * 停止按住说话
     */
    fun closeHoldToTalk() {
        LCOpenSDK_Talk.stopTalk()
    }

    /**
     * 截图，保存文件路径
     */
    fun captureImg(imgFilePath: String): Int {
        // Returns the result of snapShot unchanged; -1 is also returned when no window exists, so
        // callers cannot tell the two cases apart by value alone.
        return if (playCtrl != null) {
            playCtrl!!.snapShot(imgFilePath)
        } else -1
    }

    /**
     * 开始录制视频
     */
    fun startRecord(videoFilePath: String): Int {
        return if (playCtrl != null) {
            playCtrl!!.startRecord(videoFilePath, 1,Int.MAX_VALUE.toLong())
        } else -1
    }

    /**
     * 停止录制视频
     */
    fun stopVideoRecord(): Int {
        return if (playCtrl!= null) {
            playCtrl!!.stopRecord()
        } else -1
    }

    /**
     * 播放回放视频,区间播放
     */
    fun startPlayBack(dhSdRecordModel: DHSdRecordModel) {
        val param = LCOpenSDK_ParamDeviceRecord(
            DhSdkInitImpl.getAccessToken(),
            deviceDetail?.deviceSn,
            0,
            deviceDetail?.deviceSn,
            deviceDetail?.playToken,
            dhSdRecordModel.recordId,
            TimeUtil.parse("yyyy-MM-dd HH:mm:ss",dhSdRecordModel.beginTime)?.time?:0,
            TimeUtil.parse("yyyy-MM-dd HH:mm:ss",dhSdRecordModel.endTime)?.time?:0,0,1,true
        )
        playCtrl?.playRtspPlayback(param)
    }

    /**
     * 播放回放视频
     */
    fun startPlayBackByParam(playRecordParam: LCOpenSDK_ParamDeviceRecord) {
        // Plays a parameter that the caller has built, ignoring the stored device detail
        // completely.
        playCtrl?.playRtspPlayback(playRecordParam)
    }

    /**
     * 停止播放回放视频
     */
    fun stopPlayBack() {
        playCtrl?.stopRtspPlayback(true)
    }

    fun unInitPlayWindow(){
        // playCtrl keeps its reference after this call, so the null checks in the other methods
        // still pass afterwards.
        playCtrl?.uninitPlayWindow()
    }

}
