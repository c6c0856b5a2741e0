/*
 * Hands PlatformDispatchedEntity responses from an RxJava stream to a BaseCallback, choosing
 * onSuccess or onError by isSuccess; nothing runs on subscribe or completion.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PlatformDispatchedEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 劳务人员用户端-平台调度人员审核
 */
class PersonalCenterModelGetLaborerYqSucObserver : Observer<PlatformDispatchedEntity> {
    private var listener: BaseCallback<PlatformDispatchedEntity>? = null

    constructor(listener: BaseCallback<PlatformDispatchedEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: PlatformDispatchedEntity) {
        if (t.isSuccess) {
            listener?.onSuccess(t)
        } else {
            listener?.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener?.onError("数据错误")
    }

    /**
     * The listener hears only from onNext and onError, so a stream that completes without emitting
     * leaves it uncalled.
     */
    override fun onComplete() {

    }
}
