/*
 * Builds the flat cell list for a month calendar grid from a given Calendar. The list holds seven
 * weekday header cells, then the trailing days of the previous month that pad the first week, then
 * one clickable cell per day of the month. Each call clears and refills one shared list and
 * returns that same instance, so an earlier result changes when the function is called again.
 */
package com.sg.ixvenex

import android.util.Log
import com.sg.ixvenex.model.CalendarModel
import com.sg.ixvenex.model.CalendarModelType
import java.util.Calendar

object CalendarTimeUtils {

    /**
     * Reused by every call to generateTimes: it is cleared first and then returned directly, not
     * copied.
     */
    private val list = mutableListOf<CalendarModel>()

    /**
     *  星期标记
     */
    private val mWeek = mutableListOf("Sun", "Mon", "Tue", "Wed", "Thur", "Fri", "Sat")

    private val lastMonthDay = mutableListOf<String>()

    /**
     * 生成当前月的日历数据
     * @return MutableList<CalendarModel>
     */
    fun generateTimes(mCalendar: Calendar): MutableList<CalendarModel> {
        // Both are clones, so the caller's Calendar is never moved. calcCalendar1 keeps the month
        // and year for stamping each day, and calendar2 is shifted around to work out the counts.
        val calcCalendar1 = mCalendar.clone() as Calendar
        val calendar2 = mCalendar.clone() as Calendar

        list.clear()
        lastMonthDay.clear()

        //当前日
        calendar2.get(Calendar.DATE)
        calendar2.set(Calendar.DAY_OF_MONTH, 1)
        // roll changes DATE without carrying into MONTH, so rolling back from day 1 wraps to the
        // last day of the same month. For a 30-day month this gives maxDate = 30.
        calendar2.roll(Calendar.DATE, -1)
        val maxDate = calendar2.get(Calendar.DATE)

        //获取当前月的天数
        Log.e("TAG", "当前月的天数: $maxDate")

        //获取第一天
        calendar2.set(Calendar.DAY_OF_MONTH, 1)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so minus 1 is the number of padding
        // cells before day 1 in a Sunday-first grid. A month starting on Wednesday (4) gives 3.
        val dayOfWeek = (calendar2.get(Calendar.DAY_OF_WEEK)) - 1
        Log.e("TAG", "needCalculateDay:$dayOfWeek")
        if (dayOfWeek != 0) {
            //设置前一个月
            calendar2.add(Calendar.MONTH, -1)
            //获取前一个月第一天
            calendar2.set(Calendar.DAY_OF_MONTH, 1)
            //获取前一个月的天数
            //roll 对某一字段实现加一减一
            calendar2.roll(Calendar.DATE, -1)
            val lastMonthMaxDay = calendar2.get(Calendar.DATE)
            for (it in 0 until dayOfWeek) {
                // Counts down from the previous month's last day. With lastMonthMaxDay 31 and
                // dayOfWeek 3, this adds "31", "30", "29".
                lastMonthDay.add((lastMonthMaxDay - it).toString())
            }
        }
        // Header cells plus padding cells, which is the list index of day 1. For example, 7 + 3 =
        // 10.
        val occupyMonthDayCount = mWeek.size + lastMonthDay.size

        for (week in mWeek) {
            list.add(
                CalendarModel(
                    textValue = week,
                    dayStartIndex = occupyMonthDayCount
                )
            )
        }
        if (dayOfWeek != 0) {
            // Puts the padding into ascending order, for example 29, 30, 31.
            lastMonthDay.reverse()
            for (it in lastMonthDay) {
                list.add(
                    CalendarModel(
                        textValue = it,
                        dayStartIndex = occupyMonthDayCount
                    )
                )
            }
        }
        for (i in 1..maxDate) {
            calcCalendar1.set(Calendar.DAY_OF_MONTH, i)
            // A clone is needed because calcCalendar1 is changed again on the next pass. Without
            // it, every day would share one Calendar set to the last day.
            val mCalcCalendar = calcCalendar1.clone() as Calendar
            list.add(
                CalendarModel(
                    textValue = i.toString(),
                    canClick = true,
                    type = CalendarModelType.TypeNormal,
                    index = i,
                    dayStartIndex = occupyMonthDayCount,
                    calendar = mCalcCalendar
                )
            )
        }
        return list
    }
}
