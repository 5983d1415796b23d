/*
 * Shows a URL passed in the intent in a platform WebView, under a title bar built in code with no
 * layout file. launch puts the title and URL into extras, and onCreate reads them to build the
 * bar, set up the web view and start the load. If the given title is empty, the title the page
 * reports is used instead. The bar's back icon and the system back key both step back through the
 * web view's history before leaving. onDestroy releases the web view.
 */
package com.ralrevo.book.module.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralrevo.book.R
import com.ralrevo.book.utils.ext.dp2px

/**
 * A plain web page with a title bar: the agreement and privacy pages. Back goes back in the
 * page's history first, then closes.
 */
class H5NormalActivity : AppCompatActivity() {

    companion object {
        /**
         * The extra keys "title" and "url" must match the keys onCreate reads.
         */
        fun launch(context: Context, title: String, url: String) {
            val intent = Intent(context, H5NormalActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    /**
     * Set in onCreate; goBack, onBackPressed and onDestroy read it, so they rely on onCreate
     * having run.
     */
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One size sets both the bar height and the sides of the square back button.
        val barHeight = dp2px(48f)

        val back = ImageView(this).apply {
            setImageResource(R.drawable.ic_back)
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { goBack() }
        }
        // The title spans the whole bar, so it is centred on the screen rather than in the space
        // beside the button.
        val title = TextView(this).apply {
            // Is null when the extra is missing, which leaves the text empty for onReceivedTitle
            // to fill.
            text = intent.getStringExtra("title")
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            gravity = Gravity.CENTER
            maxLines = 1
        }
        // The back icon is added after the title, so it draws on top and takes touches in its
        // square.
        val bar = FrameLayout(this).apply {
            setBackgroundColor(Color.WHITE)
            addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight))
            addView(back, FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START))
        }

        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open inside this page rather than in another browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            // Only an empty title is replaced. Launched with "" the page's title appears; launched
            // with a non-empty title, that title stays.
            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                if (title.text.isNullOrEmpty()) title.text = pageTitle
            }
        }

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight))
            // A zero height with weight 1 gives the web view all the height left below the bar.
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(root)

        // With no url extra, nothing is loaded and the page stays blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    private fun goBack() {
        // When there is no history, the icon finishes this activity directly, while the system
        // back key goes through super.
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // Destroyed before super; after this call the web view must not be used again.
        webView.destroy()
        super.onDestroy()
    }
}
