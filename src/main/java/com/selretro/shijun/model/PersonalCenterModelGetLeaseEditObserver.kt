/*
 * Connects an RxJava CommonEntity stream to a BaseCallback; onNext dispatches by isSuccess and
 * onError replaces any Throwable with a fixed message.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 租用/废铁修改
 */
class PersonalCenterModelGetLeaseEditObserver : Observer<CommonEntity> {
    /**
     * Set once in the constructor and never cleared, so the listener stays referenced for this
     * observer's lifetime.
     */
    private var listener: BaseCallback<CommonEntity>? = null

    constructor(listener: BaseCallback<CommonEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: CommonEntity) {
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
