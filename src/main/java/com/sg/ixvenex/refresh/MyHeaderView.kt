/*
 * A pull-to-refresh header, built on SimpleComponent, that shows a state title, a frame-animated
 * loading image and a last-update time line. Each constructor inflates the binding into the view,
 * creates the time formatter, fills the time line if the layout left it empty, and hides the
 * image. The refresh layout drives it through onStateChanged, which picks the title and starts the
 * animation while refreshing. It then calls onFinish, which stops the animation, shows success or
 * failure and returns a 500 ms delay before the header springs back. Only a successful finish
 * rewrites the last-update time.
 */
package com.sg.ixvenex.refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.qj.elrazo2.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.sg.ixrebex.databinding.RefreshLoadingBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyHeaderView : SimpleComponent {
    private lateinit var mBind : RefreshLoadingBinding
    private var REFRESH_HEADER_PULLING: String = "Pull to refresh"
    private var REFRESH_HEADER_LOADING: String = "Loading..."
    private var REFRESH_HEADER_RELEASE: String = "Release refresh"
    private var REFRESH_HEADER_FINISH: String = "Loading Success"
    private var REFRESH_HEADER_FAILED: String = "Loading Fail"

    /**
     * Formats the current time as two-digit month-day and 24-hour time with English locale, so
     * 9:05 pm renders as 21:05.
     */
    private var mLastUpdateFormat: SimpleDateFormat? = null

    constructor(context: Context) : super(context, null, 0) {
        mBind = RefreshLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        mLastUpdateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH)
        // The formatter is assigned on the line before because setTime reads it; text already
        // present in the inflated layout is kept.
        if (mBind.loadingTimeTitle.length() == 0) setTime()
        mBind.imageLoading.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        mBind = RefreshLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        mLastUpdateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH)
        if (mBind.loadingTimeTitle.length() == 0) setTime()
        mBind.imageLoading.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBind = RefreshLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        mLastUpdateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH)
        if (mBind.loadingTimeTitle.length() == 0) setTime()
        mBind.imageLoading.visibility = View.GONE
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        (mBind.imageLoading.background as AnimationDrawable).stop()
        mBind.imageLoading.visibility = View.GONE
        if (success) {
            // A failed refresh leaves the previous timestamp in place.
            setTime()
            mBind.loadingTitle.text = REFRESH_HEADER_FINISH
        } else {
            mBind.loadingTitle.text = REFRESH_HEADER_FAILED
        }
        return 500 //延迟500毫秒之后再弹回
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // States other than these three leave the title and the animation as they are.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                mBind.loadingTitle.text = REFRESH_HEADER_PULLING
            }
            RefreshState.ReleaseToRefresh -> {
                mBind.loadingTitle.text = REFRESH_HEADER_RELEASE
            }
            RefreshState.Refreshing -> {
                mBind.loadingTitle.text = REFRESH_HEADER_LOADING
                mBind.imageLoading.visibility = View.VISIBLE
                (mBind.imageLoading.background as AnimationDrawable).start()
            }
            else -> {}
        }
    }

    /**
     * 更新时间
     */
    private fun setTime() {
        // The last_update resource is used as a format pattern, and the formatted current time is
        // its only argument.
        mBind.loadingTimeTitle.text = String.format(
            context.resources.getString(R.string.last_update),
            mLastUpdateFormat?.format(Date())
        )
    }
}
