/*
 * Delivers ASupplyDetailsEntity results to the BaseCallback: a successful result goes to
 * onSuccess, a failed one sends its msg to onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ASupplyDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GetASupplierDetailsObserver(val listener: BaseCallback<ASupplyDetailsEntity>): Observer<ASupplyDetailsEntity> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ASupplyDetailsEntity) {
        if (t.isSuccess()){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * Stream failures reach the listener as e.toString(), the exception's class name plus its
     * message.
     */
    override fun onError(e: Throwable) {
            listener.onError(e.toString())
    }

}
