/*
 * Rings for an incoming call. It reads the ringer mode to decide whether to vibrate and whether to
 * loop the default ringtone, then starts a background task that keeps the ringtone playing for a
 * fixed time. State lives in this singleton: playRingTone fills the fields, stopRingTone cancels
 * the vibration and the task, and the task's completion or cancellation callback releases the
 * player.
 */
package com.sg.dalvinix

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Vibrator
import android.provider.Settings

import com.qj.elrazo2.R

object RingToneManager {

    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    private var myRingtoneTask: MyRingtoneTask? = null

    fun getMediaPlayer(): MediaPlayer? {
        return mediaPlayer
    }

    fun setMediaPlayer(mediaPlayer: MediaPlayer?) {
        RingToneManager.mediaPlayer = mediaPlayer
    }

    fun playRingTone(mContext: Context) {
        // 检测是否处于静音模式和振动模式
        var isSilent = false
        var isVibrator = false
        val audioManager: AudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        when (audioManager.ringerMode) {
            // 静音
            AudioManager.RINGER_MODE_SILENT -> {
                isSilent = true
            }
            // 振动
            AudioManager.RINGER_MODE_VIBRATE -> {
                isVibrator = true
            }
            // 普通
            AudioManager.RINGER_MODE_NORMAL -> {
            }
        }

        // 调用震动
        if (!isSilent) {
            controlVibrate(mContext)
        }

        // In silent mode there is no sound or vibration, vibrate mode gives vibration only, and
        // normal mode gives both.
        mediaPlayer = if (isSilent or isVibrator) {
            // 静音模式和震动模式不播放铃声
            null
        } else {
            // 其他情况
            try {
                MediaPlayer.create(mContext, Settings.System.DEFAULT_RINGTONE_URI)
                    ?: MediaPlayer.create(mContext, R.raw.sip_call_ring)
            } catch (e: Throwable) {
                // 使用默认的铃声
                MediaPlayer.create(mContext, R.raw.sip_call_ring)
            }
        }

        mediaPlayer?.let {
            it.isLooping = true
        }

        // The task starts even when no player was created, so in silent or vibrate mode it only
        // waits out its loop.
        myRingtoneTask = MyRingtoneTask()
        myRingtoneTask?.execute()
    }

    private fun controlVibrate(mContext: Context) {
        vibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The first value is a 100 ms delay before the first pulse, then vibration alternates 500
        // ms on and 500 ms off.
        val pattern = longArrayOf(
            100,
            500,
            500,
            500,
            500,
            500
        ) // OFF/ON/OFF/ON/OFF/ON.../ON[,repeat,...] 0 表示循环
        vibrator?.let {
            // Repeat index 0 restarts from the first element, so vibration continues until
            // stopRingTone cancels it.
            it.vibrate(pattern, 0) // 循环
        }
    }

    private fun releaseMedia() {
        mediaPlayer?.let {
            it.stop()
            it.release()
        }
        mediaPlayer = null
    }

    fun stopRingTone() {
        vibrator?.let {
            it.cancel()
        }
        myRingtoneTask?.let {
            if (!it.isCancelled) {
                // Passing false does not interrupt the sleeping thread, so the loop sees the
                // cancel at its next check, at most one 250 ms sleep later, and onCancelled then
                // releases the player.
                myRingtoneTask?.cancel(false)
            }
        }
        vibrator = null
        myRingtoneTask = null
    }

    // 播放铃声约 30 秒（121 × 250ms），结束或取消后释放播放器
    class MyRingtoneTask: AsyncTask<Void, Void, Boolean>() {
        private val player = mediaPlayer

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): Boolean {

            player?.start()

            for (i in 0..120) {
                try {
                    if (isCancelled) return true
                    Thread.sleep(250)
                    if (isCancelled) return true
                } catch (ex: Exception) {
                    return true
                }
            }

            return false
        }

        /**
         * This runs only after the full loop without cancellation, and it releases the player but
         * leaves the vibration running.
         */
        override fun onPostExecute(result: Boolean) {
            releaseOwnPlayer()
        }

        override fun onCancelled() {
            super.onCancelled()
            releaseOwnPlayer()
        }

        private fun releaseOwnPlayer() {
            player?.let {
                it.stop()
                it.release()
            }
            if (mediaPlayer === player) mediaPlayer = null
        }

    }
}
