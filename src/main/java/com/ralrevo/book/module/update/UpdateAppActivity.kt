/*
 * Gives activities a version check and an in-app update dialog. checkAppVersion collects the view
 * model's versionData, hands each non-null AppVersionBean to an optional callback and, based on
 * its status and values saved in SpUtil, may open AppUpdateDialog. The dialog shows the version
 * notes and records the user's dismissal so that later checks can stay quiet. Pressing update
 * downloads the file at the bean's url through DownloadInstaller, showing progress and installing
 * once the download reports it is ready.
 */
package com.ralrevo.book.module.update

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.ralrevo.book.basic.BaseViewModelActivity
import com.ralrevo.book.bean.AppVersionBean
import com.ralrevo.book.databinding.DialogAppUpdateBinding
import com.ralrevo.book.utils.SpUtil
import com.ralrevo.book.utils.TimeUtils
import com.ralrevo.book.utils.downloadinstaller.DownloadProgressCallBack
import kotlinx.coroutines.launch
import installer.DownloadInstaller

abstract class UpdateAppActivity<VB : ViewBinding> : BaseViewModelActivity<UpdateAppViewModel, VB>() {

    override fun providerVMClass(): Class<UpdateAppViewModel> = UpdateAppViewModel::class.java

    /**
     * The callback runs for every non-null result even when isShowDialog is false, so callers can
     * read the version info without any dialog.
     */
    fun checkAppVersion(result: ((appVersionBean: AppVersionBean) -> Unit)? = null, isShowDialog: Boolean = true) {
        val startActivityLauncher = StartActivityLauncher(this)
        // The collector is launched before checkVersion is called so the view model's result is
        // already being observed when it arrives.
        lifecycleScope.launch {
            viewModel.versionData.collect {
                it?.let { appVersionBean ->
                    result?.invoke(appVersionBean)
                    if (isShowDialog) {
                        // Status 1 is skipped only on the day saved by the close button, so after
                        // closing it the dialog comes back the next day.
                        if (appVersionBean.status == 1) {
                            if (TimeUtils.getToday() != SpUtil.getInstance().getStringValue("key_app_update_1", "")) {
                                showUpdateDialog(appVersionBean, startActivityLauncher)
                            }
                        } else if (appVersionBean.status == 2) {
                            val value = SpUtil.getInstance().getStringValue("key_app_update_2", "")
                            // Status 2 stays hidden once closed for this app_version and shows
                            // again only when a different version is returned.
                            if (appVersionBean.app_version != value) {
                                showUpdateDialog(appVersionBean, startActivityLauncher)
                            }
                        } else if (appVersionBean.status == 3) {
                            // Status 3 shows the dialog on every check, with no saved value able
                            // to suppress it.
                            showUpdateDialog(appVersionBean, startActivityLauncher)
                        }
                    }
                }
            }
        }
        viewModel.checkVersion()
    }

    fun showUpdateDialog(appVersionBean: AppVersionBean, startActivityLauncher: StartActivityLauncher) {
        AppUpdateDialog(this@UpdateAppActivity, startActivityLauncher, appVersionBean).show()
    }

    inner class AppUpdateDialog(context: Context, private val startActivityLauncher: StartActivityLauncher, private val appVersionBean: AppVersionBean) : AlertDialog(context) {

        /**
         * Inflated from the dialog's own layoutInflater when the dialog is built, then attached in
         * onCreate.
         */
        private val binding = DialogAppUpdateBinding.inflate(layoutInflater)

        private var downloadInstaller: DownloadInstaller? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(binding.root)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window!!.setGravity(Gravity.CENTER)
            setCanceledOnTouchOutside(false)
            initView()
        }

        @SuppressLint("SetTextI18n")
        private fun initView() {
            binding.tvVersion.text = "V${appVersionBean.app_version}"
            appVersionBean.note?.let {
                binding.tvTitle.text = it
            }
            appVersionBean.description?.let {
                binding.tvContent.text = it
            }
            // status 3 is a forced update: the dialog can't be cancelled
            setCancelable(appVersionBean.status != 3)
            binding.tvUpdate.setOnClickListener {
                startDownload()
            }
            // Saves what the status needs to suppress later prompts (today's date for 1, the
            // version for 2); for status 3, closing the dialog finishes the whole activity
            // instead.
            binding.ivClose.setOnClickListener {
                if (appVersionBean.status == 1) {
                    SpUtil.getInstance().setStringValue("key_app_update_1", TimeUtils.getToday())
                } else if (appVersionBean.status == 2) {
                    SpUtil.getInstance().setStringValue("key_app_update_2", appVersionBean.app_version)
                } else if (appVersionBean.status == 3) {
                    this@UpdateAppActivity.finish()
                }
                dismiss()
            }
        }

        private fun startDownload() {
            val url = appVersionBean.url
            // With no url the button does nothing and the dialog stays as it is.
            if (TextUtils.isEmpty(url)) {
                return
            }
            binding.tvUpdate.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.VISIBLE
            // downloadInstaller is assigned before start() so onInstallStart can call install() on
            // it; progress changes are posted to the UI thread before touching views.
            downloadInstaller = DownloadInstaller(this@UpdateAppActivity, url, startActivityLauncher, true, object : DownloadProgressCallBack {
                override fun downloadProgress(progress: Int) {
                    runOnUiThread {
                        binding.progressBar.progress = progress
                    }
                    if (progress == 100) {
                        dismiss()
                    }
                }

                override fun onInstallStart() {
                    downloadInstaller?.install()
                }

                // Restoring the update button lets the user press it again to retry.
                override fun downloadException(exception: Exception?) {
                    runOnUiThread {
                        binding.progressBar.visibility = View.INVISIBLE
                        binding.tvUpdate.visibility = View.VISIBLE
                    }
                }

            })
            downloadInstaller?.start()
        }
    }
}
