/*
 * Routes CommonEntity replies from an RxJava stream to a BaseCallback by isSuccess, and passes
 * stream failures on as text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 财务 添加班组
 */
class FinanceAddBzListObserver(private var listener: BaseCallback<CommonEntity>): Observer<CommonEntity> {
    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {

    }

    /**
     * The listener gets the Throwable's toString text, which holds its class name and any message.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }
}
