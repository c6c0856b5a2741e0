/*
 * Relays TotalSalaryPersonalEntity emissions from an RxJava stream to a BaseCallback, and sends
 * stream errors as their text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.TotalSalaryPersonalEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * WorkModel.getCollectGzIndex 请求的Observer
 */
class CollectGzIndexObserver(listener: BaseCallback<TotalSalaryPersonalEntity>) : Observer<TotalSalaryPersonalEntity> {
    private var listener: BaseCallback<TotalSalaryPersonalEntity>? = null

    init {
        this.listener = listener
    }
    /**
     * Branches on the response's isSuccess flag; a rejected response yields just its msg string.
     */
    override fun onNext(t: TotalSalaryPersonalEntity) {
        //接口访问成功
        if (t.isSuccess) {
            listener!!.onSuccess(t)
        } else {
            listener!!.onError(t.msg)
        }
    }

    /**
     * Passes the Throwable's toString, its class name and message, so a failed request and a
     * rejected response produce different kinds of text.
     */
    override fun onError(e: Throwable) {
        listener!!.onError(e.toString())
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }
}
