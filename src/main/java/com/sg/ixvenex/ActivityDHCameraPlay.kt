/*
 * Shows a live camera stream for the device whose id arrives in the launching intent, and offers
 * pan/tilt, talk, snapshot and recording controls. onCreate reads the extras, binds the layout to
 * CameraPlayViewModel and posts a fetch of the device detail through HLDHManager. A successful
 * fetch hands the detail and the live container to the view model, and playback starts. After
 * that, onResume and onPause switch playback on and off. Control taps pass through permission
 * checks before reaching the view model, and a main-thread Handler drives the recording clock from
 * recordStatus. Every exit goes through backCmd, which returns an int under "camera_router".
 */
package com.sg.ixvenex

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.elrazo.dahuacamera.dahua.HLDHManager
import com.elrazo.homelifesdk.bean.Cloud
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.qj.elrazo2.R
import com.sg.ixvenex.viewmodel.CameraPlayViewModel
import com.sg.ixrebex.databinding.ActivityDhcameraPlayBinding

class ActivityDHCameraPlay : BaseActivity() {

    /**
     * Assigned only after the device id check in onCreate passes; on the early-exit path it stays
     * uninitialized, so nothing reached after that return may read it.
     */
    lateinit var binding: ActivityDhcameraPlayBinding
    var deviceID: String? = null
    var deviceTypeId: String? = null
    var isMaster: Boolean = false
    /**
     * Stays null until getDeviceDetail succeeds, so showSdHistory before then passes a null extra.
     */
    var deviceDetail: HLDeviceDetail? = null
    private var animation: Animation? = null
    /**
     * Created on first access, which is the binding.viewModel assignment in onCreate.
     */
    val viewModel by lazy {
        createViewModel(CameraPlayViewModel::class.java)
    }

    //屏幕方向感应器
    private var orientationDetector: OrientationDetector? = null

