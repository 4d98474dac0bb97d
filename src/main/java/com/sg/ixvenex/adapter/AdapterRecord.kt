/*
 * RecyclerView adapter for DHSdRecordModel recordings. Each row shows the recording's duration,
 * worked out from the time parts of beginTime and endTime. If that fails, it shows
 * startOrEndTime(true) instead. A second line joins whichDay with the start time, and tapping a
 * row passes that record to clickCallBack.
 */
package com.sg.ixvenex.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.homelifesdk.bean.DHSdRecordModel
import com.elrazo.homelifesdk.log
import com.sg.ixrebex.databinding.ItemDhRecordBinding

class AdapterRecord(val datas: List<DHSdRecordModel>) : RecyclerView.Adapter<AdapterRecord.MyHolder>() {

    class MyHolder(val binding: ItemDhRecordBinding) : RecyclerView.ViewHolder(binding.root)

    var clickCallBack: ((DHSdRecordModel) -> Unit)? = null
    /**
     * Prefix for the second line, set by the caller. While it is empty, the row shows ", "
     * followed by the time.
     */
    var whichDay: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemDhRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // This is the fallback text, which stays if the duration block below throws.
        holder.binding.tvStartTime.text = datas[position].startOrEndTime(true)
        try {
            // Expects a space followed by H:M:S. For "10:05:30" to "11:20:45": 36330 and 40845
            // seconds, c = 4515, h = 1, m = 75 - 60 = 15, s = 15, giving "01:15:15".
            val beginTimeStr = datas[position].beginTime.split(" ")[1]
            val endTimeStr = datas[position].endTime.split(" ")[1]
            val beginTime = beginTimeStr.split(":")
            val endTime = endTimeStr.split(":")
            val begTimeSec = beginTime[0].toInt() * 60 * 60 + beginTime[1].toInt() * 60 + beginTime[2].toInt()
            val endTimeSec = endTime[0].toInt() * 60 * 60 + endTime[1].toInt() * 60 + endTime[2].toInt()
            // 结束时间 - 开始时间
            val c = endTimeSec - begTimeSec
            // 小时 = 秒 / 60 / 60
            val h = c / 60 / 60
            // 分钟 = (秒 / 60) - (小时 * 60)
            val m = c / 60 - h * 60
            // 秒 = 秒 - 小时 * 60 * 60 - 分钟 * 60
            val s = c % 60
            // A single-digit value gets a leading zero, so 5 becomes "05".
            val rH = if (h.toString().length == 1) {
                "0$h"
            } else {
                h
            }
            val rM = if (m.toString().length == 1) {
                "0$m"
            } else {
                m
            }
            val rS = if (s.toString().length == 1) {
                "0$s"
            } else {
                s
            }
            val t = "$rH:$rM:$rS"
            holder.binding.tvStartTime.text = t
        } catch (e: Throwable) {
            log("AdapterRecord", "，${e.message}")
        }
        holder.binding.tvDayTime.text = "${whichDay}, ${datas[position].startOrEndTime(true)}"
        holder.binding.container.setOnClickListener {
            // datas[position] is looked up at click time, using the position captured when the row
            // was bound.
            clickCallBack?.invoke(datas[position])
        }
    }

    override fun getItemCount() = datas.size
}
