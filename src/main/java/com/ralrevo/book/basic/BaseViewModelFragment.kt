package com.ralrevo.book.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Creates the view model of providerVMClass in onCreate and the binding's root as the view; runs
 * initView and initData once the view is created.
 */
abstract class BaseViewModelFragment<VM : BaseViewModel, VB : ViewBinding> : BaseFragment() {

    lateinit var viewModel: VM

    lateinit var binding: VB

    abstract fun providerVMClass(): Class<VM>

    abstract fun getViewBinding(): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by the fragment, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this)[providerVMClass()]
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::viewModel.isInitialized) {
            lifecycle.removeObserver(viewModel)
        }
    }
}
