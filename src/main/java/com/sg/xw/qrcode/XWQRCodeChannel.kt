/*
 * Bridges a Flutter method channel named "elraZo/xwMethodChannel/unlock" to the HLXingWangManager
 * SDK, to Android audio queries and to Bluetooth permission helpers. onMethodCall dispatches each
 * call by name, and most branches reply with a map holding a boolean "status", a "msg" string and,
 * when there is a payload, "data". The channel is registered only when an activity attaches, so no
 * call is received before onAttachedToActivity has run. SDK callbacks go back to the main thread
 * through runOnUiThread before they reply. State shared across calls is the pending Bluetooth
 * permission Result, the main-thread Handler, and a SharedPreferences file that caches the owner's
 * unlock wave content, which logout clears.
 */
package com.sg.xw.qrcode

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cynonex.vtd.DtvUtil
import com.cynonex.weiju.callback.CommandCallback
import com.cynonex.weiju.callback.InfoCallback
import com.cynonex.weiju.info.CommandError
import com.cynonex.weiju.info.unlock.CreateUnlockWaveInfo
import com.cynonex.weiju.info.unlock.UnlockInfo
import com.cynonex.weiju.info.unlock.UnlockInfoList
import com.cynonex.weiju.info.voip.CallInfo
import com.cynonex.weiju.info.voip.CallInfoList
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.siptalk.weiju.BaseInfoCallback
import com.elrazo.siptalk.weiju.HLXingWangManager
import com.elrazo.siptalk.weiju.model.AccessModel
import com.sg.ixrebex.utils.LogToFile
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener
import java.io.File
import net.obrarel.ghtalk.BluetoothCompatUtils

/**
 * Implements the engine lifecycle, the activity lifecycle, Dart call handling and
 * permission-result handling in one object, so every branch can reach the same bindings, Handler
 * and preferences.
 */
class XWQRCodeChannel : FlutterPlugin, MethodCallHandler, ActivityAware, RequestPermissionsResultListener {

