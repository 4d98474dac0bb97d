/*
 * Lists eight movement directions, two zoom steps and stop as one command set.
 */
package com.elrazo.homelifesdk.bean

enum class Cloud {
    up, down, left, right, leftUp, rightUp,leftDown,rightDown, zoomin, zoomout,stop
}
