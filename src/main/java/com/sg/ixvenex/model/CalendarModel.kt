/*
 * Mutable data holder for one calendar cell: its label, clickability, display type, video and
 * selection flags, and optional Calendar.
 */
package com.sg.ixvenex.model

import java.util.Calendar

data class CalendarModel(
    var textValue : String,
    var canClick : Boolean = false,
    var type : CalendarModelType = CalendarModelType.TypeNothing,
    var index: Int? = null,
    var hasVideo : Boolean = false,
    var dayStartIndex : Int = -1,//每月第一天的 index
    var calendar : Calendar? = null,
    var isSelect : Boolean = false,
)
