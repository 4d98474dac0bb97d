/*
 * Runs a full-screen SIP call screen that can appear over the lock screen, binding to
 * SipCallingService and mirroring its call state in the buttons. onCreate looks up the views,
 * registers a local decline receiver and binds to the service last. onServiceConnected then draws
 * the buttons, registers phoneCallBack, attaches the video views and may auto-accept the call. The
 * callbacks redraw from registerStatus, and callEnd, the connect timeout, a decline broadcast,
 * hang-up or denied permissions finish the activity. Every handler shares the nullable service
 * reference and checks it first.
 */
package com.sg.dalvinix

import android.Manifest
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elrazo.siptalk.HLSipCallSdk
import com.qj.elrazo2.R
import com.sg.PermissionsCheckUtils
import com.sg.ixrebex.utils.LogToFile

import org.linphone.core.Call
import org.linphone.mediastream.video.capture.CaptureTextureView

class ActivitySipCall : AppCompatActivity() {

    companion object {
        internal val TAG = "ActivitySipCall"

        /**
         * Compile-time switch ANDed into all three auto-accept paths; while it is true, only the
         * key_extra_accept extra and the permission check decide whether a call is accepted.
         */
        private const val AUTO_ACCEPT_CALL_ENABLED = true
        /**
         * Request code matched in onRequestPermissionsResult to recognise the camera and
         * microphone request.
         */
        private const val REQ_PERMISSION = 1
        private const val TIME_OUT_MILLIS = 15000L
    }

    private lateinit var progressBar: ProgressBar
    private lateinit var container: ViewGroup
    private lateinit var acceptButton: View
    private lateinit var acceptText: View
    private lateinit var hangupButton: View
    private lateinit var hangupText: View
    private lateinit var openDoor: View
    private lateinit var openDoorText: View

    private lateinit var speakerButton: ImageView
    private lateinit var speakerText: View

    /**
     * Copied from the key_extra_accept extra in onCreate and read once the service connects;
     * onNewIntent uses its own local value and never updates this field.
     */
    private var autoAccept = false

    /**
     * Set in onServiceConnected and cleared on disconnect and in onDestroy; every handler reaches
     * the service through it, so button taps before binding do nothing.
     */
    private var sipCallingService: SipCallingService? = null

    private lateinit var tvLog: TextView

    /**
     * Derives each button's visibility and enabled state from the service's registerStatus,
     * starting from all hidden and disabled. Status 3 shows accept and hang-up. Status 4, which
     * callConnected sets, shows speaker and hang-up, plus unlock only when showUnlockButton is
     * true. Any other value, including a null service, leaves everything hidden, so the 0, 1, 2,
     * -1, 5 branch changes nothing beyond the defaults. Text labels always follow their buttons'
     * visibility.
     */
    private fun initViewByStatus(service: SipCallingService?) {
        var hangupVisible = false
        var hangupEnable = false
        var acceptVisible = false
        var acceptEnable = false
        var openDoorVisible = false
        var openDoorEnable = false
        var speakerVisible = false
        var speakerEnable = false
        when (service?.registerStatus) {
            3 -> {
                acceptVisible = true
                acceptEnable = true
                hangupVisible = true
                hangupEnable = true
            }
            4 -> {
                openDoorVisible = service.showUnlockButton()
                openDoorEnable = service.showUnlockButton()
                speakerEnable = true
                speakerVisible = true
                hangupVisible = true
                hangupEnable = true
            }
            0, 1, 2, -1, 5, null -> {
                acceptVisible = false
                hangupVisible = false
            }
        }
        hangupButton.setVisible(hangupVisible)
        hangupText.setVisible(hangupVisible)
        hangupButton.isEnabled = hangupEnable

        openDoor.setVisible(openDoorVisible)
        openDoorText.setVisible(openDoorVisible)
        openDoor.isEnabled = openDoorEnable

        acceptButton.setVisible(acceptVisible)
        acceptText.setVisible(acceptVisible)
        acceptButton.isEnabled = acceptEnable

        speakerButton.setVisible(speakerVisible)
        speakerText.setVisible(speakerVisible)
        speakerButton.isEnabled = speakerEnable
    }
    private lateinit var previewView: CaptureTextureView
    private lateinit var videoView: TextureView

