/*
 * A modal loading dialog: the frame-animated loading image turns while the dialog shows, under the
 * "Loading..." text. It cannot be cancelled by the user; the screen dismisses it.
 */
package com.sg.ixvenex.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import com.qj.elrazo2.R
import com.sg.ixrebex.databinding.DialogLoadingBinding

class LoadingDialog(context: Context) : AppCompatDialog(context, R.style.custom_dialog) {
    private val binding = DialogLoadingBinding.inflate(LayoutInflater.from(context))

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
    }

    override fun show() {
        super.show()
        (binding.imageLoading.background as? AnimationDrawable)?.start()
    }

    override fun dismiss() {
        (binding.imageLoading.background as? AnimationDrawable)?.stop()
        super.dismiss()
    }
}
