/*
 * Passes each EmployeeOutListEntity from an RxJava stream to a BaseCallback. isSuccess() picks
 * between onSuccess with the whole entity and onError with its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.EmployeeOutListEntity
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EmployeeSchedulObserver(private val listener: BaseCallback<EmployeeOutListEntity>) :
    Observer<EmployeeOutListEntity> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(model: EmployeeOutListEntity) {
        if (model.isSuccess()) {
            listener.onSuccess(model)
        } else {
            listener.onError(model.msg)
        }
    }

    /**
     * Stream failures collapse to one fixed message, whatever the Throwable was.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    override fun onComplete() {}
}