    /**
     * Hands the remote video view and the local camera preview to the SDK. It is called on connect
     * when status is 3 or 4 outside test mode, and on every incoming call regardless of test mode.
     */
    private fun setPreViewWindow(sdk: HLSipCallSdk) {
        sdk.setAndroidVideoWindow(videoView, previewView)
        LogToFile.w(TAG, "sdk setAndroidVideoWindow")
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast assumes the binder came from SipCallingService; any other binder type would
            // throw ClassCastException here.
            sipCallingService = (service as SipCallingService.SipCallBinder).getService()
            sipCallingService?.run {
                initViewByStatus(sipCallingService)
                updateSpeakerButtonVisible(this)

                // Registered only after the first redraw, so from this point on, events keep the
                // buttons in step with the service.
                registerSipPhoneCallback(phoneCallBack)
                //语音对讲模式显示视频窗口
                if (registerStatus == 3 || registerStatus == 4) {
                    if(!isTestMode()) {
                        setPreViewWindow(sDK)
                    }
                }
                //来电页面主动响应
                if (AUTO_ACCEPT_CALL_ENABLED && autoAccept && checkPermission()) {
                    acceptCallInternal(this@run)
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            sipCallingService?.run {
                // The callback is unregistered before the reference is dropped; if the service was
                // already null, nothing happens.
                unregisterSipPhoneCallback(phoneCallBack)
                sipCallingService = null
            }
        }
    }

    private val phoneCallBack = object : PhoneCallback2() {
        // Closes the screen when the connection attempt times out, unless it is already finishing.
        override fun onConnectTimeOut() {
            if (!isFinishing) {
                finish()
            }
        }

        override fun incomingCall(call: Call?) {
            super.incomingCall(call)
            sipCallingService?.run {
                // Clears any progress bar left by an earlier accept before redrawing for the new
                // call.
                hideProgressDialog()
                tvLog.append("incomingCall!!!!\n")
                initViewByStatus(this)
                updateSpeakerButtonVisible(this)
                setPreViewWindow(this.sDK)
                if (AUTO_ACCEPT_CALL_ENABLED && autoAccept && checkPermission()) {
                    acceptCallInternal(this@run)
                }
            }
        }

        override fun callConnected(call: Call?) {
            super.callConnected(call)
            sipCallingService?.run {
                tvLog.append("callConnected\n")
                hideProgressDialog()
                // Status is set to 4 before redrawing so that the speaker, unlock and hang-up
                // controls appear and accept disappears. Speaker and microphone are then switched
                // on and the speaker icon is refreshed to match.
                registerStatus = 4
                initViewByStatus(this)
                enableSpeaker()
                enableMic()
                updateSpeakerButtonVisible(this)
            }
        }

        override fun callEnd(call: Call?) {
            super.callEnd(call)
            sipCallingService?.run {
                tvLog.append("callEnd\n")
                hideProgressDialog()
                initViewByStatus(this)
            }
            // Sits outside the service check, so a call end closes the screen even when the
            // service is gone.
            if (!isFinishing) {
                finish()
            }
        }
    }

    private val declineReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Finishes on the decline action sent through LocalBroadcastManager, so other in-app
            // code can close the call screen.
            if ("action_sipservice_decline" == intent?.action){
                if (!isFinishing) {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before binding so that the connection callback sees the value.
        autoAccept = intent.getBooleanExtra("key_extra_accept", false)
        setContentView(R.layout.activity_sip_call)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(declineReceiver, IntentFilter("action_sipservice_decline"))
        initScreen()
        progressBar = findViewById(R.id.progress)
        container = findViewById(R.id.container)
        findViewById<View>(R.id.registerButton)
        acceptButton = findViewById(R.id.acceptButton)
        acceptText = findViewById(R.id.tv_accept)
        hangupButton = findViewById(R.id.hangupButton)
        hangupText = findViewById(R.id.tv_decline)
        openDoor = findViewById(R.id.openDoor)
        openDoorText = findViewById(R.id.tv_unlock)
        speakerButton = findViewById(R.id.speakerButton)
        speakerText = findViewById(R.id.tv_speaker)
        tvLog = findViewById(R.id.tvLog)
        previewView = findViewById(R.id.previewView)
        videoView = findViewById(R.id.videoView)
        (findViewById<View>(R.id.sip_debug_view)).setVisible(false)
        // Bound last, after all lateinit views are assigned, because the connection callback
        // touches them; BIND_AUTO_CREATE starts the service if it is not running.
        bindService(Intent(this, SipCallingService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A repeat launch can ask to accept the current call; if the service is not yet bound, the
        // request is dropped.
        val autoAccept = intent?.getBooleanExtra("key_extra_accept", false)?:false
        if (AUTO_ACCEPT_CALL_ENABLED && autoAccept) {
            sipCallingService?.run {
                if (checkPermission()) {
                    acceptCallInternal(this)
                }
            }
        }
    }

    private fun initScreen() {
        // Window flags let the screen show and wake over the keyguard on older releases; from
        // O_MR1 the activity methods below do the same.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Asks the system to dismiss the keyguard; the outcome callbacks only log the result.
            keyguardManager.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissError() {
                    super.onDismissError()
                    Log.d(TAG, "1 onDismissError")
                }

                override fun onDismissSucceeded() {
                    super.onDismissSucceeded()
                    Log.d(TAG, "1 onDismissSucceeded")
                }

                override fun onDismissCancelled() {
                    super.onDismissCancelled()
                    Log.d(TAG, "1 onDismissCancelled")
                }
            })
         }
    }

    /**
     * Accepts only when the service reports that it can, and shows the progress bar until
     * incomingCall, callConnected or callEnd hides it. Returns whether an accept was attempted.
     */
    private fun acceptCallInternal(sipService: SipCallingService): Boolean {
        if (sipService.canAcceptCall()) {
            tvLog.append("acceptCall\n")
            showProgressDialog()
            sipService.acceptCall()
            return true
        }
        return false
    }

    /**
     * Returns true only when both camera and microphone are granted. Otherwise it fires the
     * permission request and returns false, leaving the follow-up to onRequestPermissionsResult.
     */
    private fun checkPermission(): Boolean {
        val needPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (PermissionsCheckUtils.lacksPermissions(this, needPermissions)) {
            ActivityCompat.requestPermissions(this, needPermissions, REQ_PERMISSION)
            return false
        }
        return true
    }

    private fun showProgressDialog() {
        progressBar.setVisible(true)
        container.isEnabled = false
        tvLog.append("showProgressDialog\n")
    }

    private fun hideProgressDialog() {
        progressBar.setVisible(false)
        container.isEnabled = true
        tvLog.append("hideProgressDialog\n")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_PERMISSION) {
            // If granted, retries the accept that was deferred. If denied, hangs up through the
            // service, or stops the service directly when unbound, and then closes.
            if (PermissionsCheckUtils.hasAllPermissionsGranted(grantResults)) {
                sipCallingService?.let {
                    acceptCallInternal(it)
                }
            } else {
                //没有权限拒绝
                sipCallingService?.run {
                    hangUpAndStopService()
                } ?: stopService(Intent(this, SipCallingService::class.java))
                finish()
            }
        }
    }

