/*
 * Creates the activity's view model from providerVMClass and registers it as a lifecycle observer,
 * then routes every exception it posts into reqError.
 */
package com.ralrevo.book.basic

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseViewModelActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VB>() {

    lateinit var viewModel: VM


    abstract fun providerVMClass(): Class<VM>

    private fun initVM() {
        providerVMClass().let {
            viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[it]
            lifecycle.addObserver(viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that viewModel already exists while the base class's
        // onCreate executes.
        initVM()
        super.onCreate(savedInstanceState)
        startObserve()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips removal when onCreate failed before viewModel was assigned.
        if (::viewModel.isInitialized) {
            lifecycle.removeObserver(viewModel)
        }
    }

    private fun startObserve() {
        viewModel.exception.observe(this) { reqError(it) }
    }

}
