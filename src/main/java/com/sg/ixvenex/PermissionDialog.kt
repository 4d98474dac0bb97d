/*
 * A cancelable dialog that shows a message with OK and Cancel buttons. OK dismisses the dialog and
 * then runs okClick; Cancel only dismisses it. show() fixes the dialog width after it appears.
 */
package com.sg.ixvenex

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.qj.elrazo2.R
import com.sg.ixvenex.DpSpUtil.dp2px
import com.sg.ixrebex.databinding.DialogPermissionBinding

class PermissionDialog(context: Context, text: String, okClick: () -> Unit) :
    AppCompatDialog(context, R.style.custom_dialog) {
    init {
        val binding = DialogPermissionBinding.inflate(LayoutInflater.from(context))
        binding.tvContent.text = text
        binding.tvOK.setOnClickListener {
            dismiss()
            okClick()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        setCancelable(true)
        setContentView(binding.root)
    }

    override fun show() {
        super.show()
        // Runs after super.show(), once the window exists. If there is no window or no attributes,
        // the width is left unchanged.
        val dialogWindow: Window = window ?: return
        val lp: WindowManager.LayoutParams = dialogWindow.attributes ?: return
        // Width is 275 dp converted to pixels, for example 825 px at density 3.0.
        lp.width = dp2px(275f).toInt() // 宽度
        dialogWindow.attributes = lp
    }
}
