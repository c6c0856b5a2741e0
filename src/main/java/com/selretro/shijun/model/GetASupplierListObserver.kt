/*
 * Hands each ASupplierList result to the BaseCallback: onSuccess when isSuccess() holds, otherwise
 * onError with the list entity's msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ASupplierList
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetASupplierListObserver(val listener: BaseCallback<ASupplierList>): Observer<ASupplierList> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ASupplierList) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Stream failures are reported as e.toString() rather than a fixed message.
     */
    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
