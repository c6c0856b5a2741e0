/*
 * Feeds LeaseDetailsEntity responses from an RxJava stream to a BaseCallback, sending the entity
 * to onSuccess when isSuccess is set and its msg to onError otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.LeaseDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 租用列表详情
 */
class PersonalCenterModelGetLeaseViewObserver : Observer<LeaseDetailsEntity> {
    private var listener: BaseCallback<LeaseDetailsEntity>? = null

    constructor(listener: BaseCallback<LeaseDetailsEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: LeaseDetailsEntity) {
        if (t.isSuccess) {
            listener?.onSuccess(t)
        } else {
            listener?.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Both failure kinds reach the same onError, as a plain string either way.
        listener?.onError("数据错误")
    }

    override fun onComplete() {

    }
}
