/*
 * Base for the camera activities. It sets a transparent status bar, keeps a single loading dialog,
 * and creates view models scoped to the activity.
 */
package com.sg.ixvenex

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sg.ixvenex.dialog.LoadingDialog

open class BaseActivity : AppCompatActivity() {

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAndroidNativeLightStatusBar()
    }

    fun getStatusBarHeight(): Int {
        // If the lookup fails, for example when the id is 0 and getDimensionPixelSize throws, the
        // fallback of 25 pixels is returned.
        var result = 25
        try {
            val resourceId: Int =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            result = resources.getDimensionPixelSize(resourceId)
        } catch (ignored: Throwable) {}
        return result
    }

    protected fun setAndroidNativeLightStatusBar() {
        // Transparent status bar; on M+ the layout extends under it and uses dark status icons
        window.setStatusBarColor(Color.TRANSPARENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun showLoading() {
        // At most one dialog exists: repeat calls while it is showing do nothing. hideLoading
        // clears the field, so the next call builds a new dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.show()
        }
    }

    fun hideLoading() {
        loadingDialog?.apply {
            dismiss()
            loadingDialog = null
        }
    }

    open fun <T : ViewModel> createViewModel(modeClass: Class<T>): T {
        // NewInstanceFactory needs a public no-argument constructor. The instance lives in this
        // activity's ViewModelStore, so repeated calls with one class return the same object.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            modeClass
        )
    }
}
