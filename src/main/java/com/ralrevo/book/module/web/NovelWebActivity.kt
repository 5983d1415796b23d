/*
 * Shows a URL in an X5 WebView under an optional top bar. launch passes the title, the url and
 * showTopBar as intent extras. initView reads them, applies the WebView settings, installs
 * WebClient and a download listener, and then loads the url. Links with an http prefix stay in the
 * WebView, while other schemes and downloads are handed to outside apps through ACTION_VIEW. Back
 * presses walk the page history before the screen closes, and a later VIEW intent arriving in
 * onNewIntent is loaded into the same WebView.
 */
package com.ralrevo.book.module.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.JsContext
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ralrevo.book.basic.BaseActivity
import com.ralrevo.book.databinding.ActivityWebBinding
import com.ralrevo.book.utils.downloadinstaller.DownloadProgressCallBack
import downloadinstaller.DownloadInstaller

class NovelWebActivity : BaseActivity<ActivityWebBinding>() {

    /**
     * Created in initView and passed on by startDownload to DownloadInstaller, so it is null until
     * initView has run.
     */
    private var startActivityLauncher: StartActivityLauncher? = null
    /**
     * Guard that lets loadJs register its page listeners at most once for each activity instance.
     */
    private var isHasInitJs = false //是否初始化过js

    companion object {
        /**
         * showTopBar defaults to true here, and initView reads it with the same default when the
         * extra is absent.
         */
        fun launch(context: Context, title: String, url: String, showTopBar: Boolean = true,) {
            val launchIntent = Intent(context, NovelWebActivity::class.java)
            launchIntent.putExtra("title", title)
            launchIntent.putExtra("url", url)
            launchIntent.putExtra("showTopBar", showTopBar)
            context.startActivity(launchIntent)
        }
    }

    override fun getViewBinding() = ActivityWebBinding.inflate(layoutInflater)

    override fun initView() {
        startActivityLauncher = StartActivityLauncher(this)
        binding.ivClose.setOnClickListener {
            finish()
        }
        // The back arrow first steps back through page history and only closes the screen when
        // there is nothing left to go back to.
        binding.ivBack.apply {
            setOnClickListener {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            }
        }
        val isShowTopBar = intent.getBooleanExtra("showTopBar", true)
        val title = intent.getStringExtra("title")
        if (title != null) {
            binding.tvTitle.text = title
        }
        binding.groupTop.isVisible = isShowTopBar
        // Without a url extra, no settings, client or download listener are applied, and the
        // WebView stays blank.
        intent.getStringExtra("url")?.let {
            initWebViewSettings()
            binding.webView.webViewClient = WebClient()
            // Any download the page starts is sent as an ACTION_VIEW intent for the raw URL so
            // that another app handles it. The user agent, content disposition, mime type and
            // length are not used.
            binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
            binding.webView.loadUrl(it)
        }
    }

    override fun initData() {

    }

    /**
     * Each JavaScript dialog handler returns true, which tells the WebView the dialog is already
     * handled, so no alert, confirm, prompt or before-unload dialog is drawn.
     */
    private val webChromeClient = object : WebChromeClient() {

        override fun onJsPrompt(webview: WebView?, url: String?, message: String?, defaultvalue: String?, result: JsPromptResult?): Boolean {
            return true
        }
        override fun onJsConfirm(webview: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return true
        }
        override fun onJsAlert(webview: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            return true
        }
        override fun onJsBeforeUnload(webview: WebView, url: String, message: String, result: JsResult): Boolean {
            return true
        }

    }