    //横屏全屏，使用全面屏手势
    var uiOption: Int = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "camera_id" extra gives null, which the check below treats like an empty id.
        deviceID = intent.getStringExtra("camera_id")
        deviceTypeId = intent.getStringExtra("deviceTypeId")
        isMaster = intent.getBooleanExtra(IS_MASTER, false)
        // Ends the activity with result -1 before any layout is set, so binding is never inflated
        // on this path.
        if (deviceID.isNullOrEmpty()) {
            Log.e("ActivityDHCameraPlay", "Camera device id is null,em...GO BACK.")
            backCmd(-1)
            return
        }
        binding = ActivityDhcameraPlayBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Only a master user gets the settings menu; tapping any of its items returns result 1.
        if (isMaster) {
            binding.toolbar.inflateMenu(R.menu.menu_dh_setting)
            binding.toolbar.setOnMenuItemClickListener {
                backCmd(1)
                true
            }
        }
        setContentView(binding.root)
        // Posting defers the loading dialog and the fetch until the root view is attached, so
        // liveWindowContent exists when the callback uses it.
        binding.root.post {
            showLoading()
            getCameraDataByDeviceId()
        }
        observerData()
        initClick()
        // Below API 23 permissions are granted at install, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // apCamera() is true only when deviceTypeId is exactly "62"; that branch requests
            // storage only, and every other type also requests RECORD_AUDIO, all with request code
            // 0x400.
            if (apCamera()) {
                //ap热点模式不用注册录音权限
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), 0x400
                    )
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                        ), 0x400
                    )
                }
            }
        }
        animation =
            AnimationUtils.loadAnimation(this, R.anim.animation_dh_voice_speak)
        // Receives deviceTypeId as read from the intent, which may be null.
        viewModel.initCameraType(deviceTypeId)
        orientationDetector = OrientationDetector(this)
        // When the fullscreen flag is cleared (for example, bars revealed by a swipe) while in
        // landscape, the immersive flags are restored.
        window.decorView.setOnSystemUiVisibilityChangeListener {
            if ((it and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && isLandScape()) {
                window.decorView.systemUiVisibility = uiOption
            }
        }
    }

    fun apCamera(): Boolean {
        // The nullable equals extension returns false for a null deviceTypeId, so a missing type
        // counts as the non-hotspot case.
        return deviceTypeId.equals("62")
    }


    private fun initClick() {
        // Setting requestedOrientation pins the orientation until one of these two buttons sets it
        // again.
        binding.iv4.setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding.ivChangeScreenTwo.setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // All four arrows share ptzTouchEvent, which picks the direction from the touched view's
        // id.
        binding.ivPtzTop.setOnTouchListener { v, event ->
            ptzTouchEvent(v, event)
        }
        binding.ivPtzRight.setOnTouchListener { v, event ->
            ptzTouchEvent(v, event)
        }
        binding.ivPtzBottom.setOnTouchListener { v, event ->
            ptzTouchEvent(v, event)
        }
        binding.ivPtzLeft.setOnTouchListener { v, event ->
            ptzTouchEvent(v, event)
        }
        // Without microphone permission a tap only runs checkAudioPermission, and talking starts
        // on a later tap.
        binding.ivHoldTalk.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    checkAudioPermission()
                    return@setOnClickListener
                }
            }
            viewModel.startHoldToTalk()
        }
        binding.orientationTabVoiceSpeak.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    checkAudioPermission()
                    return@setOnClickListener
                }
            }
            viewModel.startHoldToTalk()
        }
    }

    /**
     * shouldShowRequestPermissionRationale is false both before the first request and after a
     * permanent denial; in both cases the dialog pointing to app settings is shown instead of a
     * new request.
     */
    private fun checkAudioPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                ), 0x400
            )
        } else {
            PermissionDialog(
                this,
                "This feature requires access to your microphone. Please allow microphone in the settings."
            ) {
                // If no activity handles the settings intent, the exception is swallowed and the
                // dialog action does nothing more.
                try {
                    val intent =
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val uri: Uri =
                        Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: Exception) {
                }

            }.show()

        }

    }

    fun captureImg(view: View?) {
        // Only READ_EXTERNAL_STORAGE is checked; if it is missing, this tap goes to
        // checkReadWritePermission and no image is captured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            checkReadWritePermission()
            return
        }
        viewModel.captureImg()
    }

    fun recordVideo(view: View?) {
        // Same gate as captureImg; with the permission missing, recording does not start on this
        // tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            checkReadWritePermission()
            return
        }
        viewModel.startRecord()
    }

    /**
     * Same rationale logic as checkAudioPermission, applied to the storage pair.
     */
    private fun checkReadWritePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 0x400
            )
        } else {
            PermissionDialog(
                this,
                "This feature requires access to your photos and media. Please allow photos and media access in the settings."
            ) {
                try {
                    val intent =
                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val uri: Uri =
                        Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: Exception) {
                }

            }.show()
        }

    }

    /**
     * A press starts continuous movement and a release sends stop. For example, pressing ivPtzTop
     * sends Cloud.up and lifting the finger sends Cloud.stop.
     */
    private fun ptzTouchEvent(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val cloud: Cloud
                when (v.id) {
                    binding.ivPtzTop.id -> {//控制上方
                        cloud = Cloud.up
                    }
                    binding.ivPtzRight.id -> {//控制右方
                        cloud = Cloud.right
                    }
                    binding.ivPtzBottom.id -> {//控制下方
                        cloud = Cloud.down
                    }
                    binding.ivPtzLeft.id -> {//控制左方
                        cloud = Cloud.left
                    }
                    else -> {
                        // Any other view id falls back to moving right.
                        cloud = Cloud.right
                    }
                }
                viewModel.ctrlPtz(cloud)

            }
            // CANCEL is handled like UP, so a gesture taken over by a parent still stops the
            // motor.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewModel.ctrlPtz(Cloud.stop)

            }
        }
        // Consuming every event is what makes the view receive the later UP or CANCEL of the same
        // gesture.
        return true
    }

    /**
     * Calls the same startHoldToTalk on press and on release; the speaking animation is visible
     * only between the two.
     */
    private fun holdToTalkTouchEvent(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                viewModel.startHoldToTalk()
                binding.ivVoiceSpeakAnimation.visibility = View.VISIBLE
                binding.ivVoiceSpeakAnimation.startAnimation(animation)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewModel.startHoldToTalk()
                binding.ivVoiceSpeakAnimation.visibility = View.GONE
                binding.ivVoiceSpeakAnimation.clearAnimation()
            }
        }
        return true
    }

    /**
     * Seconds counted by the recording clock; it is only zeroed when a tick finds isTimeCountDown
     * false.
     */
    private var timeValue = 0L
    /**
     * Read by each tick to decide whether to schedule the next one.
     */
    var isTimeCountDown = false
    private val mH = Handler(Looper.getMainLooper())
    /**
     * Each tick adds one second and formats it as hh:mm:ss. For example, 3725 gives 1 h, 2 min, 5
     * s and shows "01:02:05"; 100 hours or more show three hour digits. If recording stopped in
     * the meantime, the same tick replaces the time with the take_video label and resets the
     * count, so the stop shows up to a second late.
     */
    private val mTimeRunnable = {
        timeValue++
        val hours = (timeValue / 60 / 60)
        val minutes = (timeValue / 60 % 60)
        val seconds = (timeValue % 60)

        val hoursString = if (hours.toString().length == 1)
            "0$hours"
        else
            hours.toString()

        val minutesString = if (minutes.toString().length == 1)
            "0$minutes"
        else
            minutes.toString()

        val secondsString = if (seconds.toString().length == 1)
            "0$seconds"
        else
            seconds.toString()

        binding.tvRecordVideo.text = "$hoursString:${minutesString}:${secondsString}"

        if (isTimeCountDown) {
            doNext()
        } else {
            // run zeroes timeValue before returning the label, so the next recording starts from
            // zero.
            binding.tvRecordVideo.text = kotlin.run {
                timeValue = 0L
                getString(R.string.take_video)
            }
        }
    }

    private fun doNext() {
        // Reposts the same runnable, so the clock keeps ticking once a second until
        // isTimeCountDown is cleared.
        mH.postDelayed(mTimeRunnable, 1000)

    }

    private fun observerData() {
        // Null or empty messages are ignored instead of showing a blank toast.
        viewModel.toastValues.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            Toast.makeText(this@ActivityDHCameraPlay, it, Toast.LENGTH_LONG).show()
        }
        // true resets the display to "00:00:00" and schedules the first tick one second later. The
        // flag is set after posting, but before that tick can run on the main thread.
        viewModel.recordStatus.observe(this) {
            if (it) {
                binding.tvRecordVideo.text = "00:00:00"
                mH.removeCallbacksAndMessages(null)
                timeValue = 0L

                mH.postDelayed(mTimeRunnable, 1000)
                isTimeCountDown = true
            } else {
                // Does not remove the pending tick; that tick sees the flag off and shows the idle
                // label.
                isTimeCountDown = false
            }
        }
        // Shows the loading dialog while the talk session is being prepared.
        viewModel.prepareHoldTalkStatus.observe(this) {
            if (it) showLoading() else hideLoading()
        }
    }

    private fun getCameraDataByDeviceId() {
        // The `!!` cannot fail here, because onCreate returns before posting this call when the id
        // is null or empty.
        HLDHManager.getDeviceDetail(deviceID!!, object : IHLResultCallback<HLDeviceDetail> {
            // On failure the code and message are toasted and the activity closes with result -1.
            override fun onError(errorCode: String?, errorMessage: String?) {
                hideLoading()
                Toast.makeText(
                    this@ActivityDHCameraPlay,
                    "${errorCode},${errorMessage}",
                    Toast.LENGTH_SHORT
                ).show()
                backCmd(-1)
            }

            override fun onSuccess(result: HLDeviceDetail?) {
                hideLoading()
                //获取摄像头播放的数据
                if (result != null) {
                    deviceDetail = result
                    // The view model renders the stream into liveWindowContent using the fetched
                    // detail.
                    viewModel.initPlay(
                        this@ActivityDHCameraPlay,
                        binding.liveWindowContent,
                        deviceDetail!!
                    )
                    // The fetch finishes asynchronously, usually after onResume has already called
                    // startPlay, so playback is started here as well.
                    startPlay()
                } else {
                    // A successful call with a null detail is treated like an error.
                    backCmd(-1)
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // The orientation sensor runs only while the activity is resumed.
        startPlay()
        orientationDetector?.enable()
    }


    fun startPlay() {
        // Does nothing until the view model has a current device.
        if (viewModel.curDevice == null) return
        viewModel.playVideo(true)
    }


    override fun onPause() {
        super.onPause()
        // Stops the stream whenever the activity leaves the foreground; onResume restarts it.
        viewModel.playVideo(false)
        orientationDetector?.disable()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag means a tick that is still pending runs once more but schedules no
        // further ticks.
        isTimeCountDown = false
        viewModel.exitResource()
    }

    //屏幕方向改变
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The live window is resized first, then the view model is told the orientation, then the
        // window flags change to match it.
        initWindow(newConfig)
        viewModel.screenOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, the window goes fullscreen and the bars are hidden with the immersive
            // uiOption flags.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.decorView.systemUiVisibility = uiOption
        } else {
            // In portrait, FLAG_FULLSCREEN is cleared through the window attributes and
            // FLAG_LAYOUT_NO_LIMITS is dropped, so the bars become visible again with a light
            // status bar.
            val attrs = window.attributes
            attrs.flags = (attrs.flags
                    and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            setAndroidNativeLightStatusBar()
        }
    }

    private fun initWindow(mConfiguration: Configuration) {
        // In landscape the live window fills the display metrics; after rotation a 1080×2340
        // screen reports 2340×1080, and the window takes that size. In portrait it keeps the full
        // width and a fixed height of 200 dp. Any other orientation leaves the params unchanged.
        val layoutParams = binding.liveWindow.layoutParams as ConstraintLayout.LayoutParams
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {    //横屏
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            layoutParams.width = dm.widthPixels
            layoutParams.height = dm.heightPixels
            layoutParams.setMargins(0, 0, 0, 0)
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {  //竖屏
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            layoutParams.width = dm.widthPixels
            layoutParams.height = DpSpUtil.dp2px(200f).toInt()
            layoutParams.setMargins(0, 0, 0, 0)
        }
        binding.liveWindow.layoutParams = layoutParams
    }

    fun backCmd(cmd: Int) {
        // The result is always RESULT_OK; callers tell exits apart by "camera_router". The values
        // are -1 for errors, 1 for the settings menu, 2 for the records history and 3 for a normal
        // back.
        val intent = Intent()
        intent.putExtra("camera_router", cmd)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun isLandScape(): Boolean {
        // A null LiveData value counts as portrait.
        return viewModel.landScape.value == true
    }

    /**
     * In landscape, back only rotates to portrait. Otherwise the activity ends through backCmd(3)
     * rather than the default back handling.
     */
    override fun onBackPressed() {
        //竖屏
        if (viewModel.landScape.value == true) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        backCmd(3)
    }

    fun showSdHistory(view: View) {
        val intent = Intent(this, ActivityDHCalendar::class.java)
        intent.putExtra("data", deviceDetail)
        startActivity(intent)
    }

    fun showSdRecordsHistory(view: View) {
        // Hands the records history to the caller through result 2 instead of opening a screen
        // here.
        backCmd(2)
    }


    companion object {
        /**
         * Intent extra key read in onCreate to decide whether the settings menu is shown.
         */
        const val IS_MASTER = "IS_MASTER"
    }
}
