/*
 * Relays TemporaryWorkerSalaryReViewEntity responses from an RxJava stream to a BaseCallback,
 * sending each one to onSuccess or onError according to its isSuccess flag.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.TemporaryWorkerSalaryReViewEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerSalaryListObserver(private val listener: BaseCallback<TemporaryWorkerSalaryReViewEntity>) : Observer<TemporaryWorkerSalaryReViewEntity> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * A response with isSuccess false is turned into an onError call that carries the entity's
     * message.
     */
    override fun onNext(t: TemporaryWorkerSalaryReViewEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    /**
     * Stream failures give the listener a fixed message instead of the exception.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
