/*
 * Shows a confirmation dialog whose only button dismisses it and then runs the caller's okClick
 * action. It is resized to a fixed 275 dp width each time it is shown.
 */
package com.sg.nordaria

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.qj.elrazo2.R
import com.sg.ixvenex.DpSpUtil
import com.sg.ixrebex.databinding.DialogEzvizCallHasconnectBinding

/**
 * 其他A账号通话中，其他B账号接听电话弹窗
 */
class CallHasConnectDialog(context: Context, okClick: () -> Unit) :
    AppCompatDialog(context, R.style.custom_dialog) {
    init {
        val binding = DialogEzvizCallHasconnectBinding.inflate(LayoutInflater.from(context))
        // Dismiss runs before okClick, so the callback runs with the dialog already closed.
        // Cancelling by back press never calls okClick.
        binding.tvOK.setOnClickListener {
            dismiss()
            okClick()
        }

        setCancelable(true)
        setContentView(binding.root)
    }

    override fun show() {
        super.show()
        val window: Window? = this.window
        if (window != null) {
            val lp = window.attributes
            if (lp != null) {
                // 275 dp is converted to pixels and applied after super.show(), while the window
                // is showing.
                lp.width = DpSpUtil.dp2px(275f).toInt()
                window.attributes = lp
            }
        }
    }
}
