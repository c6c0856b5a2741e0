/*
 * Bridges an RxJava stream of EmployeeInsuranceEntity to a BaseCallback; subscription and
 * completion do nothing, so the listener hears only from onNext and onError.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.EmployeeInsuranceEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InsurIndexObserver(private val listener: BaseCallback<EmployeeInsuranceEntity>) : Observer<EmployeeInsuranceEntity> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: EmployeeInsuranceEntity) {
        // A response that arrived but is not marked successful still goes to onError, carrying its
        // own msg.
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {

    }
}
