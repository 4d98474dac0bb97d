/*
 * Describes a progress indicator: visibility, message text, and whether animation stops.
 */
package com.sg.ixvenex.viewmodel

data class ProgressModel(
    var isShow: Boolean,
    var msg: String,
    var stopAnimation: Boolean
)
