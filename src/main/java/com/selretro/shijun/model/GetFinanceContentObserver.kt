/*
 * Converts RxJava notifications for FinanceTaxEntity into BaseCallback calls, checking isSuccess
 * on each emitted response.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.FinanceTaxEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetFinanceContentObserver(val listener: BaseCallback<FinanceTaxEntity>): Observer<FinanceTaxEntity> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * For example, a response with isSuccess false and msg set yields listener.onError(msg), and
     * onSuccess is skipped.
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
