/*
 * Routes each SupplierDetailsEntity from an RxJava source to a BaseCallback: onSuccess gets the
 * entity when isSuccess holds, and onError gets its msg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SupplierDetailsEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class VendorViewObserver (private val listener: BaseCallback<SupplierDetailsEntity>) :Observer<SupplierDetailsEntity>{
    override fun onComplete() {

    }
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: SupplierDetailsEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * The Throwable is not forwarded, and the listener sees a fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
