/*
 * Display states for a calendar cell, from blank to selected with video.
 */
package com.sg.ixvenex.model

enum class CalendarModelType {
    TypeNothing, //什么都不显示
    TypeNormal,//普通的
    TypeSelectHasVideo,//选中的日期--有视频
    TypeSelectNoVideoSelect,//不可以点击、不可点击、但是选中的日期
    TypeSelectHasVideoSelect,//可点击、选中状态的日期
}
