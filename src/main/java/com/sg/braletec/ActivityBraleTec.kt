/*
 * Shows an incoming doorbell call from a video door lock. onCreate lays out the screen, shows a
 * loading overlay and arms a ten-second timeout on the main-thread handler mH. waitForInvite then
 * registers doorOpenInviteCallBack with a video lock manager for the deviceSn taken from the
 * intent. The first non-zero unlockRequestCountdown report cancels the timeout, reveals the accept
 * and decline buttons, and fetches the latest snapshot, which is decrypted into decryptImageView
 * with its file key. Accept and decline send remoteLock commands, a lock report or lock result
 * closes the task, and onDestroy removes the pending timeout and unregisters the listener.
 */
package com.sg.braletec

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.qj.elrazo2.R
import com.sg.dalvinix.setVisible
import com.tuya.drawee.view.DecryptImageView
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.optimus.lock.api.ITuyaLockManager
import com.tuya.smart.optimus.lock.api.ITuyaWifiLock
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.tuyalock.videolock.api.ILockReportListener
import com.tuya.tuyalock.videolock.api.IVideoLockManager
import com.tuya.tuyalock.videolock.bean.FileBucketInfoBean
import com.tuya.tuyalock.videolock.bean.RemoteMediaBean
import com.tuya.tuyalock.videolock.enums.FileTypeEnum

class ActivityBraleTec : AppCompatActivity() {
    val TAG = "ActivityBraleTec"
    private lateinit var acceptView: ImageView
    private lateinit var declineView: ImageView
    private lateinit var tvAcceptView: TextView
    private lateinit var tvDecline: TextView
    private lateinit var progressBar: ConstraintLayout
    private lateinit var container: FrameLayout
    private lateinit var tuyaLockDevice: ITuyaWifiLock
    var iTuyaVideoLockManager: IVideoLockManager? = null;
    /**
     * Message code for the call timeout. It is posted in onCreate and removed once a call report
     * arrives or the activity is destroyed.
     */
    private val TIME_DOWN_TAG = 1024
    lateinit var decryptImageView: DecryptImageView
    /**
     * Set by the first non-zero countdown report, so later ticks of the same call neither refetch
     * the photo nor reset the buttons. Cleared again in onDestroy.
     */
    var someBodyCalling = false
    lateinit var avatarImg: ImageView
    /**
     * Runs on the main looper, so the toast and finishAndRemoveTask happen on the UI thread.
     * Returning true marks every message as handled, whatever its what value.
     */
    private val mH = Handler(Looper.getMainLooper()) { msg ->

        if (msg.what == TIME_DOWN_TAG) {
            Toast.makeText(this, "Call time-out.", Toast.LENGTH_SHORT).show()
            finishAndRemoveTask()
        }
        true

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gqdoor_lock)
        acceptView = findViewById(R.id.acceptButton)
        tvAcceptView = findViewById(R.id.tv_accept)
        tvDecline = findViewById(R.id.tv_decline)
        decryptImageView = findViewById(R.id.decryptImageView)
        val mScreenWidth = resources.displayMetrics.widthPixels
        val mScreenHeight = resources.displayMetrics.heightPixels
        val params = decryptImageView.layoutParams
        // The view's width is set from the screen height and its height from the screen width,
        // giving it the screen's dimensions with the axes swapped.
        params.width = mScreenHeight
        params.height = mScreenWidth
        decryptImageView.layoutParams = params
        declineView = findViewById(R.id.hangupButton)
        avatarImg = findViewById(R.id.progress)
        progressBar = findViewById(R.id.loadingContainer)
        //设置圆
        val scaledSize = mScreenWidth / 1.33f

        val params1 = avatarImg.layoutParams
        params1.width = scaledSize.toInt()
        params1.height = params1.width
        // 将调整后的布局参数设置到avatarImg上
        avatarImg.layoutParams = params1

        container = findViewById(R.id.container)
        acceptView.setOnClickListener(::openDoorLock)
        declineView.setOnClickListener(::closeDoorLock)
        // The overlay stays up until a call report hides it, and while it is visible both
        // openDoorLock and closeDoorLock return without acting.
        showProgressDialog()

