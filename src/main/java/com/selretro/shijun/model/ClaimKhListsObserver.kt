/*
 * Passes ReimbursementEntity replies from an RxJava stream to a BaseCallback, routing each one by
 * isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ReimbursementEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 获取报销列表
 */
class ClaimKhListsObserver(private var listener: BaseCallback<ReimbursementEntity>): Observer<ReimbursementEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: ReimbursementEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * The exception's toString text goes to the listener, giving its class name plus any message.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }
}
