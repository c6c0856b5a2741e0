/*
 * Relays BaseResult responses to a BaseCallback: onNext picks onSuccess or onError from the
 * response's isSuccess flag, and any Throwable from the stream reaches onError as a fixed string.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 劳务人员提交
 */
class PersonalCenterModelGetLaborerTijiaoObserver : Observer<BaseResult> {
    private var listener: BaseCallback<BaseResult>? = null

    constructor(listener: BaseCallback<BaseResult>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: BaseResult) {
        if (t.isSuccess) {
            listener?.onSuccess(t)
        } else {
            // An unsuccessful response passes its own msg, unlike the stream error path below.
            listener?.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener?.onError("数据错误")
    }

    override fun onComplete() {

    }
}
