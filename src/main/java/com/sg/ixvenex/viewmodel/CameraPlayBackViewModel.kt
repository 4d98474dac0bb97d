/*
 * Holds the state of a recorded-clip playback screen as LiveData that a view can observe.
 * cacheDevice stores the device, reads an access token and resets the playing and voice flags; the
 * onPreparePlay, onPlayStart and onPlayFinish callbacks then drive isPlaying and isPlayFinish.
 * Both time methods need the record set through playTargetRecordsOrAll first.
 * updateCurrentTimeValue turns an absolute playback time into a percent and an HH:mm:ss elapsed
 * string. calculateStartTime turns a seek-bar percent back into seconds from the record's start.
 */
package com.sg.ixvenex.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elrazo.dahuacamera.dahua.DhSdkInitImpl
import com.elrazo.homelifesdk.bean.DHSdRecordModel
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.elrazo.homelifesdk.log
import com.sg.ixvenex.TimeUtil
import java.util.Date

class CameraPlayBackViewModel : ViewModel() {

    var dhSdRecordModel: DHSdRecordModel? = null // 大华回看的对象
    val isPlaying: MutableLiveData<Boolean> = MutableLiveData(false)
    val isVoiceOpen: MutableLiveData<Boolean> = MutableLiveData(false)
    val isFullScreen: MutableLiveData<Boolean> = MutableLiveData(false)
    val playProgress: MutableLiveData<Int> = MutableLiveData(0)
    val playTimes: MutableLiveData<String> = MutableLiveData("00:00:00")
    var deviceEntity: HLDeviceDetail? = null
    var token: String? = null
    var isPlayFinish: Boolean = false
    fun playTargetRecordsOrAll(dhSdRecordModel: DHSdRecordModel?) {
        this.dhSdRecordModel = dhSdRecordModel
    }

    fun screenOrientation(full: Boolean) {
        isFullScreen.value = full
    }


    fun cacheDevice(deviceEntity: HLDeviceDetail) {
        this.deviceEntity = deviceEntity
        // A null token from the SDK is stored as an empty string, so token is non-null after this
        // call.
        token = DhSdkInitImpl.getAccessToken() ?: ""
        isPlaying.value = false
        isVoiceOpen.value = false
    }

    fun onPlayStart() {
        isPlayFinish = false
        isPlaying.value = true
    }

    fun onPlayFinish() {
        isPlayFinish = true
        isPlaying.value = false
    }

    fun onPreparePlay() {
        isPlaying.value = false
    }

    /** 根据当前播放时间(秒)更新进度百分比和已播放时长, 异常在内部捕获并记录 */
    fun updateCurrentTimeValue(curTime: Long) {
        dhSdRecordModel?.run {
            try {
                val dateEnd = TimeUtil.parse("yyyy-MM-dd HH:mm:ss", endTime)
                // A null parse result throws here and falls to the catch, leaving progress and
                // time unchanged.
                val endTimeSecond = dateEnd!!.time / 1000

                val dateBegin = TimeUtil.parse("yyyy-MM-dd HH:mm:ss", beginTime)
                val beginTimeSecond = dateBegin!!.time / 1000

                val endToStartValue = endTimeSecond - beginTimeSecond
                // curTime is in epoch seconds; for a 600 s record and curTime 150 s past begin,
                // percent is 0.25, progress 25 and the text 00:02:30.
                val nowValue = curTime - beginTimeSecond
                val percent = nowValue / (endToStartValue * 1.0)
                val per = (percent * 100).toInt()
                playProgress.value = per
                val hour: Long = nowValue / 60 / 60
                val min: Long = nowValue / 60 % 60
                val third: Long = nowValue % 60
                // Values below ten get a leading zero; larger ones print as they are.
                val hourStr = if (hour.toString().length == 1) "0$hour" else hour
                val minStr = if (min.toString().length == 1) "0$min" else min
                val thirdStr = if (third.toString().length == 1) "0$third" else third
                playTimes.value = "$hourStr:$minStr:$thirdStr"
            } catch (t: Throwable) {
                log("CameraPlayBackViewModel", "#updateCurrentTimeValue, " + t.message)
            }
        }
    }


    /** 根据进度条的百分比计算要开始播放的时间 */
    fun calculateStartTime(percent0To100: Int): Int {
        var startTime1970 = 0 // 开始的秒
        val percent = percent0To100 * 0.01
        dhSdRecordModel?.run {
            try {
                val dateEnd = TimeUtil.parse("yyyy-MM-dd HH:mm:ss", endTime)
                val endTimeSecond = dateEnd!!.time / 1000

                val dateBegin = TimeUtil.parse("yyyy-MM-dd HH:mm:ss", beginTime)
                val beginTimeSecond = dateBegin!!.time / 1000

                val endToStartValue = endTimeSecond - beginTimeSecond
                // This is an offset from the record's start, not epoch seconds: 600 s at 40
                // percent gives 240. It stays 0 without a record or on a parse failure.
                startTime1970 = (endToStartValue * percent).toInt()
                log(
                    "CameraPlayBackViewModel",
                    "#计算, 开始时间:$beginTimeSecond, 结束时间:$endTimeSecond" +
                            ",总的:$endToStartValue,percent是 $percent ")
            } catch (t: Throwable) {
                log("CameraPlayBackViewModel", "#updateCurrentTimeValue, " + t.message)
            }
        }
        return startTime1970
    }
}
