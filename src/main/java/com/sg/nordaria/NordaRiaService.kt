/*
 * Runs an incoming doorbell call as a foreground service. The first start command reads the call
 * bundle, waits for the SDK token and SDK init, and fetches the device detail. It then shows a
 * full-screen incoming-call notification, rings and arms a 30-second timeout. A bound client gets
 * the instance through the binder and drives the rest: acceptCall swaps to an ongoing-call
 * notification and cancels the timeout, createCallRecord answers through the SDK, and
 * hangUpAndStopService or justStopSelf end the call. A decline from the notification arrives as a
 * broadcast that hangs up and stops; callId, incomingBundle and localDeviceDetail hold the call
 * state for the life of the instance.
 */
package com.sg.nordaria

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentResolver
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
import android.text.Html
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.elrazo.ezviz.EzvizSdkInitImpl
import com.elrazo.ezviz.HLEzvizManager
import com.elrazo.homelifesdk.accountmanager.HLAccountManager
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.qj.elrazo2.R
import com.sg.ixrebex.MainActivity
import com.sg.ixrebex.NotificationUtils
import com.sg.dalvinix.DeviceUtils
import com.sg.dalvinix.RingToneManager
import com.sg.dalvinix.SipIntentUtils

class NordaRiaService : Service() {
    /**
     * Logs are tagged with the binder class's simple name, not the service's.
     */
    private val TAG = NordaRiaBinder::class.java.simpleName

    /**
     * Call id taken from the start intent; hangUp and createCallRecord send it to the SDK, falling
     * back to an empty string when it is null.
     */
    private var callId: String? = null
    /**
     * Non-null once the first start command is handled; onStartCommand ignores later starts while
     * it is set, and acceptCall only swaps notifications when it is set.
     */
    private var incomingBundle: Bundle? = null
    /**
     * Device detail fetched in startRing and passed as a Serializable extra to every call-screen
     * intent.
     */
    private var localDeviceDetail: HLDeviceDetail? = null

    /**
     * Main-looper handler, so the 30-second timeout runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by a bound client and invoked when the 30-second timeout fires, just before the service
     * stops itself.
     */
    var timeDownCallBack: (() -> Unit)? = null


    /**
     * Same string as EzvizConstant.EZVIZ_ACTION_DECLINE; it is both the receiver's filter and the
     * action of the notification's decline broadcast.
     */
    private val BROADCAST_SIP_DECLINE = "ezviz_action_decline"

    /**
     * Returned from onBind so a bound client can call the public methods on this same service
     * instance.
     */
    inner class NordaRiaBinder : Binder() {
        fun getService(): NordaRiaService {
            return this@NordaRiaService
        }
    }

