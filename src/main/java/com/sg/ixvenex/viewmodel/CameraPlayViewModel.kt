/*
 * Runs a live camera view through the Lechange open SDK play window. initPlay builds the window
 * and resets the LiveData state, then playVideo starts the real-time stream, and the event
 * listener either marks playback as started or retries once before giving up. While isPlaying is
 * true the UI can toggle sound, take snapshots, record MP4 files under the app's external files
 * directory and hold-to-talk through LCOpenSDK_Talk. Recording and talking are toggles, so
 * stopPlay and exitResource turn them off by calling the same toggle methods while their status
 * flags are true.
 */
package com.sg.ixvenex.viewmodel

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrazo.dahuacamera.dahua.DhSdkInitImpl
import com.elrazo.dahuacamera.dahua.HLDHManager
import com.elrazo.homelifesdk.bean.Cloud
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.util.LogReportManager
import com.lechange.opensdk.listener.LCOpenSDK_EventListener
import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener
import com.lechange.opensdk.media.LCOpenSDK_ParamReal
import com.lechange.opensdk.media.LCOpenSDK_ParamTalk
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow
import com.lechange.opensdk.media.LCOpenSDK_Talk
import com.sg.ixvenex.ActivityDHCameraPlay
import com.sg.ixrebex.MyApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class CameraPlayViewModel : ViewModel() {

    /**
     * Gates voice, capture, recording and talk: each of those returns early unless this is true,
     * and only onPlayBegan with code 0 sets it to true.
     */
    val isPlaying = MutableLiveData(false)
    /**
     * True from the moment a talk request is sent until the talk listener reports success or
     * failure.
     */
    val prepareHoldTalkStatus = MutableLiveData(false)

    /**
     * A single instance that is changed in place and pushed again into progressModelLiveData. Its
     * stopAnimation flag also decides whether requestOneTime restarts the stream.
     */
    internal var mProgressModel: ProgressModel? = null
    val progressModelLiveData = MutableLiveData<ProgressModel>()

    /**
     * Must be assigned by initPlay before startPlay or startHoldToTalk read it, or the lateinit
     * access throws. A null access token becomes an empty string.
     */
    lateinit var token: String
    var playCtrl: LCOpenSDK_PlayWindow? = null

    //默认是talk
    val talkTextValue = MutableLiveData<String>("Talk")

    //声音是否开启
    var voiceOpenStatus = MutableLiveData(false)

    //录像状态
    var recordStatus = MutableLiveData(false)
    var talkingStatus = MutableLiveData(false)
    /**
     * Allows exactly one automatic replay after a failure code; the next failure runs the error
     * branch instead.
     */
    internal var firstPlayFailedRetry = false
    var deviceName = MutableLiveData<String>()
    var toastValues = MutableLiveData<String>()


    /**
     * Set by initPlay. playVideo does nothing while it is null, and its serial and playToken feed
     * the stream, the talk parameters and the file paths.
     */
    var curDevice: HLDeviceDetail? = null

    var apCamera = MutableLiveData(true)

    /**
     * 默认不是wifi的camera
     */
    @Keep
    fun initCameraType(deviceTypeId: String?) {
        // True only for the exact id "62"; a null or any other id gives false.
        apCamera.value = deviceTypeId == "62"
    }

    @Keep
    fun initPlay(activity: ActivityDHCameraPlay, fm: ViewGroup, deviceEntity: HLDeviceDetail) {
        curDevice = deviceEntity
        // The window is attached to the given container and wired to playCallBack, so every stream
        // result reaches the listener below.
        playCtrl = LCOpenSDK_PlayWindow().apply {
            initPlayWindow(activity, fm, 0, false)
            setWindowListener(playCallBack)
        }
        token = DhSdkInitImpl.getAccessToken() ?: ""
        isPlaying.value = false
        // The progress overlay shows "loading" before any play request is made.
        mProgressModel = ProgressModel(true, "loading", false).also { progressModelLiveData.value = it }
        voiceOpenStatus.value = false
        recordStatus.value = false
        talkingStatus.value = false
        deviceName.value = curDevice?.deviceName ?: ""
    }

    private val playCallBack = object : LCOpenSDK_EventListener() {
        @Keep
        override fun onPlayerResult(index: Int, code: String, type: Int) {
            log("CameraPlayViewModel", "onPlayerResult: type:$type,code:$code")
            // For example, type 0 with code "4", or type 5 with code "1000", is taken as a start
            // event. It is ignored when already playing, so repeated start events do nothing.
            if ((type == 0 && "4" == code) or (type == 5 && ("1000" == code || "0" == code))) {
                if (isPlaying.value == true)
                    return
                onPlayBegan(-1)
            } else if (type == 99 || "0" == code || "1" == code || "3" == code || "7" == code || "408100" == code || "503001" == code || "504015" == code) {
                // LiveData.value may only be set on the main thread, and this callback comes from
                // the SDK, so the work is moved to Main.
                viewModelScope.launch(Dispatchers.Main) {
                    if (!firstPlayFailedRetry) {
                        // 第一次播放失败，进行重试播放
                        firstPlayFailedRetry = true
                        log("CameraPlayViewModel", "第一次播放失败，进行重试播放")
                        // Ends recording and talk while isPlaying is still true; startPlay clears it.
                        stopPlay()
                        // playVideo(true) goes through startPlay again, which resets the overlay
                        // to "loading" and requests a new stream.
                        playVideo(true)
                    } else {
                        showToast("Network error,please try again.")
                        stopPlay()
                        isPlaying.value = false
                        // The overlay stays visible with stopAnimation true and no message.
                        // requestOneTime checks this state to allow a manual retry.
                        mProgressModel?.apply {
                            isShow = true
                            stopAnimation = true
                            msg = ""
                        }?.also {
                            progressModelLiveData.value = it
                        }
                    }
                }
            }
            // Every player result is sent to LogReportManager, whichever branch ran above.
            LogReportManager.startReportLog(
                LogReportBean(
                    errorCode = "0000000",
                    message = "大华摄像头播放码:type:$type, code:$code"
                )
            )
        }

        @Keep
        override fun onPlayBegan(code: Int) {
            super.onPlayBegan(code)
            log("CameraPlayViewModel", "onPlayBegan: code:$code")
            // Only code 0 flips isPlaying and hides the overlay.
            if (code == 0) {
                viewModelScope.launch(Dispatchers.Main) {
                    isPlaying.value = true
                    mProgressModel?.apply {
                        isShow = false
                        stopAnimation = false
                    }?.also {
                        progressModelLiveData.value = it
                    }
                    // Audio is stopped right after the start unless the user had turned voice on,
                    // so output matches voiceOpenStatus.
                    if (voiceOpenStatus.value == false) {
                        stopAudio()
                    }
                }
            }
        }
    }

    @Keep
    fun playVideo(playOrStop: Boolean) {
        if (curDevice == null)
            return
        if (playOrStop) {
            startPlay()
        } else {
            // stopPlay ends recording and talk before the stream, and only then is the flag
            // cleared.
            stopPlay()
            isPlaying.value = false
        }
    }

    internal fun stopPlay() {
        //停止对讲和录制
        if (recordStatus.value == true)
            // startRecord is a toggle, so with recordStatus true this call stops and saves the
            // recording. It acts only while isPlaying is still true.
            startRecord()
        if (talkingStatus.value == true) {
            // Likewise this toggles an active talk session off; the click time is cleared first
            // so the one-second guard in startHoldToTalk does not skip it.
            clickTime = 0
            startHoldToTalk()
        }

        //停止RTSP码流
        playCtrl?.apply {
            stopRtspReal(true)
        }
    }


    private fun startPlay() {
        // Resets the play state and shows the loading overlay before the SDK reports back through
        // playCallBack.
        isPlaying.value = false
        mProgressModel?.apply {
            isShow = true
            stopAnimation = false
            msg = "loading"
        }?.also {
            progressModelLiveData.value = it
        }
        // Built from the access token and curDevice's serial and playToken. If curDevice is null,
        // those arguments are passed as null.
        LCOpenSDK_ParamReal(
            token,
            curDevice?.deviceSn, 0, curDevice?.deviceSn,
            curDevice?.playToken, 1, true, false, -1
        ).also { param -> playCtrl?.playRtspReal(param) }
    }

    @Keep
    fun openOrCloseVoice() {
        // voiceOpenStatus changes only when the SDK call returns 0, so a failed call leaves the
        // flag as it was.
        if (isPlaying.value != true)
            return
        if (voiceOpenStatus.value == true) {
            if (stopAudio())
                voiceOpenStatus.value = false
        } else {
            if (playAudio())
                voiceOpenStatus.value = true
        }
    }

    /**
     * 播放声音
     */
    private fun playAudio(): Boolean {
        // A null playCtrl gives null == 0, which is false, so the result counts as failure.
        return playCtrl?.playAudio() == 0
    }

    /**
     * 关闭声音
     * @return
     */
    internal fun stopAudio(): Boolean {
        return playCtrl?.stopAudio() == 0
    }

    @Keep
    fun captureImg() {
        if (isPlaying.value != true)
            return
        // The name is in whole seconds since the epoch, so two captures within the same second get
        // the same file name.
        val fileName = "${Date().time / 1000}.png"
        val filePath = createFilePath(DH_PICTURE, fileName)
        // The toast appears only on return code 0. Any other result is silent.
        if (playCtrl?.snapShot(filePath) == 0)
            showToast("Success.")
    }

    /**
     * Builds <external files dir>/<deviceSn>/<pathTag>/<timeStamp> and creates the directories. A
     * null deviceSn turns into the text "null" through string concatenation, and a null external
     * dir throws at !!.
     */
    private fun createFilePath(pathTag: String, timeStamp: String): String {
        var path = MyApplication.getContext()
            .getExternalFilesDir("")!!.absolutePath +
                File.separatorChar +
                curDevice?.deviceSn + File.separatorChar + pathTag
        log("CameraPlayViewModel", "#createFilePath,$path")
        File(path).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        return path + File.separatorChar + timeStamp
    }


    private val DH_PICTURE = "dhPicture"
    private val DH_VIDEO_PICTURE = "dhVideoPicture"
    private val DH_VIDEO = "dhVideo"

    //录像视频路径
    var recordRealPath: String? = null
    /**
     * Set with recordRealPath when a recording starts. saveRecordMp4 later renames the file to a
     * begin_end name.
     */
    var fileName: String? = null

    @Keep
    fun startRecord() {
        if (isPlaying.value != true)
            return
        // The flag is flipped before the SDK call, so it changes even if the SDK start or stop
        // fails.
        val isRecording = recordStatus.value ?: false
        recordStatus.value = !isRecording
        if (isRecording) {
            playCtrl?.stopRecord()
            //时间过短，删除必要的文件
            recordRealPath?.run {
                showToast(
                    if (saveRecordMp4(this))
                        "Save Record success."
                    else
                        "The video is too short, please re-record."
                )
            }
        } else {
            recordRealPath = null
            fileName = "${Date().time / 1000}.mp4"
            recordRealPath = createFilePath(DH_VIDEO, fileName!!)
            // The maximum duration is passed as Integer.MAX_VALUE, so length puts no practical
            // limit on the recording.
            val iRet = playCtrl?.startRecord(recordRealPath, 1, Integer.MAX_VALUE.toLong())
            if (iRet == 0) {
                log("CameraPlayViewModel", "#TAG,开始录制")
            }
        }
    }

    //段视频保存处理
    private fun saveRecordMp4(filePath: String): Boolean {
        // Stays false unless every step succeeds and the clip passes the size and duration check.
        var availableVideo = false
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(filePath)
            var duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            log("CameraPlayViewModel", "#saveRecordMp4,duration:$duration")
            val now = Date().time
            // The start time is worked back from the clip length. For example, now = 10500 ms and
            // duration = 3500 ms give begin = 7000, so the files are named "7_10.png" and
            // "7_10.mp4".
            val begin = now - duration!!.toLong()
            val imgPath = createFilePath(DH_VIDEO_PICTURE, "${begin / 1000}_${now / 1000}.png")
            val mp4Path = createFilePath(DH_VIDEO, "${begin / 1000}_${now / 1000}.mp4")
            // The frame at time 0 becomes the cover image. If no frame comes back, nothing is
            // compressed and the PNG file is written empty.
            val bitmap = mmr.getFrameAtTime(0)
            //提取第一帧作为封面显示
            val outPic = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outPic)
            //存储第一帧图片
            FileOutputStream(File(imgPath)).run {
                write(outPic.toByteArray())
                flush()
                close()
            }
            // 计算有效性,重命名
            val tempFile = File(filePath)
            val saveFile = File(mp4Path)
            // The temporary timestamp-named file is moved to the begin_end name in the same
            // directory.
            tempFile.renameTo(saveFile)
            val fileSize = saveFile.length() / 1024.0
            log(
                "CameraPlayViewModel",
                "#saveRecordMp4,视频大小:$fileSize, length:${saveFile.length()}," + "时长:$duration ms"
            )
            //1.文件大小必须大于0.16 kb  2.录像时长必须大于 1s
            if (saveFile.length() > 164 && duration.toLong() >= 1000) {
                availableVideo = true
            }
            if (!availableVideo) {
                val result1 = File(imgPath).delete()
                val result2 = saveFile.delete()
                log("CameraPlayViewModel", "#删除无效视频,img:$result1, video:$result2")
            }
        } catch (e: Throwable) {
            log("CameraPlayViewModel", "#saveRecordMp4,exception:${e.message}")
        } finally {
            mmr.release()
        }
        return availableVideo
    }

    @Keep
    fun showToast(value: String) {
        // postValue lets SDK callback threads queue the message for the main thread. If several
        // values are posted before delivery, only the last one is seen.
        toastValues.postValue(value)
    }

    //按住说话时按钮的监听
    private val audioTalkerListener = object : LCOpenSDK_TalkerListener {
        @Keep
        @SuppressLint("SuspiciousIndentation")
        override fun onTalkResult(error: String, type: Int) {
            Log.e("tag", "----对讲回调:$error,$type")
            viewModelScope.launch(Dispatchers.Main) {
                // On a failure code the talk listener is removed and the talk stopped, so no
                // further results arrive for this attempt.
                if (type == 99 || "-1000" == error || "0" == error || "1" == error || "3" == error || "408000" == error || "503008" == error) {
                    // 对讲开启失败，释放监听
                    prepareHoldTalkStatus.value = false
                    talkingStatus.value = false
                    showToast("open talking failed.")
                    LCOpenSDK_Talk.setListener(null)
                    LCOpenSDK_Talk.stopTalk()
                } else if ("4" == error) {
                    prepareHoldTalkStatus.value = false
                    //对话开启成功回调
                    talkTextValue.value = "Speaking"
                    showToast("ready to talk")
                }
            }
        }
    }

    // 记录上次点击时间
    private var clickTime: Long = 0
    /**
     * Last accepted talk toggle time in milliseconds. It is updated only when a toggle passes the
     * one-second guard.
     */
    @Keep
    @SuppressLint("SuspiciousIndentation")
    fun startHoldToTalk() {
        if (isPlaying.value != true)
            return
        //不允许连续点击- 点击间隔为1秒
        val curTime = System.currentTimeMillis()
        val timeRange = curTime - clickTime
        log("CameraPlayViewModel", "#startHoldToTalk,时间范围: $timeRange")
        // For example, clickTime 5000 and curTime 5600 give 600 ms, so the call returns and
        // clickTime is left unchanged.
        if (timeRange < 1000) {
            log("CameraPlayViewModel", "#startHoldToTalk,连续点击退出")
            return
        }
        log("CameraPlayViewModel", "#startHoldToTalk,执行")
        clickTime = curTime
        val curTalking = talkingStatus.value ?: false
        // Flipped before the SDK calls. The listener may set it back to false if opening fails.
        talkingStatus.value = !curTalking
        if (curTalking) {
            talkTextValue.value = "Talk"
            Log.e("tag", "关闭对讲")
            // After the talk stops, stream audio is played again if the user has voice turned on.
            LCOpenSDK_Talk.stopTalk()
            if (voiceOpenStatus.value == true) {
                playAudio()
            }
        } else {
            // The listener is registered before playTalk so that the first result is not missed.
            LCOpenSDK_Talk.setListener(audioTalkerListener)
            LCOpenSDK_ParamTalk(
                token,
                curDevice?.deviceSn, -1, curDevice?.deviceSn,
                curDevice?.playToken, true, "call"
            ).also { param ->
                Log.e("TAG", param.toString())
                LCOpenSDK_Talk.playTalk(param)
                // postValue, so the flag reaches observers on the main thread after this method
                // returns.
                prepareHoldTalkStatus.postValue(true)
            }
        }
    }

    /**
     * Recording and talk are ended first, while the window still exists, and only then is the
     * stream stopped and the window uninitialised. After this, playCtrl cannot play until initPlay
     * runs again.
     */
    fun exitResource() {
        if (recordStatus.value == true)
            startRecord()
        if (talkingStatus.value == true) {
            clickTime = 0
            startHoldToTalk()
        }
        playCtrl?.apply {
            stopRtspReal(true)
            uninitPlayWindow()
        }
        LCOpenSDK_Talk.setListener(null)
    }

    /**
     * 屏幕是否横屏
     */
    val landScape = MutableLiveData(false)

    fun screenOrientation(b: Boolean) {
        landScape.value = b
    }

    @Keep
    fun requestOneTime() {
        // stopAnimation is true only after the retry failure branch, so this restarts the stream
        // only after playback has given up.
        if (mProgressModel?.stopAnimation == true) {
            startPlay()
        }
    }


    @Keep
    fun ctrlPtz(cloud: Cloud) {
        val deviceSn = curDevice?.deviceSn ?: ""
        // The PTZ result is ignored: both callbacks are empty, so failures give no feedback.
        HLDHManager.ctrlPtz(deviceSn, cloud, "20000", object : IHLResultCallback<Any> {
            override fun onSuccess(result: Any?) {}
            override fun onError(errorCode: String?, errorMessage: String?) {}

        })
    }

}
