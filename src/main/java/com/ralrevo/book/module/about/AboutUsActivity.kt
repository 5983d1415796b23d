/*
 * About screen built on UpdateAppActivity: initView wires the back, QQ group, agreement and
 * privacy rows, then runs the inherited version check. A status of 1 to 4 stores the returned bean
 * and shows a hint; only after that does tapping the version row open the update dialog.
 */
package com.ralrevo.book.module.about

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.ralrevo.book.R
import com.ralrevo.book.bean.AppVersionBean
import com.ralrevo.book.databinding.ActivityAboutUsBinding
import com.ralrevo.book.module.update.UpdateAppActivity
import com.ralrevo.book.utils.H5JumpUtil
import com.ralrevo.book.utils.SpUtil
import com.ralrevo.book.utils.ext.toast

class AboutUsActivity : UpdateAppActivity<ActivityAboutUsBinding>() {

    private var appVersionBean: AppVersionBean? = null

    private fun joinQQGroup() {
        val key = SpUtil.getInstance()
            .getStringValue("key_app_qq_group_key", "YOUR_QQ_GROUP_KEY")
        val intent = Intent()
        // The stored key is appended as the final k parameter inside the percent-encoded url value
        // of this deep link.
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        // If no installed app handles the mqqopensdkapi scheme, startActivity throws
        // ActivityNotFoundException, which is caught here and reported with a toast.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            toast("未安装手Q或安装的版本不支持")
        }
    }

    override fun initView() {
        binding.back.setOnClickListener {
            finish()
        }
        binding.itemVersion.setLeftText("版本信息：1.1.1")

        val number = SpUtil.getInstance().getStringValue("key_app_qq_group_number", "YOUR_QQ_GROUP_NUMBER")
        binding.itemQqGroup.setLeftText(getString(R.string.str_qq_group, number))
        binding.itemQqGroup.setOnClickListener {
            joinQQGroup()
        }
        binding.itemAgreement.setOnClickListener {
            H5JumpUtil.jumpAgreement(this)
        }
        binding.itemPrivacy.setOnClickListener {
            H5JumpUtil.jumpPrivacy(this)
        }

        checkAppVersion({
            // Any other status leaves appVersionBean null, so the version row does nothing when
            // tapped.
            if (it.status == 1 || it.status == 2 || it.status == 3 || it.status == 4) {
                //新的版本
                appVersionBean = it
                binding.newVersionHint.visibility = View.VISIBLE
            }
        }, false)
        // The launcher is created in initView rather than inside the click handler, because
        // activity-result launchers must be registered before the activity is started.
        val launcher = StartActivityLauncher(this)
        binding.itemVersion.setOnClickListener {
            appVersionBean?.let {
                showUpdateDialog(it, launcher)
            }
        }
    }

    override fun getViewBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }
}
