package com.selretro.shijun.model

import com.selretro.shijun.bean.FinanceTaxEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Feeds FinanceTaxEntity responses into a BaseCallback, routing each by isSuccess and converting
 * stream errors to strings.
 */
class GetFinanceTaxObserver(val listener: BaseCallback<FinanceTaxEntity>):Observer<FinanceTaxEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * The listener's onError takes a String, so failed responses and exceptions share one path.
     */
    override fun onNext(t: FinanceTaxEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }
}
