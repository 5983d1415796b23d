/*
 * Closes the privacy settings screen when its back icon is tapped. It inflates its own layout
 * binding for the base activity and loads no data.
 */
package com.ralrevo.book.module.setting

import com.ralrevo.book.basic.BaseActivity
import com.ralrevo.book.databinding.ActivitySettingPrivacyBinding

class PrivacySettingActivity : BaseActivity<ActivitySettingPrivacyBinding>() {
    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    override fun getViewBinding(): ActivitySettingPrivacyBinding =
        ActivitySettingPrivacyBinding.inflate(layoutInflater)
}
