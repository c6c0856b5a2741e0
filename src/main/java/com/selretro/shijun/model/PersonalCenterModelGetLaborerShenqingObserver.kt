/*
 * Bridges an RxJava stream of PlatformDispatchedEntity responses to a BaseCallback, sending each
 * emitted response to onSuccess or onError by its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.PlatformDispatchedEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 劳务人员申请
 */
class PersonalCenterModelGetLaborerShenqingObserver : Observer<PlatformDispatchedEntity> {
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
        // The Throwable is dropped; the listener receives only this fixed message, whatever the
        // cause.
        listener?.onError("数据错误")
    }

    override fun onComplete() {

    }
}
