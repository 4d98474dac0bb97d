/*
 * Plays back one SD card recording from a camera through the LCOpenSDK play window, with pause,
 * seek, sound and full-screen handling. onCreate loads the record and device detail from the
 * intent into CameraPlayBackViewModel, builds the play window and starts RTSP playback. The SDK
 * listener then drives the view model's playing state, current time and the loading dialog.
 * Seeking and startPlay build the same LCOpenSDK_ParamDeviceRecord and differ only in the start
 * offset. playCtrl is created in onCreate, which must happen before onPause and onDestroy use it.
 */
package com.sg.ixvenex

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrazo.homelifesdk.bean.DHSdRecordModel
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.log
import com.lechange.opensdk.listener.LCOpenSDK_EventListener
import com.lechange.opensdk.media.LCOpenSDK_ParamDeviceRecord
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow
import com.sg.ixvenex.viewmodel.CameraPlayBackViewModel
import com.sg.ixrebex.databinding.ActivityDhplayBackBinding

class ActivityDHPlayBack : BaseActivity() {

    /**
     * Created on first use through BaseActivity.createViewModel, so the extras read in onCreate
     * reach the same instance the binding uses.
     */
    val viewModel by lazy { createViewModel(CameraPlayBackViewModel::class.java) }

    lateinit var binding: ActivityDhplayBackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dataExists tracks the "data" device extra, and hasExtras tracks whether the intent had
        // extras at all; if either is missing, finish is called.
        var dataExists = false
        var hasExtras = false
        intent.extras?.apply {
            // The "records" extra is optional and "data" is required. Both are cast, so an extra
            // of another Serializable type throws ClassCastException.
            getSerializable("records")?.let {
                viewModel.playTargetRecordsOrAll(it as DHSdRecordModel)
            }
            getSerializable("data")?.let {
                viewModel.cacheDevice(it as HLDeviceDetail)
                dataExists = true
            }
            if (!dataExists) {
                finish()
            }
            hasExtras = true
        }

        if (!hasExtras) {
            finish()
        }

        binding = ActivityDhplayBackBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        playCtrl = LCOpenSDK_PlayWindow()

        playCtrl.initPlayWindow(
            this@ActivityDHPlayBack,
            binding.liveWindowContent,
            0,
            false
        )
        playCtrl.setWindowListener(playBack)

        showLoading()
        initClick()
        showLoading()

        startPlay()