        // 发送延迟消息
        val message = Message()
        message.what = TIME_DOWN_TAG
        // If no countdown report removes this message within 10 000 ms, mH shows the time-out
        // toast and closes the task.
        mH.sendMessageDelayed(message, 10 * 1000)
        waitForInvite()
    }


    /**
     * getStringExtra returns null when the extra is absent, and that value is passed as-is to both
     * getWifiLock and newVideoLockManagerInstance.
     */
    private fun waitForInvite() {
        val deviceSn = intent.getStringExtra("deviceSn")
        val tuyaLockManager: ITuyaLockManager =
            TuyaOptimusSdk.getManager(ITuyaLockManager::class.java)
        tuyaLockDevice = tuyaLockManager.getWifiLock(deviceSn)
        Log.e("TAG", "开始注册--")
        iTuyaVideoLockManager = tuyaLockManager.newVideoLockManagerInstance(deviceSn);
        //来了之后请求网络获取decode图片
        iTuyaVideoLockManager?.registerLockReportListener(doorOpenInviteCallBack)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending timeout keeps mH from calling finishAndRemoveTask after the
        // activity is gone. Unregistering stops further reports reaching the listener.
        mH.removeMessages(TIME_DOWN_TAG)
        someBodyCalling = false
        iTuyaVideoLockManager?.unRegisterLockReportListener()
    }

    /**
     * Receives the lock's reports. Only message arrival, the unlock countdown and the remote
     * unlock report change anything here; the other callbacks just log.
     */
    private val doorOpenInviteCallBack = object : ILockReportListener {
        /**
         * 消息到达后获取并解密图片
         * */
        override fun onLockMessageArrived(s: String, s1: String, fileBucketInfoBean: FileBucketInfoBean) {
            Log.e(TAG, "onLockMessageArrived：s:$s,s1$s1")
            Log.e(TAG, "onLockMessageArrived 图片地址:${fileBucketInfoBean.fileUrl}")
            // Resolves the report's bucket and path to a media URL. The report's fileKey, encoded
            // as UTF-8 bytes, is then handed to decryptImageView as the key for that URL.
            iTuyaVideoLockManager?.getPictureAndVideo(
                fileBucketInfoBean.bucket,
                fileBucketInfoBean.filePath,
                object : ITuyaResultCallback<RemoteMediaBean> {
                    override fun onSuccess(result: RemoteMediaBean) {
                        Log.e(
                            TAG,
                            "onLockMessageArrived 解析:${result.fileUrl}<结果>${result.mediaUrl}"
                        )
                        // An empty or null URL leaves the avatar placeholder visible and the image
                        // untouched.
                        if (result.fileUrl.isNullOrEmpty()) {
                            return
                        } else {
                            avatarImg.setVisible(false)
                        }
                        decryptImageView.setImageURI(
                            result.fileUrl,
                            fileBucketInfoBean.fileKey.toByteArray(Charsets.UTF_8)
                        )
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        Log.e(
                            TAG,
                            "onLockMessageArrived:解析图片错误:$errorCode$errorMessage"
                        )
                    }
                }
            )
        }

        override fun onVideoRequestRealtime(s: String, s1: String, s2: String) {
            Log.e(TAG, "onVideoRequestRealtime s:${s},s1$s1")
        }

        /**
         * 有人触发门铃时获取图片，倒计时为0时关闭页面
         * */
        override fun unlockRequestCountdown(s: String, s1: String, o: Any) {
            Log.e(TAG, "unlockRequestCountdown，s:$s,s1$s1,$o")
            // The countdown is compared by its string form. A value of "0" closes the task at
            // once, without finishAndBack's five-second delay.
            if (o.toString() == "0") {
                quickFinishAndBack()
            } else {
                // Only the first non-zero tick does the setup. For example, ticks 30, 29 and 28
                // run it once, on 30.
                if (!someBodyCalling) {
                    mH.removeMessages(TIME_DOWN_TAG)
                    someBodyCalling = true
                    hideProgressDialog()
                    startGetPhoto()
                }
            }
        }


        override fun alarmRequestCountdown(s: String, s1: String, o: Any) {
            Log.e("alarmRequestCountdown", "s:${s},s1$s1")
        }

        /**
         * 开锁回调
         * */
        override fun onRemoteUnlockReport(s: String, s1: String, o: Any) {
            try {
                // Only a value whose string is exactly "000001" hides the buttons and shows the
                // success toast. Every report, matching or not, still schedules finishAndBack.
                if (o.toString() == "000001") {
                    cancelOpenOrClose()
                    Toast.makeText(this@ActivityBraleTec, "Open success.", Toast.LENGTH_LONG).show()
                }
                finishAndBack()
                Log.e(TAG, "onRemoteUnlockReport，锁状态变化:$o")
            } catch (e: Exception) {
            }
            Log.e(TAG, "onRemoteUnlockReport：s:$s,s1$s1,o:$o")
        }

        /**
         * 关锁回调
         * */
        override fun onForceLockUpReport(s: String, s1: String, o: Any) {
            Log.e(TAG, "onForceLockUpReport，s:$s,s1$s1")
        }

        override fun onLockDpUpdate(s: String, map: Map<String, Any>) {
            Log.e(TAG, "onLockDpUpdate：s:$s,map$map")
        }
    }


    private fun startGetPhoto() {

        // Asks for the newest REMOTE_UNLOCK picture, then resolves and decrypts it the same way
        // onLockMessageArrived does. If the bean is null, a null bucket, path and key are passed
        // on.
        iTuyaVideoLockManager?.getLatestPicture(FileTypeEnum.REMOTE_UNLOCK, object : ITuyaResultCallback<FileBucketInfoBean?> {
            override fun onSuccess(fileBucketInfoBean: FileBucketInfoBean?) {
                Log.e(
                    TAG,
                    "getLatestPicture,主动获取图片成功," + Thread.currentThread()
                )
                iTuyaVideoLockManager?.getPictureAndVideo(
                    fileBucketInfoBean?.bucket,
                    fileBucketInfoBean?.filePath,
                    object : ITuyaResultCallback<RemoteMediaBean> {
                        override fun onSuccess(result: RemoteMediaBean) {

                            Log.e(
                                TAG,
                                "getPictureAndVideo-onSuccess解析:${result.fileUrl},filekey:${fileBucketInfoBean?.fileKey}"
                            )
                            if (result.fileUrl.isNullOrEmpty()) {
                                return
                            } else {
                                avatarImg.setVisible(false)
                            }
                            Log.e(TAG, "当前的进程：" + Thread.currentThread().name)
                            decryptImageView.setImageURI(
                                result.fileUrl,
                                fileBucketInfoBean?.fileKey?.toByteArray(Charsets.UTF_8)
                            )
                        }

                        override fun onError(errorCode: String, errorMessage: String) {
                            Log.e(
                                TAG,
                                "startGetPhoto,解析图片错误:$errorCode$errorMessage"
                            )
                        }
                    }
                )

            }
            override fun onError(errorCode: String?, errorMessage: String?) {
                Log.e(
                    TAG,
                    "解析图片错误:$errorCode$errorMessage"
                )
            }
        })
    }

    /**
     * Closes the task after 5000 ms so the success toast stays readable. The runnable goes to a
     * new Handler rather than mH, so onDestroy's removeMessages does not cancel it.
     */
    fun finishAndBack() {
        Handler(Looper.getMainLooper()).postDelayed({
            finishAndRemoveTask()
        }, 5000)
    }

    fun quickFinishAndBack() {
        finishAndRemoveTask()
    }

    /**
     * Sends remoteLock(true, true) and keeps the activity open on success. Closing is left to
     * onRemoteUnlockReport.
     */
    private fun openDoorLock(view: View?) {
        if (progressBar.visibility == View.VISIBLE) {
            return
        }
        iTuyaVideoLockManager?.remoteLock(true, true, object : IResultCallback {
            override fun onError(code: String, error: String) {
                Log.e("tuyaLockDevice", "开锁失败" + code + "  message = " + error)
            }

            override fun onSuccess() {
                Log.e("tuyaLockDevice", "开锁成功")
                Toast.makeText(this@ActivityBraleTec, "Unlock success.", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Sends remoteLock(false, false) and closes the task whether the command succeeds or fails.
     */
    private fun closeDoorLock(view: View?) {

        if (progressBar.visibility == View.VISIBLE) {
            return
        }
        iTuyaVideoLockManager?.remoteLock(false, false, object : IResultCallback {
            override fun onError(code: String, error: String) {
                Log.e("tuyaLockDevice", "关锁失败" + code + "  message = " + error)
                finishAndRemoveTask()
            }

            override fun onSuccess() {
                Log.e("tuyaLockDevice", "关锁成功")
                finishAndRemoveTask()
            }
        })
    }

    /**
     * Disables the container along with showing the overlay. hideProgressDialog re-enables it.
     */
    private fun showProgressDialog() {
        progressBar.setVisible(true)
        container.isEnabled = false
    }

    /**
     * Besides hiding the overlay, this reveals the accept and decline buttons and their labels.
     * After an "000001" unlock report, cancelOpenOrClose hides them again.
     */
    private fun hideProgressDialog() {
        progressBar.setVisible(false)
        container.isEnabled = true

        acceptView.visibility = View.VISIBLE
        tvAcceptView.visibility = View.VISIBLE
        declineView.visibility = View.VISIBLE
        tvDecline.visibility = View.VISIBLE
    }

    private fun cancelOpenOrClose() {

        acceptView.visibility = View.INVISIBLE
        tvAcceptView.visibility = View.INVISIBLE
        declineView.visibility = View.INVISIBLE
        tvDecline.visibility = View.INVISIBLE
    }
}
