/*
 * Feeds SupplierListEntity emissions from RxJava into a BaseCallback, selecting onSuccess or
 * onError by isSuccess; subscription and completion do nothing.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SupplierListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class VendorIndexObserver(private val listener: BaseCallback<SupplierListEntity>) : Observer<SupplierListEntity>{
    override fun onComplete() {}
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: SupplierListEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Stream failures reach the listener only as a fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
