/*
 * Forwards each SalaryStatisticsEntity from an RxJava stream to a BaseCallback, choosing onSuccess
 * or onError with the entity's msg from its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SalaryStatisticsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetCollectIndexObserver(private val listener: BaseCallback<SalaryStatisticsEntity>) : Observer<SalaryStatisticsEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: SalaryStatisticsEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * Any stream failure is reported with one fixed message, whatever the exception was.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }


}
