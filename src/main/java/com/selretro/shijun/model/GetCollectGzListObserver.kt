/*
 * Passes each SalaryAmountEntity from an RxJava stream to a BaseCallback, calling onSuccess or
 * onError with the entity's msg depending on its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SalaryAmountEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 工资
 */
class GetCollectGzListObserver(private val listener: BaseCallback<SalaryAmountEntity>) : Observer<SalaryAmountEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: SalaryAmountEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * Every stream failure sends the same fixed message, so the throwable's details never reach
     * the listener.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }


}