    /**
     * Set in onAttachedToEngine and cleared on detach. It supplies the application context for
     * audio queries and the messenger for the channel.
     */
    private var mFlutterPluginBinding: FlutterPlugin.FlutterPluginBinding? = null
    /**
     * Non-null only while an activity is attached. xwLogin, requestBluetoothPermission and
     * saveWaveAudio dereference it with !!.
     */
    private var mActivityPluginBinding: ActivityPluginBinding? = null
    /**
     * Holds the Dart reply for the one permission request in flight. onRequestPermissionsResult
     * completes it and then resets it to null.
     */
    private var mBluetoothRequestMethodResult: Result? = null
    /**
     * Bound to the main looper so that replies from SDK callbacks are posted to the main thread.
     * It is null after engine detach.
     */
    private var mHandler: Handler? = null
    /**
     * lateinit, so any call that reads it before onAttachedToEngine would throw. That cannot
     * happen here, because the channel is created later.
     */
    private lateinit var mSP: SharedPreferences;


    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        mFlutterPluginBinding = binding
        // The Handler is created here, once per engine attach, and runOnUiThread posts to it.
        mHandler = Handler(Looper.getMainLooper())
        // The "xwData" preferences file holds only the cached wave content under
        // SP_XW_WAVE_CONTENT_KEY.
        mSP = binding.applicationContext.getSharedPreferences("xwData",
            Context.MODE_PRIVATE)

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        mFlutterPluginBinding = null
        // After this, runOnUiThread silently drops its block, so replies from callbacks that
        // arrive late are never sent.
        mHandler = null;
    }

    override fun onMethodCall(call: MethodCall, result: Result) {

        // A method name that matches no branch reaches the empty else branch and gets no reply.
        when (call.method) {

            "xwLogin" -> {
                // All four arguments are force-unwrapped, so a missing key throws before the SDK
                // is called.
                val userId = call.argument<String>("userID")!!
                val condo = call.argument<String>("condo")!!
                val unitNo = call.argument<String>("unit")!!
                val block = call.argument<String>("block")!!
                // The SDK receives the Application taken from the attached activity. Both outcomes
                // reply with success(), so Dart tells them apart only by the "status" flag and
                // never through a channel error.
                HLXingWangManager.initXingWangAccount(userId, condo, unitNo, block, mActivityPluginBinding!!.activity.application, object : IHLResultCallback<Any> {
                    override fun onSuccess(p0: Any?) {
                        xwLog("xwLogin,userId:${userId},condo:${condo},unitNo:${unitNo},block:${block},onSuccess")
                        result.success(mapOf<String, Any>("status" to true, "msg" to ""))
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        xwLogW("xwLogin,userId:${userId},condo:${condo},unitNo:${unitNo},block:${block},onError,errorCode:${errorCode},errorMessage:${errorMessage}")
                        // When the SDK gives no message, Dart receives "failed".
                        result.success(mapOf<String, Any>("status" to false, "msg" to (errorMessage ?: "failed")))
                    }
                });
            }
            "hasBluetoothPermission" -> {
                // Answers with a channel error, code "1", instead of a status map when no activity
                // is attached.
                if (mActivityPluginBinding != null) {
                    val hasBluetoothPermission = BluetoothCompatUtils.hasBluetoothPermission(mActivityPluginBinding!!.activity)
                    result.success(hasBluetoothPermission);
                } else {
                    result.error("1", "hasBluetoothPermission Call Error:ActivityPlugin is NUll", null)
                }
            }
            "requestBluetoothPermission" -> {

                // Only one request can be pending. A new call fails the earlier caller with error
                // "1" and takes its place, so the earlier Future completes and is not left
                // waiting.
                if (mBluetoothRequestMethodResult != null) {
                    mBluetoothRequestMethodResult?.error("1", "requestBluetoothPermission Call Error:Repeated requests", null)
                    mBluetoothRequestMethodResult = null
                }
                mBluetoothRequestMethodResult = result
                // The Dart reply is sent later, in onRequestPermissionsResult, which matches on
                // REQ_CDOE_BLUETOOTH.
                BluetoothCompatUtils.checkAndRequestBluetoothPermission(mActivityPluginBinding!!.activity, REQ_CDOE_BLUETOOTH)
            }
            "unLockWithQRCodeStr" -> {
                val codeString = call.argument<String>("codeString")!!
                // The code string is parsed as a URI, and only its query parameters are read. For
                // example, a query of type=2&str=abc sends "abc" to the SDK.
                val uri = Uri.parse(codeString);
                val codeType = uri.getQueryParameter("type");
                // Any other type, or no type at all, gets status false at once and the SDK is not
                // called.
                if ("2" == codeType) {
                    // The value may be null when "str" is absent. It is passed on to the SDK
                    // unchanged.
                    val qrString = uri.getQueryParameter("str");
                    HLXingWangManager.useQRCodeResultToOpen(qrString, object : CommandCallback {
                        override fun onSuccess() {
                            xwLog("unLockWithQRCodeStr,qrString:${qrString},onSuccess")
                            // The reply is posted to the main thread because the callback thread
                            // is not known.
                            runOnUiThread {
                                result.success(mapOf<String, Any>("status" to true, "msg" to ""))
                            }
                        }

                        override fun onFailure(p0: CommandError?) {
                            xwLogW("unLockWithQRCodeStr,qrString:${qrString},onFailure,timestamp:${p0?.timestamp},status:${p0?.status},error:${p0?.error},exception:${p0?.exception},message:${p0?.message},path:${p0?.path}")
                            runOnUiThread {
                                result.success(mapOf<String, Any>("status" to false, "msg" to (p0?.message ?: "failed")))
                            }
                        }
                    })
                } else {
                    result.success(mapOf<String, Any>("status" to false, "msg" to "failed"))
                }
            }
            "checkEarphonesPluggedIn" -> {
                // Nothing is replied when the plugin binding is null. Otherwise the AudioManager
                // is fetched from the application context.
                mFlutterPluginBinding?.let { _ ->
                    val audioManager = mFlutterPluginBinding?.applicationContext
                        ?.getSystemService(Context.AUDIO_SERVICE) as AudioManager;
                    // From API 23 (M) on, the list of output devices is scanned. Older versions
                    // use the deprecated boolean flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                        var isPluggedIn = false
                        for (device in audioDevices) {
                            // Wired headphones, wired headsets and Bluetooth A2DP or SCO outputs
                            // all count as "plugged in". The loop stops at the first match.
                            if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                                || device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                                || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                                || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                                isPluggedIn = true
                                break
                            }
                        }
                        result.success(isPluggedIn)
                    } else {
                        // The check is true when a wired headset, a Bluetooth SCO link or A2DP is
                        // active.
                        @Suppress("DEPRECATION")
                        val isPluggedIn = audioManager.isWiredHeadsetOn
                            || audioManager.isBluetoothScoOn
                            || audioManager.isBluetoothA2dpOn

                        result.success(isPluggedIn)
                    }
                }
            }
            "getSystemVolume" -> {
                mFlutterPluginBinding?.let { _ ->
                    val audioManager = mFlutterPluginBinding?.applicationContext
                        ?.getSystemService(Context.AUDIO_SERVICE) as AudioManager;
                    // Only the music stream is measured, so ringtone and call volumes are not
                    // reflected.
                    val streamType = AudioManager.STREAM_MUSIC
                    val currentVolume = audioManager.getStreamVolume(streamType)
                    val maxVolume = audioManager.getStreamMaxVolume(streamType)
                    // The result is a fraction from 0.0 to 1.0. For example, a current volume of 5
                    // with a maximum of 15 gives 0.333….
                    val volumeRatio = currentVolume.toDouble() / maxVolume
                    result.success(volumeRatio)
                }
            }
            "logout" -> {
                // The cached wave content is removed before the SDK logs out, so the next account
                // cannot be served the previous owner's wave. apply() writes the change
                // asynchronously.
                mSP.edit().remove(SP_XW_WAVE_CONTENT_KEY).apply()
                HLXingWangManager.logout()
                result.success(null)
            }
            "getOwnerUnlockWave" -> {
                // The cached content comes from an earlier successful fetch. An empty string means
                // no cache.
                val cacheWaveContent = mSP.getString(SP_XW_WAVE_CONTENT_KEY, "")
                var cacheWaveAudioFilePath: String? = null
                if (cacheWaveContent.isNullOrEmpty()) {
                    Log.i(TAG, "UnlockWave cache is null or empty")
                } else {
                    // A wave file is rebuilt from the cached content. It stays null if
                    // DtvUtil.toAudio fails, and in that case the call waits for the network
                    // result.
                    cacheWaveAudioFilePath = saveWaveAudio(cacheWaveContent)
                    Log.i(TAG, "UnlockWave cache is not null,waveAudio cachePath:$cacheWaveAudioFilePath")
                }
                // Reply at once with the cached wave; the fresh one then only refreshes the cache
                if (cacheWaveAudioFilePath != null) {
                    // The reply is sent here whenever a cached file exists. Both callbacks below
                    // then skip replying, because a Result must be answered only once.
                    result.success(mapOf<String, Any>("status" to true, "msg" to "", "data" to cacheWaveAudioFilePath))
                }

                // The fetch runs on every call, even when the cache already answered, so the
                // stored content stays current.
                HLXingWangManager.obtainHostUnlockWave(object : InfoCallback<CreateUnlockWaveInfo> {
                    override fun onSuccess(p0: CreateUnlockWaveInfo?) {
                        xwLog("obtainHostUnlockWave,onSuccess,audioUrl:${p0?.audio_url}")
                        runOnUiThread {
                            // Only non-empty new content is written, and only when it differs from
                            // the cache. Identical content causes no write.
                            if (p0 != null && (p0.content?.isNotEmpty() ?: false)) {
                                if (p0.content != cacheWaveContent) {
                                    mSP.edit().putString(SP_XW_WAVE_CONTENT_KEY, p0.content).apply()
                                    Log.i(TAG, "UnlockWave apply content")
                                }
                            }
                            // This path runs only when no cached file answered earlier. A null
                            // info, or a failure to build the file, replies with status false.
                            if (cacheWaveAudioFilePath == null) {
                                if (p0 == null || p0.content == null) {
                                    result.success(mapOf<String, Any>("status" to false, "msg" to "Failed to create sound wave"))
                                } else {
                                    // p0 and its content are non-null here, but the content may be empty.
                                    // It is handed to saveWaveAudio as is.
                                    val waveAudioFilePath = saveWaveAudio(p0.content)
                                    if (waveAudioFilePath == null) {
                                        Log.i(TAG, "UnlockWave create wave file failed")
                                        result.success(mapOf<String, Any>("status" to false, "msg" to "Failed to create sound wave"))
                                    } else {
                                        Log.i(TAG, "UnlockWave create wave file success")
                                        result.success(mapOf<String, Any>("status" to true, "msg" to "", "data" to waveAudioFilePath))
                                    }
                                }
                            }
                        }
                    }

                    // This uses xwLog, not xwLogW, so failures are logged at debug level.
                    override fun onFailure(p0: CommandError?) {
                        xwLog("obtainHostUnlockWave,onFailure,timestamp:${p0?.timestamp},status:${p0?.status},error:${p0?.error},exception:${p0?.exception},message:${p0?.message},path:${p0?.path}")
                        // A failure is reported only when no cached file was sent. Otherwise Dart
                        // keeps the cached path it already has.
                        if (cacheWaveAudioFilePath == null) {
                            runOnUiThread {
                                result.success(mapOf<String, Any>("status" to false, "msg" to (p0?.message ?: "failed")))
                            }
                        }
                    }
                })
            }

            "createVisitorSoundPassword" -> {
                // The times and count arrive as Number, because Dart integers may be boxed as
                // Integer or Long. They are converted before being placed on the AccessModel.
                val startTime = call.argument<Number>("startTime")!!.toLong()
                val expiredTime = call.argument<Number>("expiredTime")!!.toLong()
                val accessCount = call.argument<Number>("count")!!.toInt()
                val accessModel = AccessModel()
                accessModel.effectTime = startTime
                accessModel.expiredTime = expiredTime
                accessModel.count = accessCount
                // The SDK's result is copied into a plain map so that it can cross the channel.
                HLXingWangManager.createUnlockSoundWave(1, accessModel, object : InfoCallback<CreateUnlockWaveInfo> {
                    override fun onSuccess(p0: CreateUnlockWaveInfo?) {
                        runOnUiThread {
                            if (p0 == null) {
                                // A null info still counts as success, but the reply then has no
                                // "data" key.
                                result.success(mapOf<String, Any>("status" to true, "msg" to ""))
                            } else {
                                // "rest_count" and "status" are always 0 in this reply. They do
                                // not come from the SDK result.
                                result.success(
                                    mapOf<String, Any>(
                                        "status" to true, "msg" to "",
                                        "data" to
                                                mapOf(
                                                    "id" to p0.id,
                                                    "create_time" to p0.create_time,
                                                    "effect_time" to p0.effect_time,
                                                    "expired_time" to p0.expired_time,
                                                    "count" to p0.count,
                                                    "audio_url" to p0.audio_url,
                                                    "content" to p0.content,
                                                    "type" to p0.type,
                                                    "rest_count" to 0,
                                                    "status" to 0,
                                                    "remark" to p0.remark
                                                )
                                    )
                                )
                            }
                        }
                    }

                    override fun onFailure(p0: CommandError?) {
                        runOnUiThread {
                            result.success(mapOf<String, Any>("status" to false, "msg" to (p0?.message ?: "failed")))
                        }
                    }
                })
            }
            "getCallRecordList" -> {
                // "page" and "pageSize" go to the SDK unchanged. Zero or negative values are not
                // checked here.
                val pageIndex = call.argument<Number>("page")!!.toInt()
                val pageSize = call.argument<Number>("pageSize")!!.toInt()
                HLXingWangManager.obtainCallListByPage(pageIndex, pageSize, object : BaseInfoCallback<CallInfoList>() {
                    override fun onSuccess(t: CallInfoList) {
                        runOnUiThread {
                            if (t == null) {
                                result.success(mapOf<String, Any>("status" to true, "msg" to ""))
                            } else {
                                // Each CallInfo is flattened into a map. is_unlock comes from a
                                // method call, not from a field.
                                val listData = t.list;
                                val array = listData.map { item: CallInfo ->
                                    mapOf<String, Any>(
                                        "id" to item.id,
                                        "caller_device_name" to item.caller_device_name,
                                        "caller_device_code" to item.caller_device_code,
                                        "caller_area" to item.caller_area,
                                        "caller_position" to item.caller_position,
                                        "status" to item.status,
                                        "is_unlock" to item.is_unlock(),
                                        "begin_time" to item.begin_time,
                                        "end_time" to item.end_time,
                                        "thumb_url" to item.thumb_url,
                                        "face_thumb_url" to item.face_thumb_url
                                    )
                                }
                                // The list is wrapped as data.data. "count" and "total" are always
                                // 0, so Dart cannot page by totals from this reply.
                                result.success(
                                    mapOf<String, Any>(
                                        "status" to true, "msg" to "",
                                        "data" to
                                                mapOf(
                                                    "data" to array,
                                                    "count" to 0,
                                                    "total" to 0
                                                )
                                    )
                                )
                            }
                        }
                    }

                    // On failure, the SDK message is used, or "failed" when there is none. This is
                    // the same shape as every other failure reply.
                    override fun onFailure(commandError: CommandError?) {
                        runOnUiThread {
                            result.success(
                                mapOf<String, Any>(
                                    "status" to false,
                                    "msg" to (commandError?.message ?: "failed")
                                )
                            )
                        }
                    }

                })
            }
            "getUnlockRecordList" -> {
                // The same paging contract as getCallRecordList applies, but for unlock records.
                val pageIndex = call.argument<Number>("page")!!.toInt()
                val pageSize = call.argument<Number>("pageSize")!!.toInt()

                // Each UnlockInfo becomes a map with the unlocker, the room, the type, the area
                // and the thumbnails.
                HLXingWangManager.obtainUnlockListByPage(pageIndex, pageSize, object : BaseInfoCallback<UnlockInfoList>() {
                    override fun onSuccess(t: UnlockInfoList) {
                        runOnUiThread {
                            if (t == null) {
                                result.success(mapOf<String, Any>("status" to true, "msg" to ""))
                            } else {
                                val listData = t.list;
                                val array = listData.map { item: UnlockInfo ->
                                    mapOf<String, Any>(
                                        "id" to item.id,
                                        "time" to item.time,
                                        "type" to item.type,
                                        "type_name" to item.type_name,
                                        "area" to item.area,
                                        "thumb_url" to item.thumb_url,
                                        "face_thumb_url" to item.face_thumb_url,
                                        "username" to item.username,
                                        "user_room" to item.user_room,
                                    )
                                }

                                // The wrapper has the same shape as the call list, with count and
                                // total always 0.
                                result.success(
                                    mapOf<String, Any>(
                                        "status" to true, "msg" to "",
                                        "data" to
                                                mapOf(
                                                    "data" to array,
                                                    "count" to 0,
                                                    "total" to 0
                                                )
                                    )
                                )
                            }
                        }
                    }

                    override fun onFailure(commandError: CommandError?) {
                        runOnUiThread {
                            result.success(
                                mapOf<String, Any>(
                                    "status" to false,
                                    "msg" to (commandError?.message ?: "failed")
                                )
                            )
                        }
                    }
                })
            }
            else -> {}
        }

    }

    /**
     * Builds a .wav file from wave content in the activity cache directory. It returns the file's
     * absolute path, or null when DtvUtil.toAudio returns anything other than 0.
     */
    fun saveWaveAudio(waveContent: String): String? {
        // The files live in a "xwWave" subfolder of the activity's cacheDir, so an activity must
        // be attached.
        val wxWaveDir = File(
            mActivityPluginBinding!!.activity.cacheDir.absolutePath + File.separator + "xwWave"
        )

        Log.i(TAG, "wxWaveDir:${wxWaveDir.absoluteFile},exist:${wxWaveDir.exists()}")

        // mkdirs creates the whole path and returns false if the folder exists or cannot be made.
        // Its result is ignored, and a failure shows up later as a nonzero toAudio result.
        if (!wxWaveDir.exists()) {
            wxWaveDir.mkdirs()
        }

        var waveFilePath: String? = null
        // The content itself is the file name, so the same content always maps to the same path,
        // and new content adds a new file beside the old ones.
        val waveFile = File(wxWaveDir, "${waveContent}${".wav"}")
        if (DtvUtil.toAudio(waveContent, waveFile.absolutePath) == 0) {
            Log.i(TAG, "UnlockWave generate success")
            waveFilePath = waveFile.absolutePath
        }

        return waveFilePath
    }

    /**
     * Posts the block to the main-thread Handler. Nothing runs when mHandler is null, that is,
     * after engine detach.
     */
    fun runOnUiThread(run: () -> Unit) {
        mHandler?.post {
            run()
        }
    }

    /**
     * Registration of the channel is deferred to this point, so calls that need an activity only
     * arrive once one is bound.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.mActivityPluginBinding = binding;
        // The listener is added so that permission results from this activity reach
        // onRequestPermissionsResult.
        binding.addRequestPermissionsResultListener(this)
        // A new MethodChannel with the same name replaces the messenger's handler, so running this
        // again on reattach does not double-dispatch.
        val channel = MethodChannel(mFlutterPluginBinding!!.getBinaryMessenger(), "elraZo/xwMethodChannel/unlock");
        channel.setMethodCallHandler(this);
    }

    /**
     * The listener is removed and the binding cleared while the activity is being recreated. Calls
     * that force-unwrap the binding need it reattached first.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        mActivityPluginBinding!!.removeRequestPermissionsResultListener(this)
        this.mActivityPluginBinding = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        this.mActivityPluginBinding = binding;
        binding.addRequestPermissionsResultListener(this)
        // The handler is registered again for the recreated activity, in the same way as on first
        // attach.
        val channel = MethodChannel(mFlutterPluginBinding!!.getBinaryMessenger(), "elraZo/xwMethodChannel/unlock");
        channel.setMethodCallHandler(this);
    }

    /**
     * Final detach. This mirrors the config-change path without registering anything again.
     */
    override fun onDetachedFromActivity() {
        mActivityPluginBinding!!.removeRequestPermissionsResultListener(this)
        this.mActivityPluginBinding = null
    }

    /**
     * Claims only REQ_CDOE_BLUETOOTH. Returning false for other codes lets other listeners handle
     * them.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {

        if (requestCode == REQ_CDOE_BLUETOOTH) {
            if (mBluetoothRequestMethodResult != null) {
                try {
                    // BluetoothCompatUtils decides whether the request counts as granted. Its true
                    // or false is sent to Dart unchanged.
                    if (BluetoothCompatUtils.onRequestPermissionsResult(permissions, grantResults)) {
                        mBluetoothRequestMethodResult!!.success(true)
                    } else {
                        mBluetoothRequestMethodResult!!.success(false);
                    }
                } catch (e1: BluetoothCompatUtils.PermissionException) {
                    mBluetoothRequestMethodResult!!.success(false);
                } catch (e2: Throwable) {
                    mBluetoothRequestMethodResult!!.success(false);
                }
            }
            // The pending Result is cleared even when none was waiting, which makes the next
            // request start fresh.
            mBluetoothRequestMethodResult = null;
            return true;
        } else {
            return false;
        }
    }

    companion object {
        /**
         * The request code ties checkAndRequestBluetoothPermission to onRequestPermissionsResult.
         * Both must use this value.
         */
        private val REQ_CDOE_BLUETOOTH = 0x411;

        /**
         * The tag used for Logcat messages through Log.i.
         */
        val TAG = "XWQRCodeChannel"
        /**
         * The tag for entries written through LogToFile by xwLog and xwLogW.
         */
        private const val XW_TAG = "XWChannelLog"

        /**
         * Writes SDK outcomes at debug level through LogToFile, which keeps them apart from the
         * Logcat-only Log.i calls.
         */
        fun xwLog(log: String) {
            LogToFile.d(XW_TAG, log)
        }

        /**
         * The warning-level variant, used for failed login and failed QR unlock.
         */
        fun xwLogW(log: String) {
            LogToFile.w(XW_TAG, log)
        }

        /**
         * getOwnerUnlockWave writes this key and logout removes it. It holds raw wave content, not
         * a file path.
         */
        private const val SP_XW_WAVE_CONTENT_KEY = "xw_wave_content"
    }


}
