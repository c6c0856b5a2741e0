/*
 * Maps BaseResult items from an RxJava stream onto a BaseCallback: onSuccess when isSuccess holds,
 * and onError with getMsg otherwise.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LaborerSalarySignObserver(private val listener: BaseCallback<BaseResult>) : Observer<BaseResult> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResult) {
        if (t.isSuccess) {
            listener.onSuccess(t)
        } else {
            listener.onError(t.getMsg())
        }
    }

    /**
     * Failures of the stream itself share onError with failed results but carry a fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
}
