/*
 * Turns CommonEntity emissions from an RxJava stream into BaseCallback calls: onSuccess when
 * isSuccess holds, otherwise onError with the entity's message.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerAddBanzuObserver(private val listener: BaseCallback<CommonEntity>) : Observer<CommonEntity> {
    /**
     * Completion is not forwarded, so the listener learns the outcome only from onNext or onError.
     */
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: CommonEntity) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
