/*
 * Runs one incoming SIP call as a foreground service. The first start intent supplies a push
 * bundle; the service shows a keep-alive notification and has HLSipCallSdk register, or in test
 * mode fakes a registration and a ring on the main-thread handler. SDK callbacks in phoneCallBack
 * and registrationCallBack move registerStatus through the registration and call states and pass
 * each event on to PhoneCallback2 listeners added through the binder. A 30-second delayCallback
 * stops the service whenever a step is not followed by the next one. Every path ends in stopSelf,
 * and onDestroy releases the ringtone, handler, receiver and SDK.
 */
package com.sg.dalvinix

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.siptalk.HLSipCallSdk
import com.elrazo.siptalk.weiju.model.SipInfoModel
import com.qj.elrazo2.R
import com.sg.ixrebex.MainActivity
import com.sg.ixrebex.NotificationUtils
import com.sg.ixrebex.utils.LogToFile

import net.obrarel.ghtalk.callback.PhoneCallback
import net.obrarel.ghtalk.callback.RegistrationCallback

import org.linphone.core.Call

/**
 * Bound clients reach this instance through SipCallBinder and drive accept, hang-up and speaker
 * controls. All call state lives on the instance, so only the first start in a service's lifetime
 * sets up a call.
 */
class SipCallingService : Service() {

    /**
     * Registration codes (-1 to 2) and call codes (3 to 5) never overlap, so the single
     * registerStatus field can hold either kind.
     */
    companion object {
        private const val SIP_TAG = "SipCallingLog"
        private const val TAG = "SipCallingService"
        //内部即时通讯
        const val ACTION_DECLINE = "action_sipservice_decline"

        //注册状态
        const val REGISTER_PENDING = 0
        const val REGISTER_RUNNING = 1
        const val REGISTER_SUCCESS = 2
        const val REGISTER_ERROR = -1

        //呼叫状态
        const val CALLING_INCOMING = 3
        const val CALLING_CONNECTED = 4
        const val CALLING_END = 5

        //Test Mode 开关
        @JvmField
        var TEST_MODE = false

        /**
         * SDK events are written through LogToFile under SIP_TAG, apart from the lifecycle lines
         * that Log.i writes under TAG.
         */
        private fun sipLog(log: String) {
            LogToFile.d(SIP_TAG, log)
        }

        private fun sipLogW(log: String) {
            LogToFile.w(SIP_TAG, log)
        }
    }

    /**
     * Holds either a registration state or a call state. canAcceptCall and canHangUp read it, so
     * each callback sets it before telling listeners.
     */
    var registerStatus = REGISTER_PENDING

    lateinit var sDK: HLSipCallSdk

    /**
     * Set only by the first onStartCommand and never cleared. While it is non-null, later starts
     * are ignored; while it is null, the ringing and call notifications are never built.
     */
    private var incomingBundle: Bundle? = null

