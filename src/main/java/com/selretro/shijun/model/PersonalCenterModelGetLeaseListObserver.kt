/*
 * Delivers LeaseListEntity responses from an RxJava stream to a BaseCallback, dispatching on
 * isSuccess so the listener gets either the whole entity or its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.LeaseListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 租用列表
 */
class PersonalCenterModelGetLeaseListObserver : Observer<LeaseListEntity> {
    private var listener: BaseCallback<LeaseListEntity>? = null

    constructor(listener: BaseCallback<LeaseListEntity>) {
        this.listener = listener
    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * Each emission is handled independently; several emissions would each call the listener.
     */
    override fun onNext(t: LeaseListEntity) {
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
