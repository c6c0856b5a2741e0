/*
 * Bridges an RxJava stream of ProjectBanZuDetailsEntity responses to a BaseCallback: each item
 * goes to onSuccess when isSuccess is set, otherwise its msg goes to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ProjectBanZuDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 用户端-劳务派遣-劳务信息-班组信息
 */
class PersonalCenterModelGetProjectBanZuInfoObserver : Observer<ProjectBanZuDetailsEntity> {
    private var listener: BaseCallback<ProjectBanZuDetailsEntity>? = null

    constructor(listener: BaseCallback<ProjectBanZuDetailsEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: ProjectBanZuDetailsEntity) {
        if (t.isSuccess) {
            listener?.onSuccess(t)
        } else {
            listener?.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // The stream error's details are discarded; the listener always receives this same fixed
        // text.
        listener?.onError("数据错误")
    }

    override fun onComplete() {

    }
}
