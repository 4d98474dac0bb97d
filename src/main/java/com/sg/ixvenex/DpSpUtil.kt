/*
 * Converts dp and sp values to pixels and reads a context's screen width in pixels.
 */
package com.sg.ixvenex

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object DpSpUtil {

    @JvmStatic
    fun dp2px(dp: Float): Float {
        // Uses the system display metrics, so no context is needed. At density 2.0, dp2px(10f)
        // returns 20f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    }

    fun sp2px(sp: Float): Float {
        // sp also scales with the font scale in those metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
    }

    fun screenWithPx(context: Context): Int {
        val resources = context.resources
        return resources.displayMetrics.widthPixels
    }
}
