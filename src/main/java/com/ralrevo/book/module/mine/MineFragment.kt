/*
 * Builds the personal screen: a nickname derived from a stored per-install id, a server-driven
 * menu grid, and fixed buttons that open reading history, privacy settings, the about page and the
 * agreement and privacy web pages. initData wires the adapter and the item click handler, starts
 * collecting MineViewModel.mData, and then asks the view model to load. Each emitted list refills
 * mAdapter and sends one exposure request per entry, while a tap on an entry opens its web page
 * and sends its click request.
 */
package com.ralrevo.book.module.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ralrevo.book.basic.BaseViewModelFragment
import com.ralrevo.book.bean.MineIconBean
import com.ralrevo.book.databinding.FragmentMineBinding
import com.ralrevo.book.module.about.AboutUsActivity
import com.ralrevo.book.module.history.ReadHistoryActivity
import com.ralrevo.book.module.setting.PrivacySettingActivity
import com.ralrevo.book.utils.H5JumpUtil
import com.ralrevo.book.utils.SpUtil
import java.util.UUID
import kotlinx.coroutines.launch

class MineFragment : BaseViewModelFragment<MineViewModel, FragmentMineBinding>() {

    companion object {
        /**
         * Stores position in the arguments bundle, but nothing in this class reads it back.
         */
        fun newInstance(position: Int): MineFragment {
            val args = Bundle()
            args.putInt("position", position)
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val mAdapter by lazy {
        MineSubMenuAdapter(context)
    }
    @SuppressLint("SetTextI18n")
    override fun initData() {
        val sp = SpUtil.getInstance()
        // Per-install id, created once and stored; its second half is shown as the nickname
        var uuid: String = sp.getStringValue("key_app_uuid")
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            sp.setStringValue(
                "key_app_uuid",
                uuid
            )
        }
        // For a generated id of 36 characters, length / 2 is 18, which is the third hyphen, so the
        // suffix "-xxxx-xxxxxxxxxxxx" becomes 16 hex characters once the hyphens are removed.
        binding.nickname.text = "嗨皮" + uuid.substring(uuid.length / 2).replace("-", "")
        binding.subMenu.adapter = mAdapter

        mBindingClickListener()
        lifecycleScope.launch {
            // The StateFlow starts at null, so nothing is shown until a load succeeds, and only
            // the first slot of the list is used.
            viewModel.mData.collect { it ->
                if (it != null) {
                    val ad = it.getOrNull(0)
                    if (ad != null) {
                        ad.ads?.let { ads ->
                            ads.toMutableList().apply {
                                // sortBy puts null entries and entries with a null order first.
                                // The sort works on a mutable copy, so ads keeps server order for
                                // the exposure loop below.
                                if (size > 1) {
                                    sortBy {
                                        it?.order
                                    }
                                }
                                mAdapter.setData(this)
                            }
                            // Report the exposure url of every entry
                            ads.filterNotNull().forEach { mineIconBean ->
                                if (!mineIconBean.exp.isNullOrEmpty()) {
                                    // Only the first exposure url is sent, and the returned Job is
                                    // not awaited.
                                    mineIconBean.exp[0]?.let { viewModel.get(it) }
                                }
                            }
                            // The menu keeps the visibility the layout gives it until an ads list
                            // arrives, and this code never hides it again.
                            binding.subMenu.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        viewModel.getMineIconList()
    }

    private fun mBindingClickListener() {
        binding.subMenu.setOnItemClickListener { parent, _, position, _ ->
            val mineIconBean = parent.adapter.getItem(position) as MineIconBean
            val url = mineIconBean.ctive?.url
            val title = mineIconBean.ctive?.title
            // Both url and title must be non-null and non-empty, otherwise the tap does nothing,
            // including no click report.
            if (url != null && title != null) {
                if (url.isNotEmpty() && title.isNotEmpty()) {
                    // The page is skipped when the fragment is detached, but the click report
                    // below is still sent.
                    context?.let { H5JumpUtil.jumpYQWH5(it, title, url, false) }
                    // Report the click url of the entry
                    if (!mineIconBean.clc.isNullOrEmpty()) {
                        mineIconBean.clc[0]?.let {
                            viewModel.get(it)
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        binding.history.setOnClickListener {
            jumpReadHistory()
        }
        binding.settings.setOnClickListener {
            val intent = Intent(
                context,
                PrivacySettingActivity::class.java
            )
            startActivity(intent)
        }
        binding.about.setOnClickListener {
            val intent = Intent(
                context,
                AboutUsActivity::class.java
            )
            startActivity(intent)
        }
        binding.agreement.setOnClickListener {
            // context is null when the fragment is detached, and in that case the tap is ignored.
            context?.let {mContext->
                with(H5JumpUtil) { jumpAgreement(mContext) }
            }
        }
        binding.privacy.setOnClickListener {
            context?.let { mContext->
                with(H5JumpUtil) { jumpPrivacy(mContext) }
            }
        }
    }

    private fun jumpReadHistory() {
        context?.let { ReadHistoryActivity.launch(it) }
    }

    override fun getViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun providerVMClass(): Class<MineViewModel> = MineViewModel::class.java
}
