/*
 * A load-more footer for the refresh layout, built on SimpleComponent, that shows a title text and
 * a frame-animated loading image. Each constructor inflates the binding into the view itself and
 * hides the image until loading starts. The layout calls onStateChanged to show the pulling text
 * or to start the animation, and calls onFinish to stop it and show a result text. setNoMoreData
 * sets a flag that stops onStateChanged from touching the title or image, so the no-more-data text
 * stays until the flag is cleared.
 */
package com.sg.ixvenex.refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.sg.ixrebex.databinding.FooterLoadingBinding

class MyFooterView : SimpleComponent {
    var REFRESH_FOOTER_PULLING = "View more records"
    var REFRESH_FOOTER_LOADING = "Loading..."
    var REFRESH_FOOTER_FINISH = "Loading Success"
    var REFRESH_FOOTER_FAILED = "Loading Fail"
    var REFRESH_FOOTER_NOTHING = "No more data"
    /**
     * While true, onStateChanged does nothing, so neither pulling nor loading text can overwrite
     * the no-more-data title.
     */
    var mNoMoreData = false
    private lateinit var mBind : FooterLoadingBinding

    constructor(context: Context) : super(context, null, 0) {
        mBind = FooterLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        mBind.imageLoading.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        mBind = FooterLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        mBind.imageLoading.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBind = FooterLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        mBind.imageLoading.visibility = View.GONE
    }

    /**
     * Returns true for both values of noMoreData.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        mNoMoreData = noMoreData
        // The background is cast to AnimationDrawable, so the loading image must carry an
        // animation list as its background, or this throws.
        if (mNoMoreData) {
            (mBind.imageLoading.background as AnimationDrawable).stop()
            mBind.imageLoading.visibility = View.GONE
            mBind.footerTitle.text = REFRESH_FOOTER_NOTHING
        } else {
            mBind.footerTitle.text = REFRESH_FOOTER_LOADING
        }
        return true
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        (mBind.imageLoading.background as AnimationDrawable).stop()
        // Stopping and hiding here leaves the drawable idle, so the next non-pull state can start
        // it again.
        mBind.imageLoading.visibility = View.GONE
        if (success) {
            mBind.footerTitle.text = REFRESH_FOOTER_FINISH;
        } else {
            mBind.footerTitle.text = REFRESH_FOOTER_FAILED;
        }
        return 500;//延迟500毫秒之后再弹回
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        if (!mNoMoreData) {
            // PullUpToLoad shows the pulling text; only the load states show the loading text and
            // start the animation. The footer also hears the header's states, which it ignores.
            if (newState === RefreshState.PullUpToLoad) {
                mBind.footerTitle.text = REFRESH_FOOTER_PULLING
            } else if (newState === RefreshState.LoadReleased || newState === RefreshState.Loading) {
                mBind.footerTitle.text = REFRESH_FOOTER_LOADING
                mBind.imageLoading.visibility = View.VISIBLE
                (mBind.imageLoading.background as AnimationDrawable).start()
            }
        }
    }

}
