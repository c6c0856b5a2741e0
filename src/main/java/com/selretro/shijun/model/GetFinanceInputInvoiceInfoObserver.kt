package com.selretro.shijun.model

import com.selretro.shijun.bean.InputInvoiceInfoEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Delivers InputInvoiceInfoEntity responses from RxJava to a BaseCallback, sending successful
 * entities onward and failed ones as their msg text.
 */
class GetFinanceInputInvoiceInfoObserver(val listener: BaseCallback<InputInvoiceInfoEntity>): Observer<InputInvoiceInfoEntity> {
    override fun onComplete() {

    }

    /**
     * No setup is done on subscribe, and the Disposable is not stored by this observer.
     */
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: InputInvoiceInfoEntity) {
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
