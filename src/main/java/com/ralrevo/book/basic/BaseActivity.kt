package com.ralrevo.book.basic

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.ralrevo.book.R
import com.ralrevo.book.widget.stateview.layout.SpiritEmptyView
import com.ralrevo.book.widget.stateview.layout.SpiritLoadingView
import com.ralrevo.book.widget.stateview.layout.SpiritRetryView

/**
 * Sets the binding's root as the content view, then runs initView and initData in onCreate.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    private var stateLayer: StateViewLayer? = null

    /**
     * Asks for several permissions at once; the answers are not used.
     */
    val requestMultiplePermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    abstract fun getViewBinding(): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
        initView()
        initData()
    }

    /**
     * The view that the loading, empty and retry pages stand in for.
     */
    fun setStateView(view: View) {
        stateLayer = StateViewLayer(view)
    }

    fun showLoading() {
        stateLayer?.show(SpiritLoadingView())
    }

    fun showContent() {
        stateLayer?.showContent()
    }

    /**
     * imageId 0 keeps the empty page's own picture.
     */
    fun showEmpty(imageId: Int, text: String) {
        stateLayer?.show(SpiritEmptyView())?.apply {
            if (imageId != 0) setImage(R.id.iv_empty, imageId)
            setContent(R.id.tv_empty_content, text)
        }
    }

    fun showRetry() {
        stateLayer?.show(SpiritRetryView())
    }

    /**
     * Dark status bar icons, for the light pages.
     */
    fun setStatusBarLightMode() {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
