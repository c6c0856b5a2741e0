/*
 * Passes JGPRStatisticsEntity responses from an RxJava Observable to a BaseCallback, turning a
 * false isSuccess into an error message.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.JGPRStatisticsEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetFinanceBzamountObserver(val listener: BaseCallback<JGPRStatisticsEntity>): Observer<JGPRStatisticsEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: JGPRStatisticsEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Stream errors are reported with the throwable's toString, which holds its class name and
     * message.
     */
    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
