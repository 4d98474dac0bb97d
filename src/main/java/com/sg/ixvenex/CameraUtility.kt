/*
 * Data-binding adapter for the progressCtrl attribute that drives a ProgressDialog view from a
 * ProgressModel.
 */
package com.sg.ixvenex

import android.view.View
import androidx.databinding.BindingAdapter
import com.elrazo.homelifesdk.log
import com.sg.ixvenex.viewmodel.ProgressModel
import com.sg.ixvenex.weight.ProgressDialog

object CameraUtility {

    @JvmStatic
    @BindingAdapter(value = ["progressCtrl"], requireAll = true)
    fun progressStatus(view: ProgressDialog, model: ProgressModel?) {
        log("CameraUtility", "progressStatus")
        // A null model leaves the view exactly as it was.
        if (model == null) return
        log("CameraUtility", "progressStatus:${model.isShow},${model.msg}")
        if (model.isShow) {
            view.visibility = View.VISIBLE
            // While the dialog is shown, stopAnimation chooses between setStop and setStart(msg).
            // The message text is set in both cases.
            if (model.stopAnimation) {
                view.setStop()
            } else {
                view.setStart(model.msg)
            }
            view.text = model.msg
        } else {
            view.visibility = View.GONE
            // Hiding also stops the view, so a hidden dialog is not left running.
            view.setStop()
        }
    }

}
