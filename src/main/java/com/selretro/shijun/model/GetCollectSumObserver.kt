/*
 * Forwards each SalaryTableEntity from an RxJava stream to a BaseCallback, choosing onSuccess or
 * onError with the entity's msg from its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SalaryTableEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 采集总和
 */
class GetCollectSumObserver(private val listener: BaseCallback<SalaryTableEntity>):Observer<SalaryTableEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: SalaryTableEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * The listener receives the throwable's toString text when the stream fails.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }


}
