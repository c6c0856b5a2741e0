/*
 * Adapts an RxJava stream of TotalSalaryEntity to a BaseCallback, reporting stream errors as their
 * text.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.TotalSalaryEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * WorkModel.getCollectGz 请求的Observer
 */
class CollectGzObserver(listener: BaseCallback<TotalSalaryEntity>) : Observer<TotalSalaryEntity> {
    private var listener: BaseCallback<TotalSalaryEntity>? = null

    init {
        this.listener = listener
    }
    /**
     * Sends the full entity when isSuccess is true; otherwise onError receives the response's msg.
     */
    override fun onNext(t: TotalSalaryEntity) {
        //接口访问成功
        if (t.isSuccess) {
            listener!!.onSuccess(t)
        } else {
            listener!!.onError(t.msg)
        }
    }

    /**
     * Uses the Throwable's toString, its class name plus message, so the callback gets the
     * underlying cause as text.
     */
    override fun onError(e: Throwable) {
        listener!!.onError(e.toString())
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }
}