    /**
     * A decline from the notification hangs up through the SDK (recordStatus true) and then stops
     * the service.
     */
    private val declineReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (BROADCAST_SIP_DECLINE == intent?.action) {
                hangUpAndStopService(true)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // startForeground is called at once, before the asynchronous token and device lookups;
        // startRing and updateNotificationIfSuccess call it again later with ids 121 and 122.
        startForeground(120,
            buildPushNotification().build())
        Log.i(TAG, "onCreate")
        val filter = IntentFilter()
        filter.addAction(BROADCAST_SIP_DECLINE)
        // Registered here and unregistered in onDestroy, so each instance registers and
        // unregisters exactly once. From Android 13 on it must say that only this app sends it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            baseContext.registerReceiver(declineReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            baseContext.registerReceiver(declineReceiver, filter)
        }

    }

    override fun onBind(intent: Intent): IBinder {
        Log.i(TAG, "onBind")
        return NordaRiaBinder()
    }

    override fun onDestroy() {
        Log.i(TAG, "service destroy")
        // Clears the pending 30-second timeout so it cannot fire after the service is destroyed.
        handler.removeCallbacksAndMessages(null)
        RingToneManager.stopRingTone()
        baseContext.unregisterReceiver(declineReceiver)
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * With recordStatus false the SDK is not told to hang up; only ringing and the timeout stop.
     * For example, the decline broadcast passes true, so hangUp runs first.
     */
    fun hangUpAndStopService(recordStatus: Boolean = false) {
        RingToneManager.stopRingTone()
        if (recordStatus) {
            hangUp()
        }

        // The timeout is removed before stopSelf so timeDownCallBack does not run for a call that
        // has already ended.
        handler.removeCallbacks(delayCallback)
        stopSelf()

    }


    /**
     * Stops the ring and asks the SDK to hang up callId; success and error are both ignored, and
     * the service keeps running.
     */
    fun hangUp() {
        RingToneManager.stopRingTone()
        HLEzvizManager.ezvizCallHangUp(callId ?: "", object : IHLResultCallback<Any> {
            override fun onSuccess(result: Any?) {}

            override fun onError(errorCode: String?, errorMessage: String?) {}
        })
    }

    /**
     * Stops ringing and the service without an SDK hang-up; the pending timeout is cleared later
     * by onDestroy.
     */
    fun justStopSelf() {
        RingToneManager.stopRingTone()
        stopSelf()
    }

    /**
     * Only stops ringing and swaps the notification; the SDK answer is made separately through
     * createCallRecord.
     */
    fun acceptCall() {
        RingToneManager.stopRingTone()
        updateNotificationIfSuccess()
    }

    fun createCallRecord(callBack: (success: Boolean) -> Unit) {
        // The result comes back through the SDK callback, so callBack is invoked asynchronously,
        // once per call.
        HLEzvizManager.ezvizCallAnswer(callId ?: "", object : IHLResultCallback<Any> {
            override fun onSuccess(result: Any?) {
                callBack(true)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                // only error code 19005 counts as a failed answer
                callBack(!(errorCode == "19005"))
            }

        })
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.i(TAG, "onStartCommand:$intent")
        // Only the first start command sets up a call; later ones, such as a second ring while
        // this call is active, are only logged.
        if (incomingBundle == null) {
            val bundle = SipIntentUtils.getBundle(intent)
            incomingBundle = bundle
            val devId = SipIntentUtils.getEzvizDeviceId(bundle)
            SipIntentUtils.getUserId(bundle)
            callId = SipIntentUtils.getCallId(bundle)

            // Runs in order: SDK token ready, then SDK init, then startRing. A failure at either
            // step stops the service while only the placeholder notification is shown.
            HLAccountManager.sdkTokenReady(object : IHLResultCallback<Any> {
                override fun onSuccess(result: Any?) {
                    EzvizSdkInitImpl.sdkInitOptimization(object : IHLResultCallback<Any> {
                        override fun onSuccess(result: Any?) {
                            startRing(devId, intent)
                        }

                        override fun onError(errorCode: String?, errorMessage: String?) {
                            stopSelf()
                        }
                    })
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    stopSelf()
                }
            })
        } else {
            Log.i(TAG,
                "service has a running call,no process,bundle:" + SipIntentUtils.ezvizBundleToString(
                    incomingBundle))
        }
        // START_NOT_STICKY means the service is not recreated if its process is killed, so a lost
        // call is not replayed.
        return START_NOT_STICKY
    }

    fun startRing(devId:String, intent: Intent) {
        getDeviceDetailById(devId, {
            localDeviceDetail = it
            if (localDeviceDetail == null) {
                stopSelf()
                return@getDeviceDetailById
            }
            // The bundle is read again from the same intent, overwriting the copy stored in
            // onStartCommand.
            incomingBundle = SipIntentUtils.getBundle(intent)
            val notification: Notification =
                makeInComingNotification(incomingBundle!!, localDeviceDetail)
            // Switches the foreground notification to the incoming-call one (id 121), which
            // carries the accept and decline controls.
            startForeground(121, notification)
            DeviceUtils.wakeUpAndUnlock(this)
            RingToneManager.playRingTone(baseContext)
            // 30 * 1000 = 30000 ms; if nobody accepts or hangs up by then, delayCallback stops the
            // service.
            handler.postDelayed(delayCallback, 30 * 1000.toLong())
        })
    }

    /**
     * Turns the SDK lookup into a single nullable callback: an error is logged and reported as
     * null, which startRing treats as a reason to stop.
     */
    private fun getDeviceDetailById(deviceId:String,callBack: (deviceDetail: HLDeviceDetail?) -> Unit) {
        HLDeviceManager.getDeviceDetailById(deviceId,
            object : IHLResultCallback<HLDeviceDetail> {
                override fun onSuccess(result: HLDeviceDetail?) {
                    callBack(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    Log.e(TAG, "#getDeviceDetailById,$errorCode,$errorMessage")
                    callBack(null)
                }
            })
    }

    /**
     * Runs on the main thread after 30 s; any Throwable thrown inside is caught and printed
     * instead of propagating on the main thread.
     */
    private val delayCallback: Runnable = Runnable {
        try {
            timeDownCallBack?.invoke()
            stopSelf()
            Log.i(TAG, "shutdown timer execute,stop self service")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Builds an activity PendingIntent for the call screen carrying the call bundle, the
     * auto-accept flag and the device detail. PendingIntents with the same request code and an
     * equal intent are treated as one, so each caller passes its own code to keep the auto-accept
     * and plain variants apart.
     */
    private fun makeCallingPendingIntent(
        bundle: Bundle,
        autoAccept: Boolean = false,
        requestCode: Int = 0,
        deviceDetail: HLDeviceDetail?): PendingIntent {
        Log.e("TAG", "----makeCallingPendingIntent----是否为空:"+(deviceDetail==null))
        val intent = SipIntentUtils.createIntent(bundle)
        intent.putExtra(EzvizConstant.EZVIZ_AUTO_ACCEPT, autoAccept)
        intent.putExtra(EzvizConstant.EZVIZ_DEVICE, deviceDetail)

        intent.setClass(applicationContext, ActivityEzvizCall::class.java)

        // Needed because the activity is launched from a service or notification, outside any
        // existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(applicationContext,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Accept uses request code 1 with autoAccept true. The content tap (3) and the full-screen
     * intent (4) open the call screen without auto-accept, and decline is a broadcast with code 2.
     */
    private fun makeInComingNotification(bundle: Bundle,
        deviceDetail: HLDeviceDetail?): Notification {
        val intent = makeCallingPendingIntent(bundle, true, 1, deviceDetail)

        val declineIntent = SipIntentUtils.createIntent(bundle)
        // This action is what declineReceiver filters on.
        declineIntent.action = BROADCAST_SIP_DECLINE
        val declineReceiverIntent = PendingIntent.getBroadcast(applicationContext,
            2,
            declineIntent,
            PendingIntent.FLAG_IMMUTABLE)

        val contentView = RemoteViews(packageName, R.layout.notification_sip)
        contentView.setOnClickPendingIntent(R.id.accept, intent)
        contentView.setOnClickPendingIntent(R.id.decline, declineReceiverIntent)
        val notification: Notification
        val notificationBuilder: NotificationCompat.Builder
        // On Android 12 and above, accept and decline are notification actions with coloured HTML
        // labels; below that, they are the accept and decline buttons of the custom RemoteViews
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // setFullScreenIntent with true asks the system to open the call screen directly. The
            // notification sound is the bundled silence resource, so the audible ring comes from
            // RingToneManager.
            notificationBuilder = buildInComingNotification(makeCallingPendingIntent(bundle,
                autoAccept = false,
                requestCode = 3,
                deviceDetail = deviceDetail))
                .setSound(beQuite(R.raw.notification_silence))
                .setFullScreenIntent(makeCallingPendingIntent(bundle,
                    autoAccept = false,
                    requestCode = 4,
                    deviceDetail = deviceDetail), true)
                .addAction(R.mipmap.ic_call_notification_decline,
                    Html.fromHtml("<font color=\"" + ContextCompat.getColor(this,
                        R.color.color_ff792b) + "\">Reject</font>",
                        Html.FROM_HTML_MODE_LEGACY),
                    declineReceiverIntent)
                .addAction(R.mipmap.ic_call_notification_accept,
                    Html.fromHtml("<font color=\"" + ContextCompat.getColor(this,
                        R.color.color_3fd487) + "\">Answer</font>",
                        Html.FROM_HTML_MODE_LEGACY),
                    intent)
        } else {
            notificationBuilder = buildInComingNotification(makeCallingPendingIntent(bundle,
                autoAccept = false,
                requestCode = 3,
                deviceDetail = deviceDetail))
                .setSound(beQuite(R.raw.notification_silence))
                .setFullScreenIntent(makeCallingPendingIntent(bundle,
                    autoAccept = false,
                    requestCode = 4,
                    deviceDetail = deviceDetail), true)
                .setContent(contentView)
        }

        notification = notificationBuilder.build()
        return notification
    }

    /**
     * Common base of the incoming-call notification: max priority, call category and auto-cancel.
     * The content intent is set only when one is given.
     */
    private fun buildInComingNotification(contentIntent: PendingIntent?): NotificationCompat.Builder {
        val pendingNotificationBuilder =
            NotificationCompat.Builder(this, "CHANNEL_sip_incoming_v2")
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(true)

        if (contentIntent != null) {
            pendingNotificationBuilder.setContentIntent(contentIntent)
        }
        return pendingNotificationBuilder
    }

    private val sound: Uri
        get() = NotificationUtils.getIncomingSound(this)

    /**
     * Ongoing-call notification shown after acceptance; it is silent, uses default priority, and
     * opens the call screen when tapped.
     */
    private fun buildCallingNotification(contentIntent: PendingIntent,
        content: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, "CHANNEL_other")
            .setContentTitle(content)
            .setSmallIcon(R.drawable.ic_notification)
            .setSound(beQuite(R.raw.notification_silence))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
    }

    /**
     * Placeholder foreground notification used in onCreate; tapping it opens MainActivity (request
     * code 10), and it is not auto-cancelled.
     */
    private fun buildPushNotification(): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, "CHANNEL_other")
            .setContentIntent(PendingIntent.getActivity(applicationContext,
                10,
                Intent().setClass(applicationContext,
                    MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE))
            .setContentTitle("elraZo is running")
            .setSound(beQuite(R.raw.notification_silence))
            .setContentText("Touch to open the app.")
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setAutoCancel(false)
    }

    /**
     * Builds an android.resource URI from the package name and a numeric resource id, so a raw
     * resource can serve as a notification sound.
     */
    private fun beQuite(p: Int): Uri {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + baseContext.packageName + "/" + p)
    }

    /**
     * Acts only when a call bundle exists. It cancels the 30-second timeout first so an accepted
     * call is not stopped, then replaces the foreground notification with the calling one (id 122,
     * request code 6).
     */
    private fun updateNotificationIfSuccess() {
        if (incomingBundle != null) {
            handler.removeCallbacks(delayCallback)
            val intent: PendingIntent = makeCallingPendingIntent(incomingBundle!!,
                autoAccept = false,
                requestCode = 6,
                deviceDetail = localDeviceDetail)
            val notification = buildCallingNotification(intent,
                resources.getString(R.string.sip_call_calling)).build()
            startForeground(122, notification)
        }
    }
}
