/*
 * The progress view over the live window: a text with the frame-animated loading image above it.
 * setStart shows a message with the image turning; setStop halts the image, which then stands for
 * "tap to retry" (the layout binds the click to the view model's requestOneTime).
 */
package com.sg.ixvenex.weight

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ProgressDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val loading: AnimationDrawable?
        get() = compoundDrawables[1] as? AnimationDrawable

    fun setStart(msg: String) {
        text = msg
        loading?.start()
    }

    fun setStop() {
        loading?.stop()
    }

}
