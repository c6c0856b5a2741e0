package com.selretro.shijun.model

import com.selretro.shijun.bean.PayableEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Sends PayableEntity responses to a BaseCallback: successes go on whole and failures as their
 * msg.
 */
class GetFinanceZZSObserver(val listener: BaseCallback<PayableEntity>):Observer<PayableEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: PayableEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Throwables are flattened with toString, giving class name and message, before they reach the
     * listener.
     */
    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
