/*
 * Shows a web page whose URL arrives as the "url" intent extra, and closes at once if that extra
 * is null or empty. The toolbar offers back navigation and a share action for the URL. When a page
 * finishes loading, a WebView client hides the loading indicator and copies the page title into
 * the title view.
 */
package com.sg.braratra

import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qj.elrazo2.R
import com.sg.ixvenex.BaseActivity
import com.sg.ixrebex.databinding.ActivityWebViewBinding

class ActivityWebView : BaseActivity() {
    lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        // This check comes before inflation, so on this path binding is never initialised.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.toolbar.inflateMenu(R.menu.menu_web_view_share_setting)
        // Any menu item shares the page URL as plain text
        binding.toolbar.setOnMenuItemClickListener { item ->
            try {
                val share = Intent(Intent.ACTION_SEND)
                share.setType("text/plain")
                share.putExtra(Intent.EXTRA_TEXT, url)
                startActivity(Intent.createChooser(share, "Share"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            true
        }

        CookieManager.getInstance().setAcceptCookie(true)
        // This setting is per WebView, so the binding must already be inflated here.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // This runs on every finished page, while showLoading is called only once before
                // the first load.
                hideLoading()
                super.onPageFinished(view, url)
                val title = view?.title
                // A null or empty page title leaves the previous title text in place.
                if (!title.isNullOrEmpty()) {
                    binding.title.text = title
                }
            }
        }
        showLoading()
        setContentView(binding.root)
        binding.webView.loadUrl(url)
    }
}
