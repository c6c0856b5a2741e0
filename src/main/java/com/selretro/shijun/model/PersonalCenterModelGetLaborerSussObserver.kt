/*
 * Passes BaseResult responses from an RxJava stream to a BaseCallback, splitting them on
 * isSuccess, and reports any stream error as one fixed message.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 劳务人员审核
 */
class PersonalCenterModelGetLaborerSussObserver : Observer<BaseResult> {
    private var listener: BaseCallback<BaseResult>? = null

    constructor(listener: BaseCallback<BaseResult>) {
        this.listener = listener
    }

    /**
     * The Disposable is not kept, so this observer itself cannot cancel the subscription.
     */
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: BaseResult) {
        if (t.isSuccess) {
            listener?.onSuccess(t)
        } else {
            listener?.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener?.onError("数据错误")
    }

    override fun onComplete() {

    }
}
