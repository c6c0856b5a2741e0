/*
 * Checks the server for a newer APK and, when one exists, shows the update prompt over the top
 * activity. check runs checkApkVersion, whose observer calls onSuccess only when the server
 * reports success and the offered code is higher than the installed one. Every other outcome
 * becomes onError with a message. A successful result goes to showVersionDialog, which creates a
 * new ApkDownloadDialog when the user chooses to update.
 */
package com.selretro.shijun.version

import com.selretro.shijun.client.BaseBiz
import com.selretro.shijun.client.Client
import com.selretro.shijun.client.ClientLoader
import com.selretro.shijun.imp.API
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.safe.EasyCore
import com.selretro.shijun.tools.EasyToast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ApkVersionManager : ClientLoader() {

    private var mApkVersionDialog: ApkVersionDialog? = null

    private val api = Client.INSTANCE.create("http://api.example/api/", API::class.java)

    private fun checkApkVersion(listener: BaseCallback<APkVersion>) {
        val baseRequest = BaseBiz.instances.baseRequest
        observe(api.checkApkVersion(Client.INSTANCE.responseBodyFnc(baseRequest)))
                .subscribe(object : Observer<APkVersion> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: APkVersion) {
                        if (t.isSuccess) {
                            // only versions newer than this build's version code are offered
                            if (t.apkCode > EasyCore.applicationContext.run { packageManager.getPackageInfo(packageName, 0).versionCode }) {
                                listener.onSuccess(t)
                            } else {
                                listener.onError("已是最新版本")
                            }
                        } else {
                            listener.onError(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Transport or parsing failures are turned into a message by errorEncode
                        // before being passed to the callback.
                        listener.onError(errorEncode(e))
                    }

                    override fun onComplete() {
                    }
                })
    }

    fun showVersionDialog(version: APkVersion) {
        // With no activity on top, nothing is shown. The prompt dialog is built once with the
        // activity that is on top at the first call and is reused afterwards.
        ActivityStackManager.instances.top()?.run {
            if (mApkVersionDialog == null) {
                mApkVersionDialog = ApkVersionDialog(this)
            }
            mApkVersionDialog?.showView(version, object : ApkVersionDialog.DialogEvent {
                override fun onCancel() {
                }

                override fun onStartDownload(version: APkVersion) {
                    ApkDownloadDialog(this@run).start(version)
                }
            })
        }
    }

    fun check(showResult: Boolean) {
        checkApkVersion(object : BaseCallback<APkVersion> {
            override fun onSuccess(result: APkVersion) {
                showVersionDialog(result)
            }

            override fun onError(message: String) {
                // When showResult is false, every error stays silent, including the up-to-date
                // case, so only an available update produces visible output.
                if (showResult) {
                    EasyToast.DEFAULT.show(message)
                }
            }
        })
    }
}
