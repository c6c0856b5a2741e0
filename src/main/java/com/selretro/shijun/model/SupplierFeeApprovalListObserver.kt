/*
 * Passes SupplierFeeApprovalListEntity responses from an RxJava stream to a BaseCallback, routed
 * by isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.SupplierFeeApprovalListEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SupplierFeeApprovalListObserver(private val listener: BaseCallback<SupplierFeeApprovalListEntity>) :
    Observer<SupplierFeeApprovalListEntity> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: SupplierFeeApprovalListEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    /**
     * The throwable's toString, its class name plus any message, is sent to the listener as the
     * error text instead of a fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError(e.toString())
    }

    override fun onComplete() {

    }
}
