/*
 * Shows the YQW ad list. initView attaches the state view and adapter and shows loading; initData
 * then collects the view model's StateFlow before triggering getYQWList. The first slot's ads are
 * sorted ascending by order, appended to the adapter, and the content state is shown.
 */
package com.ralrevo.book.module.yqw

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ralrevo.book.basic.BaseViewModelFragment
import com.ralrevo.book.databinding.FragmentYqwListBinding
import java.util.Collections
import kotlinx.coroutines.launch

open class YQWFragment : BaseViewModelFragment<YQWViewModel, FragmentYqwListBinding>() {

    private val mAdapter: YQWAdapter by lazy {
        YQWAdapter()
    }

    companion object {
        fun newInstance(position: Int): YQWFragment {

            val args = Bundle()
            args.putInt("position", position)
            val fragment = YQWFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        lifecycleScope.launch {//创建协程
            viewModel.mData.collect {
                // The StateFlow starts at null, so nothing is bound until a list with a first slot
                // and non-null ads arrives.
                it?.getOrNull(0)?.ads?.apply {
                    Collections.sort(this) { o1, o2 ->
                        val order1 = o1?.order ?: 1
                        val order2 = o2?.order ?: 1
                        order1.compareTo(order2)
                    }
                    // addData appends, so each emission that reaches this point adds rows rather
                    // than replacing them.
                    mAdapter.addData(this)
                    showContent()
                }
            }
        }
        viewModel.getYQWList()
    }

    override fun initView() {
        setStateView(binding.list)
        showLoading()
        binding.list.adapter = mAdapter
    }

    override fun getViewBinding(): FragmentYqwListBinding {
        return FragmentYqwListBinding.inflate(layoutInflater)
    }

    override fun providerVMClass(): Class<YQWViewModel> = YQWViewModel::class.java
}