        binding.processSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                showLoading()
                // The thumb position, or 0 if the seek bar is null, is turned into a start offset
                // by the view model. The other parameters repeat those in startPlay.
                val startSecond = viewModel.calculateStartTime(seekBar?.progress ?: 0)
                log("ActivityDHPlayBack", "#onStopTrackingTouch,$startSecond")
                val param = LCOpenSDK_ParamDeviceRecord(
                    viewModel.token,
                    viewModel.deviceEntity?.deviceSn,
                    0,
                    viewModel.deviceEntity?.deviceSn,
                    viewModel.deviceEntity?.playToken,
                    viewModel.dhSdRecordModel?.recordId,
                    (TimeUtil.parse("yyyy-MM-dd HH:mm:ss", viewModel.dhSdRecordModel?.beginTime?: "")?.time?:0),
                    (TimeUtil.parse("yyyy-MM-dd HH:mm:ss", viewModel.dhSdRecordModel?.endTime?: "")?.time?:0),
                    startSecond.toLong(),
                    1,
                    true
                )
                playCtrl.playRtspPlayback(param)
            }
        })
    }

    private fun initClick() {
        binding.ivPlayPause.setOnClickListener {
            // Only true counts as playing, so a null state resumes. The flag is flipped straight
            // after the async call, without waiting for the SDK.
            if (viewModel.isPlaying.value == true) {
                playCtrl.pauseAsync()
                viewModel.isPlaying.value =false
            } else {
                playCtrl.resumeAsync()
                viewModel.isPlaying.value =true
            }
        }

        binding.ivGoBack.setOnClickListener { onBackPressed() }
    }

    private fun startPlay() {
        // Resets the view model and stops sound and any running stream before starting again from
        // offset 0.
        viewModel.onPreparePlay()
        playCtrl.stopAudio()
        playCtrl.stopRtspPlayback(true)
        // Begin and end times are parsed from "yyyy-MM-dd HH:mm:ss" text. A missing time is passed
        // as an empty string, and a null parse result becomes 0.
        val param = LCOpenSDK_ParamDeviceRecord(
            viewModel.token,
            viewModel.deviceEntity?.deviceSn,
            0,
            viewModel.deviceEntity?.deviceSn,
            viewModel.deviceEntity?.playToken,
            viewModel.dhSdRecordModel?.recordId,
            (TimeUtil.parse("yyyy-MM-dd HH:mm:ss", viewModel.dhSdRecordModel?.beginTime?: "")?.time?:0),
            (TimeUtil.parse("yyyy-MM-dd HH:mm:ss", viewModel.dhSdRecordModel?.endTime?: "")?.time?:0),
            0,
            1,
            true
        )
        playCtrl.playRtspPlayback(param)
    }

    /**
     * The listener uses this to switch sound on when playback starts. Unlike the View overload
     * below, it sets isVoiceOpen whatever the SDK call returns.
     */
    private fun openOrCloseVoice(status: Boolean) {
        if(status){
            playCtrl.playAudio()
            viewModel.isVoiceOpen.value = true
        }else{
            playCtrl.stopAudio()
            viewModel.isVoiceOpen.value = false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initWindow(newConfig)
        viewModel.screenOrientation(newConfig.orientation == ORIENTATION_LANDSCAPE)
        if (newConfig.orientation == ORIENTATION_LANDSCAPE) {      //横屏
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else { //竖屏
            val attrs = window.attributes
            // Masks out only the full-screen bit and leaves the other window flags as they were.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initWindow(mConfiguration: Configuration) {
        val params = binding.liveWindow.layoutParams as ConstraintLayout.LayoutParams
        // Landscape fills the whole display. Portrait keeps the full width with a 200 dp height,
        // for example 600 px at density 3. Any other orientation leaves the layout params
        // unchanged.
        if (mConfiguration.orientation == ORIENTATION_LANDSCAPE) {      //横屏
            val metric = DisplayMetrics()
            this@ActivityDHPlayBack.windowManager.defaultDisplay.getMetrics(metric)
            params.width = metric.widthPixels
            params.height = metric.heightPixels
            params.setMargins(0, 0, 0, 0)
        } else if (mConfiguration.orientation == ORIENTATION_PORTRAIT) { //竖屏
            val metric = DisplayMetrics()
            this@ActivityDHPlayBack.windowManager.defaultDisplay.getMetrics(metric)
            params.width = metric.widthPixels
            params.height = DpSpUtil.dp2px(200F).toInt()
            params.setMargins(0, 0, 0, 0)
        }
        binding.liveWindow.layoutParams = params
    }


    lateinit var playCtrl: LCOpenSDK_PlayWindow

    private var stoppedOnPause = false

    /**
     * LiveData writes and loading-dialog changes from these callbacks are posted with
     * runOnUiThread, since LiveData values must be set on the main thread.
     */
    private val playBack = object : LCOpenSDK_EventListener() {
        override fun onPlayerTime(code: Int, time: Long) {
            super.onPlayerTime(code, time)
            log("ActivityDHPlayBack", "#onPlayerTime,code:$code,p1$time")
            // Checked on the callback thread. The first time report while isPlaying is false marks
            // playback as started and opens sound; a null value skips this. Every report updates
            // the shown time and hides the loading dialog.
            if(viewModel.isPlaying.value == false){
                runOnUiThread {
                    viewModel.onPlayStart()
                    openOrCloseVoice(true)
                }
            }
            runOnUiThread {
                viewModel.updateCurrentTimeValue(time)
                hideLoading()
            }

        }

        override fun onPlayerResult(code: Int, p1: String?, p2: Int) {
            super.onPlayerResult(code, p1, p2)
            log("ActivityDHPlayBack", "#onPlayerResult,code:$code,p1$p1,p2:$p2")
        }

        override fun onPlayFinished(code: Int) {
            super.onPlayFinished(code)
            log("ActivityDHPlayBack", "#onPlayFinished,code:$code")
            runOnUiThread {
                viewModel.onPlayFinish()
            }
        }

    }

    /**
     * Leaves the view model in its pre-play state, with sound and the stream stopped.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onPreparePlay()
        playCtrl.stopAudio()
        playCtrl.stopRtspPlayback(true)
        stoppedOnPause = true
    }

    override fun onResume() {
        super.onResume()
        if (stoppedOnPause) {
            stoppedOnPause = false
            showLoading()
            startPlay()
        }
    }

    override fun onDestroy() {
        playCtrl.uninitPlayWindow()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // In full screen, back only requests portrait orientation and keeps the activity open.
        if (viewModel.isFullScreen.value == true) {
            requestedOrientation = ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The voice state changes only when the SDK call returns 0, so a failed play or stop leaves
     * the toggle as it was.
     */
    fun openOrCloseVoice(view: View) {
        if(viewModel.isVoiceOpen.value == true){
            if(!(playCtrl.stopAudio() != 0))
            viewModel.isVoiceOpen.value = false
        }else{
            if(!(playCtrl.playAudio() != 0))
            viewModel.isVoiceOpen.value = true
        }
    }
}