    /**
     * The SDK calls only set the speaker state, so the state is tracked here. The starting value
     * of true means the speaker is off.
     */
    private var isSpeakerDisabled = true

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate")
        sipLog("service created")
        sDK = HLSipCallSdk
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(declineReceiver, IntentFilter(ACTION_DECLINE))
    }

    /**
     * 不能每次都调用enableSpeaker方法,否则会切换当前状态
     */
    fun enableSpeaker() {
        // Only the first call made while the speaker is off turns it on. Repeated calls leave it
        // unchanged instead of switching it back.
        if (isSpeakerDisabled) {
            HLSipCallSdk.enableSpeaker(true)
            isSpeakerDisabled = false
        }
    }

    fun enableMic() {
        HLSipCallSdk.enableMic(true)
    }

    /**
     * When isSpeakerDisabled is true, the SDK gets true and the flag becomes false, and the
     * reverse. The logged "enabled" value is therefore the state before the switch.
     */
    fun toggleSpeaker() {
        val enabled = isSpeakerDisabled
        if (enabled) {
            HLSipCallSdk.enableSpeaker(true)
            sipLog("sdk enableSpeaker,enabled:$enabled")
        } else {
            HLSipCallSdk.enableSpeaker(false)
            sipLog("sdk enableSpeaker,enabled:$enabled")
        }
        isSpeakerDisabled = !enabled
    }

    fun speakerDisabled(): Boolean {
        return isSpeakerDisabled
    }

    /**
     * 是否显示开锁按钮
     */
    fun showUnlockButton(): Boolean {
        return HLSipCallSdk.showUnLockButton()
    }


    private val phoneCallBack = object : PhoneCallback() {
        override fun incomingCall(call: Call?) {
            super.incomingCall(call)
            sipLog("sdk incomingCall,restart automatic shutdown timer")
            // Cancels the timer left from registration before a new one is armed below, so only
            // one 30-second timer is pending while the call rings.
            handler.removeCallbacks(delayCallback)
            // Removes the keep-alive notification (id 120) so the ringing notification can replace
            // it under id 121.
            stopForeground(true)
            // The status is set before listeners run, so a listener that calls acceptCall at once
            // passes canAcceptCall.
            registerStatus = CALLING_INCOMING
            for (item in sipPhoneCallback) {
                item.incomingCall(call)
            }
            // Without a bundle nothing rings and no new timer is armed.
            incomingBundle?.run {
                startForeground(121, makeInComingNotification(this))
                DeviceUtils.wakeUpAndUnlock(this@SipCallingService)
                RingToneManager.playRingTone(baseContext)
                // If the call is neither accepted nor ended within 30 seconds, delayCallback
                // reports a timeout to listeners and stops the service.
                handler.postDelayed(delayCallback, 30000)
            }
        }

        override fun callEnd(call: Call?) {
            super.callEnd(call)
            sipLog("sdk callEnd,stop self service")
            registerStatus = CALLING_END
            for (item in sipPhoneCallback) {
                item.callEnd(call)
            }
            // Any finished call ends the service; onDestroy then unregisters from the SDK.
            stopSelf()
        }

        override fun callConnected(call: Call?) {
            super.callConnected(call)
            sipLog("sdk callConnected")
            registerStatus = CALLING_CONNECTED
            for (item in sipPhoneCallback) {
                item.callConnected(call)
            }
            // Cancels any pending timer and shows the in-call notification under id 122, so a
            // connected call is not cut off after 30 seconds.
            updateNotificationIfSuccess()
        }
    }
    /**
     * Every SDK call event and the timeout go to each listener here, in the order the listeners
     * were added.
     */
    private val sipPhoneCallback = ArrayList<PhoneCallback2>()

    private val registrationCallBack = object : RegistrationCallback() {
        override fun registrationFailed() {
            super.registrationFailed()
            registerStatus = REGISTER_ERROR
            // A registration failure ends the service at once, with no retry.
            stopSelf()
            sipLog("sdk registrationFailed,stop self service")
        }

        override fun registrationOk() {
            super.registrationOk()
            sipLog("sdk registrationOk,start automatic shutdown timer")
            registerStatus = REGISTER_SUCCESS
            // Starts the 30-second wait for an incoming call once registration succeeds.
            handler.postDelayed(delayCallback, 30000)
        }
    }

    /**
     * Lets code in the same process send ACTION_DECLINE through LocalBroadcastManager to hang up
     * and end the service.
     */
    private val declineReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == ACTION_DECLINE) hangUpAndStopService()
        }
    }

    /**
     * SDK 就绪  SDK呼叫结束的时候 可以立即结束
     * 若SDK 没有回调的话，30s 后结束，释放资源
     */
    private val delayCallback = Runnable {
        // Runs 30 seconds after a registration success or a ring that had no follow-up. Listeners
        // get onConnectTimeOut before stopSelf. Throwables are caught so that a failing listener
        // cannot crash the main looper.
        try {
            for (item in sipPhoneCallback) item.onConnectTimeOut()
            stopSelf()
            sipLogW("shutdown timer execute,stop self service")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun canAcceptCall(): Boolean {
        return registerStatus == CALLING_INCOMING
    }

    /**
     * In any other state hangUp sends nothing to the SDK and returns false.
     */
    fun canHangUp(): Boolean {
        return registerStatus == CALLING_INCOMING || registerStatus == CALLING_CONNECTED
    }

    /**
     * The service stops even when hangUp returns false. Removing delayCallback keeps the timer
     * from firing after the stop has been requested.
     */
    fun hangUpAndStopService() {
        hangUp()
        stopSelf()
        handler.removeCallbacks(delayCallback)
    }

    /**
     * Returns true whenever the state allowed a hang-up, even if the SDK call threw. The result
     * says that a hang-up was attempted, not that it worked.
     */
    fun hangUp(): Boolean {
        if (canHangUp()) {
            // The ringtone is stopped before the SDK call, so it stops even when hangUp throws.
            RingToneManager.stopRingTone()
            try {
                sipLog("sdk hangUp")
                sDK.hangUp()
                sipLog("sdk hangUp execute success")
            } catch (e: Throwable) {
                e.printStackTrace()
                sipLog("sdk hangUp execute failed:${e.message}")
            }
            return true
        }
        return false
    }

    /**
     * Follows the same pattern as hangUp. It returns true when the call was ringing, even if
     * sDK.acceptCall threw.
     */
    fun acceptCall(): Boolean {
        if (canAcceptCall()) {
            RingToneManager.stopRingTone()
            try {
                sipLog("sdk acceptCall")
                sDK.acceptCall()
                sipLog("sdk acceptCall execute success")
            } catch (e: Throwable) {
                e.printStackTrace()
                sipLog("sdk acceptCall execute failed:${e.message}")
            }
            // Cancels the ringing timeout and shows the "connecting" notification under id 122
            // before callConnected arrives.
            updateNotificationIfBeginConnect()
            return true
        }
        return false
    }

    /**
     * START_NOT_STICKY means the system will not restart the service with a null intent after
     * killing it, which fits the non-null intent parameter.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand:$intent")
        if (incomingBundle == null) {
            incomingBundle = SipIntentUtils.getBundle(intent)
            sipLog("service receive a call,bundle:${SipIntentUtils.bundleToString(incomingBundle)}")
            // The keep-alive notification is posted before the SDK starts, so the service runs in
            // the foreground while registration is pending.
            val notification = buildPushNotification().build()
            startForeground(120, notification)
            // Stays at running until registrationCallBack or the onError result changes it.
            registerStatus = REGISTER_RUNNING
            //从Intent 中取出各个推送参数 初始化sipSDK
            if (isTestMode()) {
                // Simulate a successful registration followed by an incoming call
                handler.postDelayed({
                    // Test path: after 2 s the status becomes success and the 30-second timer
                    // starts. After 2 s more, the same steps as phoneCallBack.incomingCall run,
                    // except that listeners are not told and there is no Call object.
                    registerStatus = REGISTER_SUCCESS
                    sipLog("sdk registrationOk,start automatic shutdown timer")
                    handler.postDelayed(delayCallback, 30000)
                    handler.postDelayed({
                        try {
                            handler.removeCallbacks(delayCallback)
                            stopForeground(true)
                            registerStatus = CALLING_INCOMING
                            sipLog("sdk incomingCall,restart automatic shutdown timer")
                            // incomingBundle is non-null here, because it was set before these
                            // runnables were posted and is never cleared.
                            startForeground(121, makeInComingNotification(incomingBundle!!))
                            DeviceUtils.wakeUpAndUnlock(this)
                            RingToneManager.playRingTone(baseContext)
                            handler.postDelayed(delayCallback, 30000)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }, 2000)
                }, 2000)
            } else {
                // User id, condo, unit and block come from the bundle. The SDK then reports
                // registration through registrationCallBack and call events through phoneCallBack.
                sDK.initSipInfo(SipIntentUtils.getUserId(incomingBundle),
                    SipIntentUtils.getCondo(incomingBundle),
                    SipIntentUtils.getUnit(incomingBundle),
                    SipIntentUtils.getBlock(incomingBundle),
                    application,
                    registrationCallBack,
                    phoneCallBack,
                    object : IHLResultCallback<SipInfoModel> {
                        override fun onSuccess(result: SipInfoModel?) {
                            sipLog("sdk result callback: onSuccess:username:${result?.name},doMain:${result?.doMain}")
                        }

                        override fun onError(errorCode: String?, errorMessage: String?) {
                            sipLog("sdk result callback: onError:$errorCode,$errorMessage")
                            // A setup error ends the service the same way a registration failure
                            // does.
                            registerStatus = REGISTER_ERROR
                            stopSelf()
                        }
                    })
            }
        } else {
            // The bundle carried by this later intent is discarded.
            sipLogW("service has a running call,no process,bundle:${SipIntentUtils.bundleToString(incomingBundle)}")
        }
        return START_NOT_STICKY
    }

    /**
     * Opens ActivitySipCall with the call bundle and autoAccept stored under key_extra_accept.
     * PendingIntent matching ignores extras, so each use needs its own request code (1, 3, 4, 5
     * and 6) to avoid reusing another PendingIntent's intent.
     */
    private fun makeCallingPendingIntent(
        bundle: Bundle,
        autoAccept: Boolean = false,
        requestCode: Int = 0
    ): PendingIntent {

        val accept = SipIntentUtils.createIntent(bundle)
        accept.putExtra("key_extra_accept", autoAccept)
        accept.setClass(applicationContext, ActivitySipCall::class.java)
        accept.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(
            applicationContext,
            requestCode,
            accept,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Accept opens the activity with autoAccept true (code 1). Decline sends
     * com.sg.dalvinix.call_decline to SipNotificationReceiver (code 2). The notification body (code 3)
     * and the full-screen intent (code 4) open the activity without accepting.
     */
    private fun makeInComingNotification(bundle: Bundle): Notification {
        val acceptPendingIntent = makeCallingPendingIntent(bundle, true, 1)
        val declineIntent = SipIntentUtils.createIntent(bundle)
            .setClass(applicationContext, SipNotificationReceiver::class.java)
            .setAction("com.sg.dalvinix.call_decline")
        val declinePendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            2,
            declineIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val builder = buildInComingNotification(makeCallingPendingIntent(bundle, false, 3))
            .setSound(getSound())
            .setVibrate(longArrayOf(0, 1000, 1000, 1000))
            .setFullScreenIntent(makeCallingPendingIntent(bundle, false, 4), true)
        // Android 12 (S) and later get standard action buttons. Older versions get the
        // notification_sip layout, whose accept and decline views carry the same PendingIntents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.addAction(R.mipmap.ic_call_notification_accept, "Accept", acceptPendingIntent)
            builder.addAction(
                R.mipmap.ic_call_notification_decline,
                "Decline",
                declinePendingIntent
            )
        } else {
            val remoteView = RemoteViews(packageName, R.layout.notification_sip)
            remoteView.apply {
                setOnClickPendingIntent(R.id.accept, acceptPendingIntent)
                setOnClickPendingIntent(R.id.decline, declinePendingIntent)
            }
            builder.setContent(remoteView)
        }
        val build = builder.build()
        // FLAG_INSISTENT repeats the sound until the notification is cancelled or replaced.
        build.flags = build.flags.or(Notification.FLAG_INSISTENT)
        return build
    }

    /**
     * The content intent is attached only when one is given; auto-cancel removes the notification
     * once it is tapped.
     */
    private fun buildInComingNotification(contentIntent: PendingIntent?): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(this, "CHANNEL_sip_incoming_v2").run {
            setSmallIcon(R.drawable.ic_notification)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setDefaults(Notification.DEFAULT_ALL)
            setCategory(NotificationCompat.CATEGORY_CALL)
            setAutoCancel(true)
            if (contentIntent != null) setContentIntent(contentIntent)
            this
        }
        return builder
    }

    private fun getSound(): Uri {
        return NotificationUtils.getIncomingSound(this)
    }


    /**
     * Builds the quiet in-call notification on CHANNEL_other for the connecting and connected
     * states. The given text becomes its title.
     */
    private fun buildCallingNotification(
        contentIntent: PendingIntent,
        content: String
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(this, "CHANNEL_other")
            .setContentTitle(content)
            .setSmallIcon(R.drawable.ic_notification)
            .setSound(null)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setDefaults(0)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        return builder
    }


    /**
     * 构建推送保活消息
     */
    private fun buildPushNotification(): NotificationCompat.Builder {
        // The keep-alive notification opens MainActivity when tapped and, with auto-cancel off,
        // stays posted until the service replaces or drops it.
        val builder = NotificationCompat.Builder(this, "CHANNEL_other")
            .setContentIntent(
                PendingIntent.getActivity(
                    applicationContext, 10,
                    Intent().setClass(applicationContext, MainActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    ),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setContentTitle("elraZo is running")
            .setContentText("Touch to open the app.")
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setAutoCancel(false)
        return builder
    }

    /**
     * Returns the service itself, so clients in the same process call its methods directly.
     */
    inner class SipCallBinder : Binder() {
        fun getService() = this@SipCallingService
    }

    override fun onBind(intent: Intent): IBinder {
        Log.i(TAG, "onBind")
        return SipCallBinder()
    }

    /**
     * Stops ringing and clears every pending runnable, including the timer and the test-mode
     * posts, so nothing runs after destruction. It then unregisters the receiver and removes the
     * notification. Any error while releasing the SDK is only logged.
     */
    override fun onDestroy() {
        sipLog("service destroy")
        RingToneManager.stopRingTone()
        handler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(declineReceiver)
        stopForeground(true)
        super.onDestroy()
        try {
            HLSipCallSdk.unRegister()
            HLSipCallSdk.stopService(applicationContext)
            sipLog("service destroy,release sdk success")
        } catch (e: Throwable) {
            sipLog("service destroy,release sdk failed:${e.message}")
            e.printStackTrace()
        }
        Log.i(TAG, "onDestroy")
    }

    /**
     * Uses the same id 122 as updateNotificationIfSuccess, so "connecting" is later replaced in
     * place by "calling".
     */
    fun updateNotificationIfBeginConnect() {
        incomingBundle?.run {
            handler.removeCallbacks(delayCallback)
            val pendingIntent = makeCallingPendingIntent(this, false, 5)
            val build =
                buildCallingNotification(pendingIntent, resources.getString(R.string.sip_call_connecting)).build()
            startForeground(122, build)
        }
    }

    fun updateNotificationIfSuccess() {
        incomingBundle?.run {
            handler.removeCallbacks(delayCallback)
            val pendingIntent = makeCallingPendingIntent(this, false, 6)
            val build =
                buildCallingNotification(pendingIntent, resources.getString(R.string.sip_call_calling))
                    .build()
            startForeground(122, build)
        }
    }

    /**
     * There is no duplicate check, so a callback added twice receives each event twice.
     */
    fun registerSipPhoneCallback(callback: PhoneCallback2) {
        sipPhoneCallback.add(callback)
    }

    /**
     * Removes one occurrence only.
     */
    fun unregisterSipPhoneCallback(callback: PhoneCallback2) {
        sipPhoneCallback.remove(callback)
    }

    /**
     * Reads the shared companion flag, so it must be set before onStartCommand runs to change the
     * path taken.
     */
    fun isTestMode(): Boolean {
        return TEST_MODE
    }
}
