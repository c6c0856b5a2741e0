/*
 * Forwards each FinancialStatisticsEntity emitted by an RxJava stream to a BaseCallback: onSuccess
 * when isSuccess is true, otherwise onError with the entity's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.FinancialStatisticsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 财务支出
 */
class GetCostCwListObserver(private val listener: BaseCallback<FinancialStatisticsEntity>) : Observer<FinancialStatisticsEntity> {
    override fun onNext(t: FinancialStatisticsEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * Any stream failure is reported with one fixed message instead of the throwable's text.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {

    }

}
