/*
 * RecyclerView adapter that draws the cells produced by CalendarTimeUtils.generateTimes. The first
 * seven positions are weekday headers shown in smaller text. Text colour and background come from
 * hasVideo and isSelect, and cells without an index are greyed afterwards. Clickable cells pass
 * their model to clickCallBack.
 */
package com.sg.ixvenex.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.qj.elrazo2.R
import com.sg.ixvenex.model.CalendarModel
import com.sg.ixrebex.MyApplication
import com.sg.ixrebex.databinding.ItemCalendarDayBinding

class AdapterCalendar(val datas: List<CalendarModel>) : RecyclerView.Adapter<AdapterCalendar.MyHolder>() {

    class MyHolder(val binding: ItemCalendarDayBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Receives the bound model when a cell is clicked. While it is null, clicks do nothing.
     */
    var clickCallBack: ((CalendarModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding = binding)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val cureentData = datas[position]
        holder.binding.tvDay.text = cureentData.textValue
        // Holders are recycled, so the background is cleared first; otherwise a drawable from an
        // earlier cell would stay. The unselected no-video case depends on this, because it sets
        // no background.
        holder.binding.tvDay.setBackgroundResource(0)
        // This relies on the list starting with exactly seven header cells.
        if (position < 7) {
            holder.binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } else {
            holder.binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        // Four cases: video selected, video unselected, no video selected, and no video
        // unselected. Each picks its own colour and drawable.
        if (cureentData.hasVideo) {
            if (cureentData.isSelect) {
                holder.binding.tvDay.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.white))
                holder.binding.tvDay.setBackgroundResource(R.drawable.shape_has_video_select)
            } else {
                holder.binding.tvDay.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.color_3fd487))
                holder.binding.tvDay.setBackgroundResource(R.drawable.shape_has_video_default)
            }
        } else {
            if (cureentData.isSelect) {
                holder.binding.tvDay.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.white))
                holder.binding.tvDay.setBackgroundResource(R.drawable.shape_no_video_select)
            } else {
                holder.binding.tvDay.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.color_2e3531))
            }
        }
        // Runs last, so it overrides any colour chosen above for header and padding cells.
        if (cureentData.index == null) {//非本月的日期文字置灰
            holder.binding.tvDay.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.color_98a39e))
        }
        if (cureentData.canClick) {
            // The callback is read when the click happens, so setting clickCallBack after binding
            // still works.
            holder.binding.container.setOnClickListener {
                clickCallBack?.invoke(cureentData)
            }
        } else {
            holder.binding.container.setOnClickListener(null)
            holder.binding.container.isClickable = false
        }
    }

    override fun getItemCount() = datas.size
}