    /**
     * The empty override ignores the back key, so the call screen cannot be dismissed that way.
     */
    override fun onBackPressed() {
    }

    //回调里面有finish()代替系统按钮的正确退出
    fun acceptCallClicked(view: View?) {
        if (checkPermission()) {
            sipCallingService?.let {
                acceptCallInternal(it)
            }
        }
    }

    //回调里面有finish()代替系统按钮的正确退出
    fun hangUpCall(view: View) {
        sipCallingService?.run {
            // Hang-up, progress and finish happen only when the service says a hang-up is
            // possible; otherwise the tap is ignored.
            if (canHangUp()) {
                tvLog.append("hangUpCall\n")
                showProgressDialog()
                hangUpAndStopService()
                finish()
            }
        }
    }

    fun openDoor(view: View) {
        tvLog.append("openDoor\n")
        sipCallingService?.run {
            try {
                // Any Throwable from the unlock call is caught and printed, and a failure toast is
                // shown instead.
                sDK.openDoorLock()
                Toast.makeText(this@ActivitySipCall, "Unlocked", Toast.LENGTH_LONG).show()
            } catch (e: Throwable) {
                e.printStackTrace()
                Toast.makeText(this@ActivitySipCall, "Unlock failed", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroy() {
        // The callback is removed before the reference is cleared, so the service no longer calls
        // into a destroyed activity.
        sipCallingService?.unregisterSipPhoneCallback(phoneCallBack)
        sipCallingService = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(declineReceiver)
        try {
            // unbindService throws if the connection is not bound, which the catch absorbs.
            unbindService(connection)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    fun speakerClicked(view: View) {
        sipCallingService?.run {
            // Toggles first, then refreshes the icon from the new state.
            toggleSpeaker()
            updateSpeakerButtonVisible(this)
        }
    }

    /**
     * Changes only the speaker icon, showing mute when speakerDisabled is true, and never the
     * button's visibility.
     */
    private fun updateSpeakerButtonVisible(service: SipCallingService) {
        if (service.speakerDisabled()) {
            speakerButton.setImageResource(R.mipmap.ic_call_mute)
        } else {
            speakerButton.setImageResource(R.mipmap.ic_call_voice)
        }
    }
}

// Shows the view when true, otherwise hides it without keeping its space.
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
