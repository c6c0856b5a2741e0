package com.selretro.shijun.model

import com.selretro.shijun.bean.InvoiceStatsticsEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Passes InvoiceStatsticsEntity responses from RxJava to a BaseCallback, sending successful ones
 * whole and failed ones as their msg.
 */
class GetInputInvoiceStatisticsObserver(val listener: BaseCallback<InvoiceStatsticsEntity>): Observer<InvoiceStatsticsEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: InvoiceStatsticsEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Stream errors are turned into text with toString, so the listener gets a String and never
     * the throwable.
     */
    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