    inner class WebClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            // Every URL starting with http, which includes https, is loaded in this WebView and
            // reveals the close button. Returning true stops the WebView's own navigation, so the
            // page changes only through this explicit loadUrl.
            if (url.startsWith("http") || url.startsWith("https")) {
                binding.ivClose.visibility = View.VISIBLE
                webView.loadUrl(url)
            } else {
                // Other schemes, such as tel: or a custom app scheme, go to ACTION_VIEW. If no
                // activity can take the intent, startActivity throws and the exception is only
                // printed.
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return true
        }


    }

    /**
     * Adds page listeners that forward the route, showStorePicker and cancelStorePicker DOM events
     * to a JavaScript object named control. The route handler passes the pathname and href from
     * the event detail.
     */
    private fun loadJs() {
        if (!isHasInitJs) {
            isHasInitJs = true
            binding.webView.loadUrl("javascript:\n" +
                    "window.addEventListener('route', function(e) {\n" +
                    "  control.interceptUrl(e.detail.pathname, e.detail.href);\n" +
                    "})")
            binding.webView.evaluateJavascript("javascript:window.addEventListener('showStorePicker',function(e){control.showStorePicker()})") { value: String? ->
                Log.i("xqxinfo", "showStorePicker")
            }
            binding.webView.evaluateJavascript("javascript:window.addEventListener('cancelStorePicker',function(e){control.cancelStorePicker()})") { value: String? ->
                Log.i("xqxinfo", "cancelStorePicker")
            }
        }
    }

    /**
     * Enables JavaScript, DOM storage, zoom, wide viewport, geolocation and app cache. It sets
     * LOAD_NO_CACHE for page loads and stops file URLs from reaching other files or origins.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        binding.webView.settingsExtension?.setDisplayCutoutEnable(true)
        binding.webView.settingsExtension?.setJavaScriptOpenWindowsBlockedNotifyEnabled(true)
        val webSetting = binding.webView.settings
        webSetting.setJavaScriptEnabled(true)
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true)
        webSetting.setAllowFileAccess(true)
        webSetting.setSupportZoom(true)
        webSetting.setBuiltInZoomControls(true)
        webSetting.setAllowContentAccess(true)
        webSetting.setUseWideViewPort(true)
        webSetting.setSupportMultipleWindows(false)
        webSetting.setMixedContentMode(webSetting.getMixedContentMode())
        webSetting.setAppCacheEnabled(true)
        webSetting.setDomStorageEnabled(true)
        webSetting.setGeolocationEnabled(true)
        webSetting.setLoadWithOverviewMode(true)
        webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND)
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSetting.setAllowUniversalAccessFromFileURLs(false)
        webSetting.setAllowFileAccessFromFileURLs(false)
        // Starts the X5 core setup. Both callbacks log their progress, and when the X5 core is in
        // use, a test script runs through a JsContext.
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                Log.e("Novel", "onCoreInitFinished")
            }

            override fun onViewInitFinished(isX5Core: Boolean) {
                Log.e("Novel", "onViewInitFinished isX5Core:$isX5Core")
                if (isX5Core) {
                    val js = JsContext(this@NovelWebActivity)
                    js.evaluateJavascript("console.log('hello')", null)
                }
            }
        })
    }

    /**
     * Consumes the back key while the page has history to go back to; otherwise the key is passed
     * to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only VIEW intents that carry data are loaded; any other intent leaves the current page
        // untouched.
        if (intent?.action == Intent.ACTION_VIEW && intent.data != null) {
            val url = intent.data.toString()
            binding.webView.loadUrl(url)
        }
    }

    /**
     * A null or empty url returns at once. Otherwise download() and then install() are called in
     * that order on one DownloadInstaller, with progress, errors and the install start only
     * logged.
     */
    private fun startDownload(url: String?) {
        if (TextUtils.isEmpty(url)) return
        val installer = DownloadInstaller(this, url, startActivityLauncher, true, object : DownloadProgressCallBack {
            override fun downloadException(e: Exception?) {
                e?.printStackTrace()
            }

            override fun downloadProgress(progress: Int) {
                Log.d("Novel", progress.toString())
            }

            override fun onInstallStart() {
                Log.d("Novel", "onInstallStart")
            }
        })
        installer.download()
        installer.install()
    }


}
