/*
 * Holds one scheduled device timer and converts its weekday set between text and a one-byte
 * bitmask. weekToByte packs the day names found in week, Monday first, and byteToWeek unpacks them
 * in the same order, so the two round-trip.
 */
package com.elrazo.zenlavex

import android.text.TextUtils
import java.io.Serializable

data class TimerModel(var year: String,
                      var month: String,
                      var day: String,
                      var hour: String,
                      var min: String,
                      var second: String,
                      var week: String?,
                      var deviceIds: String,
                      var cmd: String,
                      var quartzId: String,
                      var quartzStatus: Int,
                      var execute: Int,
                      var channels: String? = null) : Serializable {

    private val weekArrays = arrayListOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

    private val zenlavexWeekValues = arrayListOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")

    var timerValue: String = ""
        get() {
            // hour and min must parse as integers; "9" and "5" give "09:05".
            return "${String.format("%02d", hour.toInt())}:${String.format("%02d", min.toInt())}"
        }

    var weekValues: String = ""
        get() {
            if (this.week.isNullOrEmpty()) {
                return "Only Once"
            } else {
                val temp = arrayListOf<String>()
                this.week?.split(",")?.forEach {
                    // Numeric entries are indexes from 0 to 6 looked up in weekArrays; day names
                    // are joined as they are.
                    temp.add(it.toIntOrNull()?.let { i -> weekArrays[i] } ?: it)
                }

                return TextUtils.join("、", temp)
            }
        }

    fun getZenlavexWeekValues(): ArrayList<String> {
        return zenlavexWeekValues
    }

    // One bit per day in zenlavexWeekValues order, with bit 7 always set
    fun weekToByte(): Int {
        var result: Int = 0
        // Null or empty week yields 0, which byteToWeek maps back to null.
        if (!week.isNullOrEmpty()) {
            var week2byte = 0
            getZenlavexWeekValues().forEachIndexed { index, s ->
                if (week!!.contains(s)) {
                    // For "Mon,Wed", bits 0 and 2 give 0x05; 0x80 then makes 0x85.
                    week2byte = week2byte or (1 shl index)
                }
            }
            week2byte = week2byte or 0x80
            // toByte makes it signed, so 0x85 returns -123.
            result = week2byte.toByte().toInt()
        }

        return result
    }

    fun byteToWeek(weekValue: Int): String? {
        if (weekValue == 0) {
            return null
        }
        val week = StringBuilder()
        var target = weekValue
        var index = 0
        // Only bits 0 to 6 are read, so bit 7 and sign bits are ignored; -123 gives "Mon,Wed".
        while (index <= 6) {
            val bit = target shr index and 1
            if (bit == 1) {
                week.append(getZenlavexWeekValues()[index]).append(",")
            }
            index++
        }
        if (week.endsWith(",")) {
            week.deleteCharAt(week.length - 1)
        }
        return week.toString()
    }
}
